/*
 * Serializable reply giving rmb as a string, a scoreDelta integer and ShareTaskStatus entries for
 * the tasks that follow.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ShareDataResponse extends BaseResponse implements Serializable {
	public String rmb;
	public int scoreDelta;
	public List<ShareTaskStatus> clickStates; //告知客户端接下来的任务点击状态

}
