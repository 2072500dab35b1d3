/*
 * Reply carrying the list of AdBannersBean entries for the banners.
 */
package com.peldator.http.pojo.ad;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class FindFramentBannerAdResponse extends BaseResponse {

	public List<AdBannersBean> banners;
	
}
