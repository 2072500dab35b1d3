/*
 * Reply carrying a single PopAdBean in adv for a popup ad.
 */
package com.peldator.http.pojo.ad;

import com.peldator.http.pojo.BaseResponse;

public class GetPopAdResponse extends BaseResponse{

	public PopAdBean adv;
}
