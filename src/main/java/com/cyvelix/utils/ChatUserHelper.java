/*
 * Every method reads or writes the private preferences file cyvelix_sdk through getPreferences.
 * Each write commits synchronously before it returns. getSdkConfig and getCustomerInfo rebuild
 * their objects field by field and use null for keys never stored, so a read before saveConfig or
 * saveChatUserInfo returns an object whose fields are null, not a null object. clear removes every
 * key at once: the account, the availability flag, the error message, the visitor ids and the
 * saved params.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvelix.manager.SdkConfig;
import com.zaldarix.model.CustomerInfo;

/**
 * Keeps the SDK account (SdkConfig), the outcome of its validation, and the chat visitor ids in
 * the SDK's shared preferences.
 */
public class ChatUserHelper {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cyvelix_sdk", Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        // commit blocks the calling thread until the file is written; its boolean result is
        // ignored here.
        getPreferences(context).edit().clear().commit();
    }

    public static void saveConfig(SdkConfig config, Context context) {
        // These key names must match the ones read in getSdkConfig; renaming one side alone makes
        // the stored value read back as null.
        getPreferences(context).edit().putString("name", config.getName()).putString("email", config.getEmail())
                .putString("help_address", config.getHelpAddress()).putString("sdk_name", config.getSdkName())
                .putString("appid", config.getAppId()).putString("device_token", config.getDeviceToken()).commit();
    }

    public static SdkConfig getSdkConfig(Context context) {
        SharedPreferences sp = getPreferences(context);
        SdkConfig config = new SdkConfig();
        config.setName(sp.getString("name", null));
        config.setEmail(sp.getString("email", null));
        config.setHelpAddress(sp.getString("help_address", null));
        config.setSdkName(sp.getString("sdk_name", null));
        config.setAppId(sp.getString("appid", null));
        config.setDeviceToken(sp.getString("device_token", null));
        return config;
    }

    public static void saveLoginState(boolean available, Context context) {
        getPreferences(context).edit().putBoolean("available", available).commit();
    }

    public static boolean isAvailable(Context context) {
        // Defaults to false, so an account never validated counts as unavailable.
        return getPreferences(context).getBoolean("available", false);
    }

    public static void saveErrorMessage(String message, Context context) {
        getPreferences(context).edit().putString("error_message", message).commit();
    }

    public static String getUnavailableMessage(Context context) {
        // Defaults to an empty string rather than null, so callers can show it without a null
        // check.
        return getPreferences(context).getString("error_message", "");
    }

    public static void saveChatUserInfo(Context context, CustomerInfo info) {
        // The chat app id goes under chat_appid, separate from the appid key of saveConfig, so the
        // two values never overwrite each other.
        getPreferences(context).edit().putString("kchatid", info.getKchatId())
                .putString("kf5_user_id", info.getKf5UserId()).putString("chat_appid", info.getAppid()).commit();
    }

    public static CustomerInfo getCustomerInfo(Context context) {
        SharedPreferences sp = getPreferences(context);
        CustomerInfo info = new CustomerInfo();
        // The setter name is setkChatId with a lowercase k.
        info.setkChatId(sp.getString("kchatid", null));
        info.setKf5UserId(sp.getString("kf5_user_id", null));
        info.setAppid(sp.getString("chat_appid", null));
        return info;
    }

    public static void saveParams(Context context, String params) {
        getPreferences(context).edit().putString("params", params).commit();
    }

    /**
     * Returns null when saveParams has never run or after clear.
     */
    public static String getSavedParams(Context context) {
        return getPreferences(context).getString("params", null);
    }
}
