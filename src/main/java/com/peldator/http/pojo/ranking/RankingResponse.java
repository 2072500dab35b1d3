/*
 * Reply whose data holds one RankingBean per ranked platform.
 */
package com.peldator.http.pojo.ranking;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 平台排名列表
 */
public class RankingResponse extends BaseResponse {
	public List<RankingBean> data;
}
