/*
 * Holds one ApiClient, initialized with the application instance. The nested holder class is
 * loaded only on the first configureClient call, so the instance is built once, on first use.
 */
package com.peldator.http;

import com.peldator.main.DybApplication;

/**
 * API 客户端
 */
public class ApiClient extends BaseApiClient {

	private ApiClient() {
		init(DybApplication.getInstance());
	}

	public static ApiClient configureClient() {

		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {

		private static final ApiClient INSTANCE = new ApiClient();
	}

}
