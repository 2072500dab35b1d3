/*
 * Paged reply: one page of star users in data, with the paging state in page.
 */
package com.peldator.http.pojo.ranking;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 平台的明星用户列表
 */
public class PlatformUserRespose extends BaseResponse {
	public List<PlatformUser> data;
	public Page page;
}
