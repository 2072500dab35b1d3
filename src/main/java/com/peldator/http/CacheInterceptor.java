package com.peldator.http;

import com.peldator.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class CacheInterceptor implements Interceptor {
	final ApiClient2 owner;

	CacheInterceptor(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		boolean isNetWorkActive = NetworkUtils.isNetworkAvailable(owner.context);
		// Offline, or with useCache set, the request gets FORCE_CACHE. Otherwise it gets
		// FORCE_NETWORK. The else-if test is always true when it is reached.
		if (!isNetWorkActive || owner.useCache) {
			originalRequest = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
		} else if (isNetWorkActive && !owner.useCache) {
			originalRequest = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
		}

		Response response = chain.proceed(originalRequest);
		if (isNetWorkActive) {
			// Online responses get public,max-age=maxCacheTime, which is max-age=60 by default.
			// Offline responses are returned as they came.
			return response.newBuilder().header("Cache-Control", "public,max-age=" + owner.maxCacheTime).removeHeader("Pragma").build();
		} else {
			return response;
		}
	}
}
