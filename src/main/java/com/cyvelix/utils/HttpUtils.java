/*
 * Builds one multipart form request and sends it synchronously through a new OkHttpClient, then
 * returns the body text. It blocks, so on Android it must run off the main thread.
 */
package com.cyvelix.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    /**
     * Posts the files and the form fields as multipart/form-data and returns the response body.
     */
    public static String uploadFile(String url, Map<String, File> files, Map<String, String> params) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields are added before the files, so they come first in the request body.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            // Every file part uses the form field name upload, and the map key is sent as its
            // filename.
            builder.addFormDataPart("upload", entry.getKey(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Response response = new OkHttpClient().newCall(request).execute();
        // The body is read whatever the status code, so an HTTP error comes back as a string
        // rather than as an exception. Network failures throw IOException.
        return response.body().string();
    }
}
