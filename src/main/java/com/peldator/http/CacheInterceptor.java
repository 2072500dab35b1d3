package com.peldator.http;

import com.peldator.util.NetworkUtils;

import d.ak;
import d.aw;
import d.bc;

import java.io.IOException;

class CacheInterceptor implements ak {
	final ApiClient2 owner;

	CacheInterceptor(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public bc a(a_2 chain) throws IOException {
		aw originalRequest = chain.a();
		boolean isNetWorkActive = NetworkUtils.isNetworkAvailable(owner.context);
		// Offline, or with useCache set, the request gets d.i.b. Otherwise it gets d.i.a. The
		// else-if test is always true when it is reached.
		if (!isNetWorkActive || owner.useCache) {
			originalRequest = originalRequest.f().a(d.i.b).d();
		} else if (isNetWorkActive && !owner.useCache) {
			originalRequest = originalRequest.f().a(d.i.a).d();
		}

		bc response = chain.a(originalRequest);
		if (isNetWorkActive) {
			// Online responses get public,max-age=maxCacheTime, which is max-age=60 by default.
			// Offline responses are returned as they came.
			return response.i().a("Cache-Control", "public,max-age=" + owner.maxCacheTime).b("Pragma").a();
		} else {
			return response;
		}
	}
}
