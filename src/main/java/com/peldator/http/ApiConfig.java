package com.peldator.http;

import android.net.Uri;

import com.peldator.util.DeviceUtils;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;

/**
 * 接口的令牌、公共参数与接口地址
 */
public class ApiConfig {
	/**
	 * 登录用户的令牌，以 "DYB " 开头发送
	 */
	public static String accessToken;
	/**
	 * 匿名用户的临时令牌，以 "DYB-TEMP " 开头发送
	 */
	public static String tempToken;

	/**
	 * The one setting for the API address: the system property peldator.api, for example
	 * http://127.0.0.1:8765.
	 */
	public static final String API_ADDRESS_PROPERTY = "peldator.api";

	private static final String API_HOST = "api.service.example";

	private static final Random random = new Random();

	/**
	 * Returns the URL with its scheme, host and port replaced by the API address setting. Without
	 * the setting the URL is returned unchanged, so it goes to the address the code names.
	 */
	public static String apiUrl(String url) {
		String address = System.getProperty(API_ADDRESS_PROPERTY);
		if (url == null || address == null || address.length() == 0) {
			return url;
		}
		return url.replaceFirst("^[a-zA-Z]+://[^/?#]*", Matcher.quoteReplacement(address.replaceAll("/+$", "")));
	}

	/**
	 * 是否为接口地址（网页中注入图片点击脚本）: the code names the API under several hosts, each with
	 * its paths under /rest/.
	 */
	public static boolean isApiUrl(String url) {
		if (url == null) {
			return false;
		}
		String address = System.getProperty(API_ADDRESS_PROPERTY);
		return url.startsWith("https://" + API_HOST) || url.startsWith("http://" + API_HOST) || url.matches("https?://[^/?#]+/rest/.*")
				|| (address != null && address.length() > 0 && url.startsWith(address));
	}

	/**
	 * 是否为兑吧积分商城的网页（duiba.com.cn 及其子域名），与接口网页一样可调用 duiba_app
	 */
	public static boolean isDuibaUrl(String url) {
		return ("." + Uri.parse(url).getHost()).endsWith(".duiba.com.cn");
	}

	/**
	 * 请求头 X-DHY-RANDOM 的随机数
	 */
	public static String randomNumber() {
		return String.valueOf(random.nextInt(Integer.MAX_VALUE));
	}

	/**
	 * 请求头 X-DHY-CLIENTOS 的值
	 */
	public static String getOsVersion() {
		return "Android:" + DeviceUtils.getOsVersion();
	}

	/**
	 * 按参数名排序
	 */
	public static Map<String, String> sortParams(Map<String, String> params) {
		return new TreeMap<String, String>(params);
	}

	public static String buildQueryString(Map<String, String> params) {
		return ApiRequest.buildQueryString(params);
	}
}
