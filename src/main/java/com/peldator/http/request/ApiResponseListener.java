/*
 * Receives a Volley string response, parses it with Gson into the configured BaseResponse subclass
 * and routes it to onSuccess or onFailure along with the request tag. A parsed code of 200 is a
 * success; any other parsed code drops the cache entry for url, and codes 4031 and 4032 also log
 * the user out with a toast. On a transport error, a cached 200 response is served instead when
 * cacheOnError is set. The url field must hold the request path before a reply arrives, which
 * ApiStringRequest's public constructors ensure.
 */
package com.peldator.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.main.DybApplication;
import com.peldator.util.LogUtil;
import com.google.gson.Gson;

/**
 * 规则：
 *  1、code不为200时，清除缓存
 *  2、4031、4032时，添加提示，退出登录
 *  3、请求出错且有成功的缓存时，返回缓存
 */
public abstract class ApiResponseListener implements Response.ErrorListener, Response.Listener<String> {

	/**
	 * Defaults to BaseResponse; the constructors cast whatever class is passed without checking
	 * it.
	 */
	private Class<? extends BaseResponse> responseClass = BaseResponse.class;
	public boolean cacheOnError = true;

	private static final String TAG = "APIRequestListener";
	private Object requestTag ;
	public String url;

	public ApiResponseListener(){

	}

	public ApiResponseListener(Class<?> responseClass){
		this.responseClass = (Class<? extends BaseResponse>) responseClass;
	}

	/**
	 * 带requestTag的请求
	 * @param responseClass
	 * @param requestTag
	 */
	public ApiResponseListener(Class<?> responseClass, Object requestTag){
		this.responseClass = (Class<? extends BaseResponse>) responseClass;
		this.requestTag = requestTag;
	}

	public ApiResponseListener(Class<?> responseClass, Object requestTag, boolean cacheOnError){
		this.responseClass = (Class<? extends BaseResponse>) responseClass;
		this.requestTag = requestTag;
		this.cacheOnError = cacheOnError;
	}

	public abstract void onSuccess(BaseResponse response, Object requestTag);

	public abstract void onFailure(ApiError error, Object requestTag);

	@Override
	public void onResponse(String response) {
		BaseResponse baseResponse = null;
		try {
			LogUtil.error(TAG, "URL:" + url + "\nResponse:" + response);
			// Malformed text leaves baseResponse null, which ends in onFailure with an empty
			// ApiError whose code is 0.
			baseResponse = new Gson().fromJson(response, responseClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null != baseResponse && baseResponse.code == 200) {
			// Fresh replies are stamped with the current time, while cached ones from VolleyHelper
			// carry the entry's server date.
			baseResponse.lastModified = System.currentTimeMillis();
			onSuccess(baseResponse, requestTag);
			return;
		}else {
			if (null != baseResponse) {
				// Dropping the entry keeps onErrorResponse from later serving this url's older
				// cached data.
				VolleyHelper.removeCache(url);
				// Whether or not msg is set, 4031 shows the invalid-token text and 4032 the
				// relogin text, and each logs out.
				if (baseResponse.code != 200 && baseResponse.msg != null) {
					String failMsg = baseResponse.msg;
					if (baseResponse.code == 4031) {
						failMsg = DybApplication.getInstance().getString(R.string.cs_token_invaild);
						showMessageAndLogout(failMsg);
					} else if(baseResponse.code == 4032){
						failMsg = DybApplication.getInstance().getString(R.string.cs_need_relogin);
						showMessageAndLogout(failMsg);
					}
				} else {
					String failMsg = baseResponse.msg;
					if (baseResponse.code == 4031) {
						failMsg = DybApplication.getInstance().getString(R.string.cs_token_invaild);
						showMessageAndLogout(failMsg);
					} else if(baseResponse.code == 4032){
						failMsg = DybApplication.getInstance().getString(R.string.cs_need_relogin);
						showMessageAndLogout(failMsg);
					}
				}
				// The error keeps the server's own code and msg, not the localized text shown in
				// the toast.
				onFailure(new ApiError(baseResponse.code, baseResponse.msg), requestTag);
				return;
			}
		}
		onFailure(new ApiError(), requestTag);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// getCachedResponse already returns null for unreadable or non-200 entries, so only a
		// success can be replayed here.
		BaseResponse response = VolleyHelper.getCachedResponse(this.url, this.responseClass);

		if (cacheOnError && response != null && response.code == 200) {
			onSuccess(response, requestTag);
		} else {
			// Reached when caching on error is off or no usable entry exists.
			onFailure(new ApiError(error), requestTag);
		}
	}

	private void showMessageAndLogout(String msg){
		// Logs out first, then shows the toast.
		AccountManager.logOut(DybApplication.getInstance());
		ToastHelper.showShortToast(msg);
	}
}
