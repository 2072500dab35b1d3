package com.peldator.http.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * String request whose response and error go to an ApiResponseListener.
 */
public class ApiStringRequest extends StringRequest {

	/**
	 * The path is stored on the listener, which uses it to drop or read the cache. Caching is off
	 * unless postOneDayCache turns it on.
	 */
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
	 * These constructors neither set a listener url nor change the caching flag.
	 */
	protected ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	protected ApiStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}


}
