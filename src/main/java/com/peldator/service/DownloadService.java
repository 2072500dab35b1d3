/*
 * Downloads an installer package from the URL in the intent extra into the app cache, then opens
 * the system install screen for it. As an IntentService, it handles each intent on a worker
 * thread, one at a time.
 */
package com.peldator.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.peldator.http.ApiConfig;
import com.peldator.http.OkHttpManager;
import com.peldator.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（"APK_DOWNLOAD_URL"），下载完打开安装界面
 */
public class DownloadService extends IntentService {

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("APK_DOWNLOAD_URL");
		// The file name is fixed, so a new download overwrites the previous one.
		File apk = new File(getCacheDir(), "update.apk");
		try {
			Response response = OkHttpManager.getInstance().getOkHttpClient()
					.newCall(new Request.Builder().url(ApiConfig.apiUrl(url)).build()).execute();
			// A non-success HTTP status becomes an exception, so it takes the same log-and-return
			// path and the installer is not opened.
			if (!response.isSuccessful()) {
				throw new java.io.IOException("Unexpected code " + response);
			}
			InputStream in = response.body().byteStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			LogUtil.error("DownloadService", "下载失败：" + e);
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		// The authority must match the FileProvider declared for this package. Read permission
		// lets the installer open the content URI, and NEW_TASK is required to start an activity
		// from a service.
		install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
				"application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(install);
	}
}
