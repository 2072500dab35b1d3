/*
 * Volley string request that sends a JSON body with caller-supplied headers and hands replies to
 * an ApiResponseListener. The public constructors register the listener for both success and error
 * and copy the path into its url, which the listener uses to find and remove cache entries. They
 * also turn Volley caching off; VolleyHelper.postOneDayCache turns it back on.
 */
package com.peldator.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * String request whose response and error go to an ApiResponseListener.
 */
public class ApiStringRequest extends StringRequest {

	/**
	 * Null until setHeaders is called, in which case Volley's default headers are sent.
	 */
	private Map<String, String> headers;
	/**
	 * JSON body of POST and PUT requests
	 */
	private String requestBody;

	public ApiStringRequest(int method, String path, ApiResponseListener listener)
	{
		super(method, path, listener, listener);
		listener.url = path;
		this.setShouldCache(false);
	}

	public ApiStringRequest(String path, ApiResponseListener listener)
	{
		super(path, listener, listener);
		listener.url = path;
		this.setShouldCache(false);
	}

	/**
	 * Unlike the public constructors, these leave listener wiring and caching as Volley sets them.
	 */
	protected ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	protected ApiStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : super.getHeaders();
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			// Sends the body as UTF-8 bytes; without a body, Volley's own body is used.
			return requestBody != null ? requestBody.getBytes("UTF-8") : super.getBody();
		} catch (UnsupportedEncodingException e) {
			return requestBody.getBytes();
		}
	}

	@Override
	public String getBodyContentType() {
		// Always reports JSON, even for requests that carry no body.
		return "application/json; charset=utf-8";
	}

	/**
	 * VolleyHelper delivers cached text through this method.
	 */
	@Override
	protected void deliverResponse(String response) {
		// Widened to protected here so VolleyHelper in the same package can call it.
		super.deliverResponse(response);
	}
}
