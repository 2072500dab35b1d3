/*
 * Serializable reply whose data lists ShareTaskStatus entries, each pairing an event id with a
 * clickable value.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ShareTaskResponse extends BaseResponse implements Serializable{

	public List<ShareTaskStatus> data;
}
