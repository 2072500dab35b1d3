/*
 * Runs one ApiRequest off the main thread and delivers the result back on it. doInBackground
 * checks connectivity and picks a transport from the request type: OkHttp for plain calls and file
 * lists, Apache HttpClient for multipart image uploads. It replaces an empty reply with a small
 * JSON error body and parses the text into the request's responseClass with Gson. onPostExecute
 * passes that object to ApiRequest.postEvent, or posts a network-error reply when parsing gave
 * nothing.
 */
package com.peldator.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.peldator.R;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.util.DeviceUtils;
import com.peldator.util.FileUtils;
import com.peldator.util.LogUtil;
import com.peldator.views.PhotoPicker;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * http请求异步task 主要处理http的post put的执行和相应实体的序列化；
 * 
 */
@SuppressLint("NewApi")
public class HttpTask extends AsyncTask<Object, Object, Object> {
	private static final MediaType	JSON_TYPE		= MediaType.parse("application/json; charset=utf-8");
	private static final MediaType	PNG_TYPE		= MediaType.parse("image/png");
	/**
	 * Generated once per process at class load and embedded in MULTIPART_TYPE.
	 */
	private static final String	BOUNDARY		= UUID.randomUUID().toString();
	private static final MediaType	MULTIPART_TYPE	= MediaType.parse("multipart/form-data; boundary=" + BOUNDARY);

	/**
	 * Target address from getUrl, read once at construction.
	 */
	private String				url;
	/**
	 * Taken from the request's url field, which carries the JSON body for POST and PUT.
	 */
	private String				body;
	private Context				context			= null;
	private ApiRequest			request;
	/**
	 * Used only by the METHOD_MULTIPART path; the two-argument constructor leaves this and files
	 * null.
	 */
	private Map<String, String>	params;
	private File[]				files;

	public HttpTask(ApiRequest apiRequest, Context c) {
		context = c;
		request = apiRequest;
		url = request.getUrl();
		body = apiRequest.url;
	}

	public HttpTask(ApiRequest apiRequest, Context c, Map<String, String> param, File[] file) {
		context = c;
		request = apiRequest;
		url = request.getUrl();
		body = apiRequest.url;
		this.params = param;
		this.files = file;
	}

