/*
 * Downloads one URL into a file under the cache directory on a background thread. It reports an
 * ApiResult whose error status is 0 on success and 1 on any failure. doInBackground checks
 * connectivity, confines the target path, then streams the body. onPostExecute hands the result to
 * the listener on the handler thread.
 */
package com.cyvelix.api;

import android.content.Context;

import com.cyvelix.callback.DataLoadListener;
import com.cyvelix.model.ApiResult;
import com.cyvelix.model.AppConstants;
import com.cyvelix.utils.MissingResourceReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadTask extends BackgroundTask<String, Integer, ApiResult> {
    private DataLoadListener listener;
    private Context context;

    public FileDownloadTask(Context context, DataLoadListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected ApiResult doInBackground(String... params) {
        ApiResult result = new ApiResult();
        if (!MissingResourceReporter.isNetworkAvailable(context)) {
            result.setErrorStatus(1);
        } else {
            try {
                File mediaFile = new File(AppConstants.CACHE_DIR + params[1]);
                // A name such as "../x", whose canonical path leaves the cache directory, is
                // rejected before any connection opens.
                if (!isInsideCacheDir(mediaFile)) {
                    result.setErrorStatus(1);
                    return result;
                }
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Only a final status of 200 counts as success; any other code sets status 1.
                if (connection.getResponseCode() == 200) {
                    InputStream is = connection.getInputStream();
                    if (!mediaFile.exists()) {
                        mediaFile.getParentFile().mkdirs();
                        mediaFile.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so a repeated download replaces
                    // its content.
                    FileOutputStream fos = new FileOutputStream(mediaFile);
                    int e = -1;
                    byte[] buffer = new byte[1024];
                    while ((e = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, e);
                    }
                    fos.flush();
                    fos.close();
                    result.setErrorStatus(0);
                    if (is != null) {
                        is.close();
                    }
                } else {
                    result.setErrorStatus(1);
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                result.setErrorStatus(1);
            } catch (IOException e1) {
                e1.printStackTrace();
                result.setErrorStatus(1);
            }
        }
        return result;
    }

    /**
     * Compares canonical paths, which resolve "." and "..". With a trailing separator, e.g.
     * CACHE_DIR "/c/", the path must start with "/c/", so "/c/a" passes and "/cx/a" fails. Without
     * one, only the plain prefix is checked. An empty CACHE_DIR stands for the current directory.
     */
    private static boolean isInsideCacheDir(File file) throws IOException {
        String dir = String.valueOf(AppConstants.CACHE_DIR);
        String base = new File(dir.isEmpty() ? "." : dir).getCanonicalPath();
        String path = file.getCanonicalPath();
        if (dir.isEmpty() || dir.endsWith("/") || dir.endsWith(File.separator)) {
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        }
        return path.startsWith(base);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        if (listener != null && result != null)
            listener.onLoadData(result);
    }
}
