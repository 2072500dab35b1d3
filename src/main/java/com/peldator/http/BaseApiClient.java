/*
 * Exposes the API service of ApiClient2 under the name getService.
 */
package com.peldator.http;

import com.peldator.http.service.APIService;

/**
 * ApiClient 的基类：ApiClient2 的 Retrofit 客户端，接口服务也以 getService 取得
 */
public class BaseApiClient extends ApiClient2 {

	public APIService getService() {
		return getApiService();
	}
}
