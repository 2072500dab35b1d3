/*
 * Returns a new Apache DefaultHttpClient on every call; nothing is cached or shared between
 * callers.
 */
package com.peldator.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 上传图片的 multipart 请求所用的 HttpClient
 */
public class HttpClientFactory {

	public static HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}
}
