/*
 * Builds the chat request addresses. Each getter hands its path to getUrl, which puts the SDK
 * config's help address into an https prefix, appends the path and passes the result through
 * ApiConfig.apiUrl.
 */
package com.zaldarix.internet;

import android.content.Context;

import com.cyvelix.utils.ChatUserHelper;
import com.peldator.http.ApiConfig;

/**
 * Addresses of the chat requests, on the help desk host of the SDK account.
 */
public class ChatUrls {

    /**
     * %1$s takes the help address, and the path is joined to it with no separator, so every path
     * starts with a slash.
     */
    private final static String baseUrl = "https://%1$s";

    public static String getInitUserUrl(Context context) {
        return getUrl(context, "/sdkmobile/init/user?version=2");
    }

    public static String getChatRequestUrl(Context context) {
        return getUrl(context, "/sdkmobile/chat/visitor");
    }

    public static String getUploadUrl(Context context) {
        return getUrl(context, "/sdkmobile/chat/upload");
    }

    private static String getUrl(Context context, String path) {
        return ApiConfig.apiUrl(String.format(baseUrl, ChatUserHelper.getSdkConfig(context).getHelpAddress()) + path);
    }
}
