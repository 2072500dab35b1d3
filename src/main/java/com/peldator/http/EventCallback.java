/*
 * Single-method callback that receives a reply as a plain Object.
 */
package com.peldator.http;

/**
 * 网络回调
 */
public interface EventCallback {
	public void onEvent(Object data);
}
