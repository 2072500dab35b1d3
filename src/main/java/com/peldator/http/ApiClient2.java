/*
 * Builds one OkHttp client and one Retrofit instance and creates the APIService proxy from them;
 * it also offers helpers that run RxJava observables off the main thread and unwrap server result
 * envelopes. init must run first: it configures the client with a disk cache, the cache and header
 * interceptors, a per-call URL rewrite through ApiConfig and timeouts, builds Retrofit on that
 * client, and then creates the service. retrofit and httpClient are static, so each init replaces
 * them for every instance, while CacheInterceptor reads this instance's context, useCache and
 * maxCacheTime on every request.
 */
package com.peldator.http;

import android.content.Context;

import com.peldator.http.pojo.HttpResult;
import com.peldator.http.service.APIService;
import com.peldator.http.c.ApiException;
import com.peldator.util.FileUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient2 {
	private static Retrofit retrofit = null;
	Context context;
	/**
	 * When true, CacheInterceptor sends requests as FORCE_CACHE even while the network is up.
	 */
	boolean useCache;
	private static OkHttpClient httpClient = null;
	/**
	 * Seconds written into the Cache-Control max-age of responses while the network is available.
	 */
	int maxCacheTime = 60;// 默认缓存时间60s

	public void setMaxCacheTime(int time) {
		this.maxCacheTime = time;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public APIService apiService;

	/**
	 * Returns null if no init on any instance has built the shared retrofit yet.
	 */
	public APIService getApiService() {
		if (apiService == null) {
			if (retrofit != null) {
				apiService = retrofit.create(APIService.class);
			}
		}
		return apiService;
	}

	public void init(Context context) {
		this.context = context;
		configureClient();// 初始化OkHttp客户端
		buildRetrofit();// 使用httpclient构建retrofit对象
		if (apiService == null) {
			apiService = retrofit.create(APIService.class);
		}
	}

	private void configureClient() {
		OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

		File httpCacheDirectory = new File(FileUtils.getExternalCachePath(), "httpCache");
		// The cache holds at most 50 MiB and lives in an "httpCache" folder under the external
		// cache path.
		Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);
		CacheInterceptor cacheInterceptor = new CacheInterceptor(this);

		okHttpClientBuilder.cache(cache);
		// Registering the same interceptor at both levels means its header rewrite runs on network
		// responses before OkHttp stores them, and again on what the caller receives.
		okHttpClientBuilder.interceptors().add(cacheInterceptor);
		okHttpClientBuilder.networkInterceptors().add(cacheInterceptor);

		okHttpClientBuilder.addNetworkInterceptor(new HeaderInterceptor2(this));
		// The API address setting is read for each call, not only when Retrofit is built.
		okHttpClientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
				.url(ApiConfig.apiUrl(chain.request().url().toString())).build()));
		okHttpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
		okHttpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
		okHttpClientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
		// A failed connection surfaces as an error instead of being retried.
		okHttpClientBuilder.retryOnConnectionFailure(false);
		httpClient = okHttpClientBuilder.build();
	}

	private void buildRetrofit() {
		retrofit = new Retrofit.Builder().baseUrl(ApiConfig.apiUrl("https://api.ledgerapp.example/rest/"))
				.client(httpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
	}

	/**
	 * The work runs on the io scheduler, and the subscriber's callbacks run on the Android main
	 * thread.
	 */
	public <T> void subscribe(final Observable<T> observable, Subscriber<T> subscribe) {
		observable
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscribe);
	}

	/**
	 * Meant for map on a raw HttpResult stream: a failed result becomes an ApiException carrying
	 * code and desc, which reaches the subscriber's onError; otherwise only content is emitted.
	 */
	public class ResultUnwrapper<T> implements Func1 {
		@Override
		public Object call(Object httpResult) {
			return unwrap((HttpResult<T>) httpResult);
		}

		public T unwrap(HttpResult<T> httpResult) {
			if (!httpResult.isSuccess()) {
				throw new ApiException(httpResult.code, httpResult.desc);
			}
			return httpResult.content;
		}
	}
}