	@Override
	protected Object doInBackground(Object... params) {

		String result = null;

		// Without a connection no call is made and result stays null, which selects the 4567
		// fallback below.
		boolean isNetAvaliable = request.isNetworkAvailable(context);
		if (isNetAvaliable) {

			switch (request.getRequestType()) {
				case ApiRequest.METHOD_POST :
					result = executeHttp(url, "POST", body);
					break;
				case ApiRequest.METHOD_GET :
					result = executeHttp(url, "GET", null);
					break;
				case ApiRequest.METHOD_PUT :
					result = executeHttp(url, "PUT", body);
					break;
				case ApiRequest.METHOD_DELETE :
					result = executeHttp(url, "DELETE", null);
					break;
				case ApiRequest.METHOD_MULTIPART :
					try {
						result = executeMultipart(url, this.params, this.files);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ApiRequest.METHOD_FILES :
					try {
						// Reads the public filePaths field, which callers set before execute; a
						// null list ends in postFiles' catch and yields null.
						result = postFiles(url, this.filePaths);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}

		}

		// Null or empty text becomes a JSON reply, so Gson still yields an object. The code is
		// 5678 when the network was up, which ApiRequest shows without a toast. Otherwise it is
		// 4567 with a localized message, which is toasted. An unknown request type also lands
		// here.
		if (result == null || result.equals("")) {

			if (isNetAvaliable)
				result = "{\"code\": 5678,\"msg\": \"网络异常\"}";
			else
				result = "{\"code\": 4567,\"msg\": \"" + context.getString(R.string.cs_net_not_work) + "\"}";
		}
		LogUtil.info("httpresponse:", result);

		Object postResult = null;

		try {
			// A parse failure leaves postResult null, which onPostExecute turns into
			// postNetErrorResult.
			postResult = new Gson().fromJson(result, request.responseClass);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return postResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread, so the EventBus posts and toasts triggered by ApiRequest happen
		// there.
		if (result != null) {
			request.postEvent(result);
		} else {
			ApiRequest.postNetErrorResult(request.responseClass);
		}
	}

	/**
	 * Blocking POST of a JSON string through the shared OkHttp client. A non-2xx status or any
	 * exception returns null.
	 */
	public static String postJson(String url, String json) {
		try {
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.getBytes());
			Request request = new Request.Builder().url(url).method("POST", body).build();
			Response response = OkHttpManager.getInstance().getOkHttpClient().newCall(request).execute();
			if (!response.isSuccessful())
				throw new IOException("Unexpected code " + response);

			return response.body().string();
		} catch (Exception mue) {
			mue.printStackTrace();
			return null;
		}
	}

	/**
	 * 执行http请求
	 *
	 * @param url
	 *            请求地址
	 * @param method
	 *            请求类型
	 * @param content
	 *            请求实体 可以为NULL
	 *
	 * @return 请求的返回结果字符串
	 */
	public String executeHttp(String url, String method, String content) {

		String result = null;
		try {
			LogUtil.info("executeHttpOkHttp", this.url);
			if (body != null) {
				LogUtil.info("executeHttpOkHttp", body);
			}
			RequestBody requestBody = null;

			// GET and DELETE send no body. PUT and POST send the content as JSON, an empty body
			// when content is null. Any other method string leaves the body null.
			if ("GET".equals(method)) {
				requestBody = null;
			} else if ("DELETE".equals(method)) {
				requestBody = null;
			} else if ("PUT".equals(method)) {
				content = content == null ? "" : content;
				requestBody = RequestBody.create(JSON_TYPE, content.getBytes());
			} else if ("POST".equals(method)) {
				content = content == null ? "" : content;
				requestBody = RequestBody.create(JSON_TYPE, content.getBytes());
			}

			Request okHttpRequest = new Request.Builder().url(url).method(method, requestBody).build();
			Response response = OkHttpManager.getInstance().getOkHttpClient().newCall(okHttpRequest).execute();
			// A non-2xx status throws into the catch below, so the caller gets null rather than
			// the error body.
			if (!response.isSuccessful())
				throw new IOException("Unexpected code " + response);

			result = response.body().string();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<String> filePaths;

	/**
	 * Sends every path in one form POST, each as a part named files, labelled with its file name
	 * and typed image/png. Returns the reply text, or null on any failure.
	 */
	public static String postFiles(String url, List<String> paths) {
		// 把照片数据流传到multipartbody里
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

		try {
			for (String path : paths) {
				builder.addFormDataPart("files", FileUtils.getFileName(path), RequestBody.create(PNG_TYPE, new File(path)));
			}

			MultipartBody body = builder.build();
			Request request = new Request.Builder().url(url).post(body).build();

			Response response = OkHttpManager.getInstance().getOkHttpClient().newCall(request).execute();
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected code " + response);
			}
			return response.body().string();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like postFiles for a single file, but the part's file name is the given uuid.
	 */
	public static String uploadFile(String url, String path, String uuid) {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

		try {
			builder.addFormDataPart("files", uuid, RequestBody.create(PNG_TYPE, new File(path)));

			MultipartBody body = builder.build();
			Request request = new Request.Builder().url(url).post(body).build();

			Response response = OkHttpManager.getInstance().getOkHttpClient().newCall(request).execute();
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected code " + response);
			}
			return response.body().string();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the upload with Apache's MultipartEntity. Each parameter becomes a text part. Each
	 * file is downsampled, possibly rotated and recompressed in place before it is attached.
	 */
	public String executeMultipart(String url, Map<String, String> params, File[] files) {
		String result = null;

		LogUtil.info("executeHttpPuslish", url);

		MultipartEntity entity = new MultipartEntity();

		// add parms
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				StringBody value = null;
				try {
					value = new StringBody(entry.getValue());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				entity.addPart(entry.getKey(), value);
			}
		}

		// add files
		if (files != null && files.length > 0) {
			Bitmap bitmap = null;
			for (File file : files) {
				String imagePath = file.getPath();
				BitmapFactory.Options ops = new BitmapFactory.Options();
				// This first decode only reads the image size into ops, so calculateInSampleSize
				// can pick a ratio before any pixels are loaded.
				ops.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, ops);
				ops.inSampleSize = calculateInSampleSize(ops, 480, 800);
				ops.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(file.getPath(), ops);
				// After downsampling, a landscape image wider than 480 px is turned 90 degrees.
				if (bitmap.getWidth() > bitmap.getHeight() && bitmap.getWidth() > 480)// 图片宽度大于高的情况下旋转图片
					bitmap = PhotoPicker.rotateBitmap(bitmap, 90);
				// Overwrites the caller's file on disk with the compressed JPEG; FileBody then
				// sends that rewritten file.
				saveCompressed(bitmap, file);
				FileBody value = new FileBody(file);
				// The avatar endpoint receives the part name headp; every other endpoint receives
				// imgs, repeated once per file.
				if (url.contains("https://api.service.example/rest/account/headp")) {// 个人中心上传头像
					entity.addPart("headp", value);
				} else
					entity.addPart("imgs", value);
			}
		}

		// ApiConfig.apiUrl builds the final address. The headers carry the access token, OS
		// version, a random value, the current time in milliseconds and the device id.
		HttpPost httpPost = new HttpPost(ApiConfig.apiUrl(url));

		httpPost.addHeader("Authorization", "DYB " + ApiConfig.accessToken);
		httpPost.addHeader("X-DHY-CLIENTOS", "Android:" + DeviceUtils.getOsVersion());
		httpPost.addHeader("X-DHY-RANDOM", ApiConfig.randomNumber());
		httpPost.addHeader("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
		httpPost.addHeader("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
		httpPost.setEntity(entity);

		HttpClient httpClient = HttpClientFactory.getHttpClient();

		try {
			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity resEntity = response.getEntity();
			// The body is read as UTF-8 whatever the status; an IOException leaves result null.
			result = EntityUtils.toString(resEntity, "UTF-8");
			LogUtil.error("HTTPTASKRUNABLE", "Response content: " + result);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * URL-encodes each run of characters in U+4E00..U+9FA5 with the given charset and keeps
	 * everything else unchanged. For example, with UTF-8, a中b becomes a%E4%B8%ADb.
	 */
	public String encodeChineseInUrl(String url, final String charset) throws UnsupportedEncodingException {

		String regEx = "[\\u4e00-\\u9fa5]+";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(url);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(buf, URLEncoder.encode(m.group(0), charset));
		}
		m.appendTail(buf);
		return buf.toString();
	}

	/**
	 * Encodes the bitmap as JPEG, then lowers the quality in steps of 10 until the data is at most
	 * 100 KB or the quality-10 pass is done. It deletes the file and writes those bytes in its
	 * place.
	 */
	public static void saveCompressed(Bitmap bitmap, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int length = 100;
		// Integer division: 103,423 bytes counts as 100 KB and stops the loop, while 103,424
		// counts as 101 and continues.
		while (baos.toByteArray().length / 1024 > 100 && length > 0) {
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, length, baos);// 按当前质量压缩，把压缩后的数据存放到baos中
			length -= 10;
			System.out.println("正在压缩图片" + baos.toByteArray().length);
		}
		try {
			if (file.exists())
				file.delete();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算图片压缩比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 原始图片的宽高, reqHeight, reqWidth 设置的宽高
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Uses the smaller of the rounded height and width ratios, so neither side ends far below
		// its target; an image within 480 by 800 keeps 1. Example: 2400 wide and 3200 high gives
		// widthRatio 5 and heightRatio 4, so the result is 4 (600 by 800).
		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}
}
