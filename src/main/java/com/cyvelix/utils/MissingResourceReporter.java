/*
 * Stateless static helpers, each taking the Context it needs. reportMissingView builds a message
 * from the layout name, the missing id and its type, and shows it through showToast as a short
 * toast.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Messages and small device helpers of the help-desk screens: tells the user which view a layout
 * lacks, shows toasts, opens and closes the soft keyboard.
 */
public class MissingResourceReporter {

    public static void reportMissingView(Context context, String layoutName, String name, String type) {
        showToast(context, "名为：" + layoutName + "的布局文件中缺少id为" + name + "的" + type);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window; otherwise its token is null and the keyboard
        // stays open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false when there is no active network at all, and also when one exists but is
        // not connected.
        return info != null && info.isConnected();
    }
}
