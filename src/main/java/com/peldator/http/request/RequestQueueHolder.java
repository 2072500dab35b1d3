/*
 * Lazily builds one Volley queue whose HTTP stack passes every URL through ApiConfig.apiUrl before
 * connecting. post and post2 both add a request to that queue.
 */
package com.peldator.http.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.peldator.http.ApiConfig;
import com.peldator.main.DybApplication;

/**
 * 应用的 Volley 请求队列：每个请求经 ApiConfig.apiUrl 发往接口地址
 */
public class RequestQueueHolder {

	private static RequestQueue requestQueue;

	/**
	 * Only the context from the first call is used to build the queue; the argument of every later
	 * call is ignored.
	 */
	public static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
				@Override
				public String rewriteUrl(String originalUrl) {
					return ApiConfig.apiUrl(originalUrl);
				}
			}));
		}
		return requestQueue;
	}

	public static void post(Request<?> request) {
		getRequestQueue(DybApplication.getInstance()).add(request);
	}

	public static void post2(Request<?> request) {
		post(request);
	}
}
