/*
 * Static entry points for file download, user validation and device-token calls. Download runs on
 * BackgroundTask's pool. The others each build a fresh Volley queue and post one request, and all
 * but validation ignore the reply.
 */
package com.cyvelix.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.internet.ChatUrls;
import com.cyvelix.callback.DataLoadListener;
import com.cyvelix.callback.StringResultCallback;
import com.cyvelix.manager.SdkConfig;
import com.cyvelix.utils.ChatUserHelper;

import java.util.Map;

public class SdkService {
    /**
     * The id becomes the file name under the cache directory, and the listener is called back on
     * the handler thread.
     */
    public static void downloadFile(final Context context, String url, String id, final DataLoadListener listener) {
        new FileDownloadTask(context, listener).execute(url, id);
    }

    public static void validateUser(final Context context, final StringResultCallback callback, String email, String appId) {
        // Each call creates its own request queue. The callback hears of every outcome, network
        // errors and unreadable replies included.
        RequestQueue queue = Volley.newRequestQueue(context);
        AuthRequest request = new AuthRequest(Request.Method.POST, ChatUrls.getInitUserUrl(context),
                new StatusResponseListener(context, callback), new SilentErrorListener(callback), appId, email);
        queue.add(request);
    }

    @SuppressLint("NewApi")
    public static void saveDeviceToken(final Context context, String deviceToken) {
        // appid and email come from the stored config and are put in even when empty or null.
        SdkConfig auth = ChatUserHelper.getSdkConfig(context);
        Map<String, String> params = new ArrayMap<>();
        params.put("device_token", deviceToken);
        params.put("appid", auth.getAppId());
        params.put("email", auth.getEmail());

        RequestQueue queue = Volley.newRequestQueue(context);
        ParamsRequest request = new ParamsRequest(Request.Method.POST, ApiUrls.getEndUserSaveTokenUrl(context),
                new EmptyStringListener(), new IgnoredErrorListener(), params);
        queue.add(request);
    }

    @SuppressLint("NewApi")
    public static void deleteDeviceToken(final Context context, String deviceToken) {
        // Unlike saveDeviceToken, this sends no email.
        Map<String, String> params = new ArrayMap<>();
        params.put("device_token", deviceToken);
        params.put("appid", ChatUserHelper.getSdkConfig(context).getAppId());
        RequestQueue queue = Volley.newRequestQueue(context);
        ParamsRequestAlt request = new ParamsRequestAlt(Request.Method.POST, ApiUrls.getEndUserDelTokenUrl(context),
                new QuietStringListener(), new QuietErrorListener(), params);
        queue.add(request);
    }

    public static String queryAppId(final Context context, String deviceToken) {
        RequestQueue queue = Volley.newRequestQueue(context);
        // "appid=" and the stored id are appended straight onto the ticket-fields URL. The reply
        // goes to empty listeners and is dropped.
        String url = ApiUrls.getTicketFieldsUrl(context) + "appid" + "=" + ChatUserHelper.getSdkConfig(context).getAppId();
        queue.add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, "", new EmptyJsonListener(), new EmptyErrorListener()));
        // The returned value is the token passed in, unchanged; it does not depend on the request.
        return deviceToken;
    }
}
