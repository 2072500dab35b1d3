/*
 * Common reply fields that every response class extends; Gson fills them when a reply is parsed
 * into a subclass.
 */
package com.peldator.http.pojo;

/**
 * 接口返回的公共部分：code 为 200 时成功，否则 msg 为服务端的提示
 */
public class BaseResponse {
	public int code;
	public String msg;
	/**
	 * 结果的时间：新结果为本地时间，缓存结果为缓存的服务器时间
	 */
	public long lastModified;

	/**
	 * ApiRequest.postNetErrorResult sets the message through this method.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
