/*
 * Holds one lazily created OkHttpClient with two interceptors that run in the order they are
 * added. The first rewrites every request URL through ApiConfig.apiUrl. The second adds the
 * headers, so it sees the request with its final address.
 */
package com.peldator.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp client: every request goes to the address from ApiConfig.apiUrl and carries the
 * API headers (token, X-DHY-*) of HeaderInterceptor2, which does not read its owner.
 */
public class OkHttpManager {

	private static OkHttpManager instance;

	private final OkHttpClient okHttpClient;

	private OkHttpManager() {
		okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				return chain.proceed(request.newBuilder().url(ApiConfig.apiUrl(request.url().toString())).build());
			}
		}).addInterceptor(new HeaderInterceptor2(null)).build();
	}

	/**
	 * Synchronized, so concurrent first calls still build only one client; every later call
	 * returns that same instance.
	 */
	public static synchronized OkHttpManager getInstance() {
		if (instance == null) {
			instance = new OkHttpManager();
		}
		return instance;
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}
}
