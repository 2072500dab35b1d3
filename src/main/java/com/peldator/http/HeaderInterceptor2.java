package com.peldator.http;

import com.peldator.util.DeviceUtils;
import com.peldator.util.StringUtil;

import d.ak;
import d.aw;
import d.bc;

import java.io.IOException;

class HeaderInterceptor2 implements ak {
	final ApiClient2 owner;

	HeaderInterceptor2(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public bc a(a_2 chain) throws IOException {
		aw request = chain.a();
		aw.a_2 builder = request.f();
		try {
			builder.b("Content-Type", "application/json");
			builder.b("Charset", "UTF-8");
			builder.b("X-DHY-CLIENTOS", "Android:" + DeviceUtils.getOsVersion());
			// accessToken takes precedence over tempToken. If both are empty, no Authorization
			// header is added.
			if (!StringUtil.isEmpty2(ApiConfig.accessToken)) {
				builder.b("Authorization", "DYB " + ApiConfig.accessToken);
			} else if (!StringUtil.isEmpty2(ApiConfig.tempToken)) {
				builder.b("Authorization", "DYB-TEMP " + ApiConfig.tempToken);
			}
			builder.b("X-DHY-RANDOM", ApiConfig.randomNumber());
			// The date header is device-clock epoch milliseconds.
			builder.b("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
			builder.b("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
			builder.b("X-DHY-VERSION", "v1");
		} catch (Exception e) {
			e.printStackTrace();
			// If any header value throws, the original request is sent without these headers
			// instead of failing the call.
			return chain.a(chain.a());
		}

		return chain.a(builder.d());
	}
}
