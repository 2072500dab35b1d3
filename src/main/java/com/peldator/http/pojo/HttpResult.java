/*
 * Generic result wrapper whose int code is read as success (0), empty (-3) or no more data (-4),
 * alongside desc text and typed content.
 */
package com.peldator.http.pojo;

public class HttpResult<T> {

	/** 0 : 成功, -3:返回空值，-4: 到底了 */
	public int code;
	public String desc;
	public T content;

	public boolean isSuccess(){
		return code == 0;
	}
	public boolean isEmpty(){
		return code == -3;
	}
	public boolean isNoMore(){
		return code == -4;
	}
}
