package com.peldator.http.request;

import com.android.volley.VolleyError;

/** API error types */
public class ApiError extends VolleyError {
	public int code;
	public String message;

	public ApiError() { }

	public ApiError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Keeps only the wrapped error's network response; code stays 0 and message stays null.
	 */
	public ApiError(VolleyError error) {
		super(error.networkResponse);
	}

	@Override
	public String toString() {
		return null == this.networkResponse ?
				"APIError{code=" + code + ", msg='" + message + "'" + "null networkResponse}"
				: "APIError{code=" + code + ", msg='" + message + "'" + this.networkResponse.statusCode;
	}
}
