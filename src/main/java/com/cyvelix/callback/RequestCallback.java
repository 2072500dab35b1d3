package com.cyvelix.callback;

//对请求的回调
public interface RequestCallback {
	//表请求成功
	public void requestSuccess(String result);
	//表请求失败的回调 参数为异常信息
	public void requestFailure(String error);
}
