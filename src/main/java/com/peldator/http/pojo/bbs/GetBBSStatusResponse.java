/*
 * Adds a Status object to BaseResponse's code and msg, and prints all three.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 返回用户资讯消息状态
 * 
 */
public class GetBBSStatusResponse extends BaseResponse {
	public Status status;

	/**
	 * Both branches give the same text: when status is null, string concatenation writes
	 * status=null; otherwise status.toString() is called.
	 */
	@Override
	public String toString() {
		if (status != null) {
			return "GetBBSStatusResponse [status=" + status.toString() + ", code=" + code + ", msg=" + msg + "]";
		}
		return "GetBBSStatusResponse [status=" + status + ", code=" + code + ", msg=" + msg + "]";
	}

}
