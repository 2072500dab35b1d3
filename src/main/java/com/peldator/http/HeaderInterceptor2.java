/*
 * Network interceptor that adds JSON content type, charset, client OS, authorization, random,
 * timestamp, device id and version headers to each request, reading the tokens from ApiConfig at
 * call time.
 */
package com.peldator.http;

import com.peldator.util.DeviceUtils;
import com.peldator.util.StringUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class HeaderInterceptor2 implements Interceptor {
	final ApiClient2 owner;

	HeaderInterceptor2(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		try {
			builder.addHeader("Content-Type", "application/json");
			builder.addHeader("Charset", "UTF-8");
			builder.addHeader("X-DHY-CLIENTOS", "Android:" + DeviceUtils.getOsVersion());
			// The access token wins; the temporary token is used only when the access token is
			// empty; when both are empty no Authorization header is sent.
			if (!StringUtil.isEmpty2(ApiConfig.accessToken)) {
				builder.addHeader("Authorization", "DYB " + ApiConfig.accessToken);
			} else if (!StringUtil.isEmpty2(ApiConfig.tempToken)) {
				builder.addHeader("Authorization", "DYB-TEMP " + ApiConfig.tempToken);
			}
			builder.addHeader("X-DHY-RANDOM", ApiConfig.randomNumber());
			builder.addHeader("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
			builder.addHeader("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
			builder.addHeader("X-DHY-VERSION", "v1");
		} catch (Exception e) {
			e.printStackTrace();
			return chain.proceed(chain.request());
		}

		return chain.proceed(builder.build());
	}
}
