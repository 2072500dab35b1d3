/*
 * Every static method here ends in request, which starts a new HttpTask for the given request and
 * context. The named variants add no behaviour of their own, and deleteDemandInvest reaches
 * request through delete.
 */
package com.peldator.http;

import android.content.Context;

/**
 * 以 HttpTask 发送 ApiRequest；结果由 ApiRequest.postEvent 作为事件发出
 */
public class HttpClient {

	public static void request(Context context, ApiRequest request) {
		new HttpTask(request, context).execute();
	}

	public static void send(Context context, ApiRequest request) {
		request(context, request);
	}

	public static void sendRequest(Context context, ApiRequest request) {
		request(context, request);
	}

	public static void delete(Context context, ApiRequest request) {
		request(context, request);
	}

	public static void uploadDemandInvest(Context context, ApiRequest request) {
		request(context, request);
	}

	public static void queryDemandRecentlyYeld(Context context, ApiRequest request) {
		request(context, request);
	}

	public static void deleteDemandInvest(Context context, ApiRequest request) {
		delete(context, request);
	}
}
