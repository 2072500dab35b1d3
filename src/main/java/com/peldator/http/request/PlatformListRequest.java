/*
 * Volley GET request whose listener plays both roles. It supplies the class used for parsing on
 * the worker side, and it receives the parsed object or the error.
 */
package com.peldator.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.peldator.http.pojo.BaseResponse;

/**
 * GET 请求：返回的 JSON 解析为 listener 的 responseClass
 */
public class PlatformListRequest<T extends BaseResponse> extends Request<T> {

	private final Listener<T> listener;

	public PlatformListRequest(String url, Listener<T> listener) {
		super(Method.GET, url, listener);
		this.listener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes with the charset named in the Content-Type header, falling back to UTF-8
			// when none is given.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new Gson().fromJson(json, listener.responseClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any failure, malformed JSON included, becomes a ParseError, which Volley hands to
			// the same listener's onErrorResponse because it was passed as the error listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
