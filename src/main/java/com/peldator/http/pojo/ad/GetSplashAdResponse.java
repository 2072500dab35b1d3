/*
 * Reply carrying a single PopAdBean in adv for the splash screen.
 */
package com.peldator.http.pojo.ad;

import com.peldator.http.pojo.BaseResponse;

public class GetSplashAdResponse extends BaseResponse{

	public PopAdBean adv;
}
