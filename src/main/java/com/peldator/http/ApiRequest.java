/*
 * Describes one HTTP call and how its parsed reply is delivered. HttpTask reads the request type,
 * getUrl and the url field, which it sends as the body. It parses the reply into responseClass and
 * hands it to postEvent. postEvent posts the reply on EventBus and turns error codes into toasts,
 * logs or a logout. postNetErrorResult builds an error reply by reflection when no reply could be
 * parsed.
 */
package com.peldator.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.main.DybApplication;
import com.peldator.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 抽象Api请求类
 * 
 */
public class ApiRequest {
	public static final int			METHOD_POST					= 1;
	public static final int			METHOD_GET					= 2;
	public static final int			METHOD_PUT					= 3;
	public static final int			METHOD_DELETE				= 4;
	public static final int			METHOD_MULTIPART			= 5;											// 上传图片
	public static final int			METHOD_FILES				= 6;

	public final static int			DEFAULT_LIMIT				= 1000;
	protected final static int		DEFAULT_OFFSET				= 0;
	private static final String		NET_ERROR_CODE				= "-1000";

	private int						requestType;
	/**
	 * HttpTask sends this field as the body of POST and PUT calls; the target address comes from
	 * getUrl instead.
	 */
	public String					url;

	public boolean					useCache					= false;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
	 */
	public long						cacheDuration				= 24 * 60 * 60 * 1000;										// 缓存控制控制条件
	public boolean					forceRefresh				= false;

	/**
	 * Gson parses the reply into this class, and postNetErrorResult instantiates it on failure.
	 */
	public final Class<? extends BaseResponse>	responseClass;														// 响应类型型

	protected ApiRequest(Class<? extends BaseResponse> respClass) {
		responseClass = respClass;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setHttpRequestType(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * Returns null here. showResponseError always calls contains on the result, so requests whose
	 * replies reach it need a non-null address.
	 */
	public String getUrl() {
		return null;
	}

	public Map<String, String> getParams() {
		return null;
	}

	/**
	 * 请求成功返回事件
	 * 做请求事件返回让不同的请求返回的事件 不同是可以改写这个方法
	 *
	 * @param o
	 *            返回事件的对象
	 */
	public void postEvent(Object o) {
		try {
			if (o != null) {

				// Both branches post the same object on the default EventBus, so subscribers
				// receive it before any error handling below.
				if (responseClass.equals(OperateArticleResponse.class) && getUrl().contains("https://api.service.example/rest/forum/articles2") && requestType == ApiRequest.METHOD_GET) {
					OperateArticleResponse data = (OperateArticleResponse) o;
					de.greenrobot.event.EventBus.getDefault().post(data);
				} else {
					de.greenrobot.event.EventBus.getDefault().post(o);
				}

				// A reply that is not a BaseResponse throws here and ends in the catch, which
				// posts a network-error reply as well.
				BaseResponse response = (BaseResponse) o;

				// Codes 4031 and 4032 replace the server message with a localized one and log the
				// user out before the error is shown.
				if (response.code != 200 && response.msg != null) {
					String msg = response.msg;

					if (response.code == 4031) {
						msg = DybApplication.getInstance().getString(R.string.cs_token_invaild);
						logoutUser();
					} else if (response.code == 4032) {
						msg = DybApplication.getInstance().getString(R.string.cs_need_relogin);
						logoutUser();
					}
					response.msg = msg;

					showResponseError(response);
				} else {

					// Reached with code 200 or with a null msg; a 4031 or 4032 code here still
					// logs the user out.
					String msg = response.msg;

					if (response.code == 4031) {
						msg = DybApplication.getInstance().getString(R.string.cs_token_invaild);
						logoutUser();
					} else if (response.code == 4032) {
						msg = DybApplication.getInstance().getString(R.string.cs_need_relogin);
						logoutUser();
					}

					// A null msg shows no toast.
					if (msg != null && msg.equals("OK") == false && response.code != 5678 && response.code != 410)
						ToastHelper.showShortToast(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			postNetErrorResult(responseClass);
		}

	}

	private void showResponseError(BaseResponse response) {
		// Replies from the irecords path and replies with code 450 are never shown. Codes 500 to
		// 599 are only logged, 5678 and 410 stay silent, and the rest become a short toast.
		// HttpTask's own 5678 fallback reply therefore shows nothing.
		if (!getUrl().contains("https://api.service.example/rest/irecords") && response.code != 450) {
			if (response.code >= 500 && response.code < 600) {
				LogUtil.error("AdaterSession", "Code:" + response.code + "  message:" + response.msg);
			} else if (response.code != 5678 && response.code != 410) {
				ToastHelper.showShortToast(response.msg);
			}
		}
	}

	/**
	 * 返回网络异常错误的封装
	 *
	 * @param clazz
	 *            请求返回event的
	 */
	public static void postNetErrorResult(Class<?> clazz) {
		// Needs a public no-arg constructor and a public setMsg(String); a missing one throws, the
		// exception is swallowed and nothing is posted. Otherwise subscribers of clazz receive an
		// object whose msg is NET_ERROR_CODE.
		try {
			Object obj = clazz.newInstance();
			Method method = clazz.getMethod("setMsg", String.class);
			Field field = null;
			if (method != null) {
				method.invoke(obj, NET_ERROR_CODE);
			} else {
				try {
					field = clazz.getField("msg");
					if (field != null) {
						field.set(obj, DybApplication.getInstance().getString(R.string.cs_net_exception));
					}
				} catch (NoSuchFieldException e) {
					// ignore
				}
			}
			de.greenrobot.event.EventBus.getDefault().post(obj);
		} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException e) {
			// ignore
		}
	}

	/**
	 * Joins the parameters, in the order given by ApiConfig.sortParams, as name=value pairs with
	 * values appended as given. For example, {a=1, b=2} builds "&a=1&b=2", then the leading & is
	 * dropped. An empty map makes deleteCharAt throw StringIndexOutOfBoundsException.
	 */
	public static String buildQueryString(Map<String, String> paramsMap) {

		Map<String, String> params = ApiConfig.sortParams(paramsMap);
		Set<String> keys = params.keySet();
		StringBuilder builder = new StringBuilder();
		Iterator<String> itr = keys.iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			String value = params.get(name);
			builder.append("&").append(name).append("=").append(value);
		}
		builder.deleteCharAt(0);
		return builder.toString();
	}

	/**
	 * 判断网络连接是否已开
	 *
	 * @param context
	 *
	 * @return true 已打开 false 未打开
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true as soon as any reported network is CONNECTED; a null context, a missing
		// service or an empty list gives false.
		if (context != null) {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				NetworkInfo[] info = connMgr.getAllNetworkInfo();
				if (info != null && info.length > 0) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 退出登录
	 */
	private void logoutUser() {
		AccountManager.logOut(DybApplication.getInstance());
	}

}
