package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

public class CheckIsActiveResponse extends BaseResponse{

	/**
	 * An int flag rather than a boolean; no helper interprets its values here.
	 */
	public int isActive;
}
