/*
 * Builds the auth values from the stored SDK config in two forms: a URL query string and a sorted
 * map of form fields. Both skip an empty appid, email, device token or name, and both always add
 * version 2.
 */
package com.cyvelix.api;

import android.content.Context;
import android.text.TextUtils;

import com.cyvelix.manager.SdkConfig;
import com.cyvelix.utils.ChatUserHelper;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class AuthParams {
    /**
     * Only appid is written without a leading "&", so if it is empty the string starts with "&".
     * Email, device token and name are URL-encoded. Example: appid "a", name "J D",
     * others empty gives "appid=a&version=2&name=J+D".
     */
    public static String getAuthQuery(Context context) {
        StringBuilder sb=new StringBuilder();
        SdkConfig sdkConfig= ChatUserHelper.getSdkConfig(context);
        if(!TextUtils.isEmpty(sdkConfig.getAppId())){
            sb.append("appid=").append(sdkConfig.getAppId());
        }
        if(!TextUtils.isEmpty(sdkConfig.getEmail())){
            sb.append("&email=").append(URLEncoder.encode(sdkConfig.getEmail()));
        }
        if(!TextUtils.isEmpty(sdkConfig.getDeviceToken())){
            sb.append("&device_token=").append(URLEncoder.encode(sdkConfig.getDeviceToken()));
        }
        // Version is always written, so the returned string is never empty.
        sb.append("&version=2");
        if(!TextUtils.isEmpty(sdkConfig.getName())){
            sb.append("&name=").append(URLEncoder.encode(sdkConfig.getName()));
        }
        return sb.toString();
    }

    /**
     * A TreeMap keeps keys in alphabetical order, so iteration gives appid, device_token, email,
     * name, version. Values stay raw here and are left to the request layer to encode. Example:
     * with only appid "a" set, the result is {appid=a, version=2}.
     */
    public static Map<String, String> buildParamMap(Context context) {
        SdkConfig sdkConfig= ChatUserHelper.getSdkConfig(context);
        Map<String,String> params=new TreeMap<>();
        if(!TextUtils.isEmpty(sdkConfig.getAppId())){
            params.put("appid",sdkConfig.getAppId());
        }
        if(!TextUtils.isEmpty(sdkConfig.getEmail())){
            params.put("email",sdkConfig.getEmail());
        }
        if(!TextUtils.isEmpty(sdkConfig.getDeviceToken())){
            params.put("device_token",sdkConfig.getDeviceToken());
        }
        if(!TextUtils.isEmpty(sdkConfig.getName())){
            params.put("name",sdkConfig.getName());
        }
        params.put("version","2");
        return params;
    }
}
