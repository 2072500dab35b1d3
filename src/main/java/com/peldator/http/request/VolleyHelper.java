/*
 * Holds one shared Volley RequestQueue and wraps it with helpers that attach the API's auth and
 * device headers, read and clear Volley's cache, and serve a cached reply before refreshing it.
 * getInstance must run before the queue-based static methods, since they reach the queue through
 * the instance field and fail with NullPointerException otherwise. A separate blocking path sends
 * requests through OkHttp and parses the body with Gson, turning a failed or empty reply into code
 * 5678.
 */
package com.peldator.http.request;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.peldator.http.ApiConfig;
import com.peldator.http.OkHttpManager;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.main.DybApplication;
import com.peldator.util.DeviceUtils;
import com.peldator.util.LogUtil;
import com.peldator.util.NetworkUtils;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VolleyHelper {

	private Context context;
	private RequestQueue requestQueue;

	private static final String sessionId = UUID.randomUUID().toString();

	/**
	 * Created once; its queue comes from RequestQueueHolder with the first context passed.
	 */
	private static VolleyHelper instance;

	private VolleyHelper(Context context) {
		this.context = context;
		requestQueue = RequestQueueHolder.getRequestQueue(context);
	}

	public static VolleyHelper getInstance(Context context) {
		return initInstance(context, false);
	}

	/**
	 * Only the first call builds the instance, and later contexts are ignored; with tearDown true,
	 * an existing queue is stopped but the same instance is still returned.
	 */
	private static VolleyHelper initInstance(Context context, boolean tearDown) {
		if (instance != null) {
			if (tearDown) {
				instance.requestQueue.stop();
			}
		} else {
			synchronized (VolleyHelper.class) {
				if (instance == null) {
					instance = new VolleyHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Throws instead of building, for callers that need the instance to already exist.
	 */
	public static VolleyHelper requireInstance() {
		if (instance == null) {
			throw new RuntimeException("VolleyHelper is not init()");
		}
		return instance;
	}

	public static void post(ApiStringRequest request) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("Charset",  "UTF-8");
		headers.put("X-DHY-CLIENTOS", "Android:" + DeviceUtils.getOsVersion());
		// The access token wins; the temporary token goes only when no access token is set, and
		// with neither, no Authorization header is sent.
		if(!StringUtil.isEmpty2(ApiConfig.accessToken)){
			headers.put("Authorization", "DYB " + ApiConfig.accessToken);
		} else if(!StringUtil.isEmpty2(ApiConfig.tempToken)){
			headers.put("Authorization", "DYB-TEMP " + ApiConfig.tempToken);
		}
		// The random value and millisecond timestamp change on every call.
		headers.put("X-DHY-RANDOM", ApiConfig.randomNumber());
		headers.put("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
		headers.put("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
		headers.put("X-DHY-VERSION", "v1");
		// Replaces any headers set earlier on the request.
		request.setHeaders(headers);
		instance.requestQueue.add(request);
	}

	public static void postWithToken(ApiStringRequest request) {
		Map<String, String> headers = new HashMap<>();
		// Same header set as post, plus Content-Encoding gzip.
		headers.put("Content-Encoding", "gzip");
		headers.put("Content-Type", "application/json");
		headers.put("Charset",  "UTF-8");
		if(!StringUtil.isEmpty2(ApiConfig.accessToken)){
			headers.put("Authorization", "DYB " + ApiConfig.accessToken);
		} else if(!StringUtil.isEmpty2(ApiConfig.tempToken)){
			headers.put("Authorization", "DYB-TEMP " + ApiConfig.tempToken);
		}
		headers.put("X-DHY-CLIENTOS", "Android:" + DeviceUtils.getOsVersion());
		headers.put("X-DHY-RANDOM", ApiConfig.randomNumber());
		headers.put("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
		headers.put("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
		headers.put("X-DHY-VERSION", "v1");
		request.setHeaders(headers);
		instance.requestQueue.add(request);
	}

	public static <T extends BaseResponse> T getCachedResponse(String key, Class<T> responseClass) {
		Cache.Entry entry = instance.requestQueue.getCache().get(key);
		if (entry == null) {
			return null;
		}
		String res = null;
		try {
			// A failed UTF-8 decode leaves res null, and the entry is then dropped.
			res = new String(entry.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		if (res == null) {
			instance.requestQueue.getCache().remove(key);
			return null;
		}
		T response = null;
		try {
			response = new Gson().fromJson(res, responseClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unparseable or non-200 entries count as absent but stay in the cache.
		if (null == response || response.code != 200) {
			return null;
		}
		// The entry's server date replaces lastModified, so callers can tell cached data from a
		// reply stamped in onResponse.
		response.lastModified = entry.serverDate;
		return response;
	}

	public static Cache.Entry getCacheEntry(String key) {
		return instance.requestQueue.getCache().get(key);
	}

	/**
	 * Serves a cached reply at once and refetches only when there is no entry or it is stale.
	 */
	public static void postOneDayCache(ApiStringRequest stringRequest) {
		// Turns back on the caching that ApiStringRequest's constructors switch off, so the reply
		// is stored under getCacheKey.
		stringRequest.setShouldCache(true);
		Cache.Entry entry = instance.requestQueue.getCache().get(stringRequest.getCacheKey());
		if (entry == null) {
			postWithToken(stringRequest);
		} else {
			String res = null;
			try {
				try {
					res = new String(entry.data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					res = new String(entry.data);
				}
			} catch (Exception e) {
			}

			if (res == null) {
				instance.requestQueue.getCache().remove(stringRequest.getCacheKey());
				postWithToken(stringRequest);
			} else {
				// Hands the cached text to the listener's onResponse as if it came from the
				// network.
				stringRequest.deliverResponse(res);
				//如果缓存过期,异步刷新
				if((entry.serverDate < System.currentTimeMillis() - 1*24*60*60*1000
						&& NetworkUtils.isNetworkAvailable(DybApplication.getInstance()))
						|| entry.serverDate < System.currentTimeMillis() - 5*24*60*60*1000){
					// Thresholds are 86,400,000 ms for one day and 432,000,000 ms for five, both
					// within int range. Example: a two-day-old entry is refreshed when online but
					// not when offline, while a six-day-old one is refetched either way. A refetch
					// delivers a second response to the same listener.
					postWithToken(stringRequest);
				}
			}
		}
	}

	public static void removeCache(String key) {
		// A null key is skipped, since a listener's url may never have been set.
		if (key != null) {
			instance.requestQueue.getCache().remove(key);
		}
	}

	public static void clearCache() {
		instance.requestQueue.getCache().clear();
	}

	public static BaseResponse postForResponse(String url, String requestBodyString, Class<? extends BaseResponse> responseClass) {
		// Blocks until OkHttp finishes, so it belongs on a background thread.
		String resposeString = executeRequest("POST", url, requestBodyString);
		LogUtil.error("Response", "url:" + url + "\nrespose:" + resposeString);
		// A failed call yields null text, which parseResponse turns into a code 5678 response.
		return parseResponse(resposeString, responseClass);
	}

	public static <T extends BaseResponse> T getForResponse(String url, Class<T> responseClass) {
		String resposeString = executeRequest("GET", url, (String) null);
		LogUtil.error("Response", "url:" + url + "\nrespose:" + resposeString);
		return parseResponse(resposeString, responseClass);
	}

	private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType pngMediaType = MediaType.parse("image/png");
	/**
	 * Returns the body text, or null on any exception, including a non-2xx status, which is only
	 * printed.
	 */
	public static String executeRequest(String method, String url, String requestBodyString) {

		String resposeString = null;
		try {
			LogUtil.info("API helper  post", url);
			if (requestBodyString != null) {
				LogUtil.info("API helper  post", requestBodyString);
			}
			RequestBody formBody = null;
			// GET and DELETE send no body; PUT and POST send JSON, an empty string when none is
			// given; any other method gets a null body.
			if ("GET".equals(method)) {
			} else if ("DELETE".equals(method)) {
				formBody = null;
			} else if ("PUT".equals(method)) {
				requestBodyString = requestBodyString == null ? "" : requestBodyString;
				formBody = RequestBody.create(jsonMediaType, requestBodyString.getBytes());
			} else if ("POST".equals(method)) {
				requestBodyString = requestBodyString == null ? "" : requestBodyString;
				formBody = RequestBody.create(jsonMediaType, requestBodyString.getBytes());
			}
			Request request = new Request.Builder()
					.url(url)
					.method(method, formBody)
					.build();
			Response response = null;
			response  = OkHttpManager.getInstance().getOkHttpClient().newCall(request).execute();
			// Throwing here routes non-2xx replies into the catch below, so the method returns
			// null.
			if (!response.isSuccessful()){
				throw new IOException("Unexpected code " + response);
			}

			resposeString = response.body().string();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resposeString;
	}

	private static <T extends BaseResponse> T parseResponse(String responseString, Class<T> responseClass) {
		// Null or empty text becomes a code 5678 response with a network-error message, so callers
		// get an object rather than null.
		if (null == responseString || "".equals(responseString)) {
			//转成BaseReponse,这样code就是5678了
			responseString = "{\"code\": 5678,\"msg\": \"网络异常\"}";
		}
		T response = null;
		try {
			response = new Gson().fromJson(responseString, responseClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Still null when Gson cannot parse the text.
		return response;
	}

}
