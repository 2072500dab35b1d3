/*
 * Base callback for PlatformListRequest: it holds the class the JSON is parsed into, ignores
 * successes unless a subclass overrides onResponse, and only logs errors.
 */
package com.peldator.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.util.LogUtil;

/**
 * PlatformListRequest 的回调：JSON 按 responseClass 解析后交给 onResponse
 */
public class Listener<T extends BaseResponse> implements Response.Listener<T>, Response.ErrorListener {

	public final Class<T> responseClass;

	public Listener(Class<T> responseClass) {
		this.responseClass = responseClass;
	}

	@Override
	public void onResponse(T response) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.error("Listener", String.valueOf(error));
	}
}
