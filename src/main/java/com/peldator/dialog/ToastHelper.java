package com.peldator.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldator.R;
import com.peldator.main.DybApplication;

/**
 * Toast helpers; the methods without a Context use the application instance, so they need no
 * activity.
 */
public class ToastHelper {

    public static void showShortCenterToast(String message) {
      Toast toast = Toast.makeText(DybApplication.getInstance(), message, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }

    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showWorkDoneToast(Context context, String message) {
        // With a null parent, the root's layout_ attributes from the layout are not applied.
        View layout = LayoutInflater.from(context).inflate(R.layout.work_done_toast, null);
        ((TextView) layout.findViewById(R.id.toast_msg)).setText(message);
        // Built directly rather than through makeText, because a custom view replaces the standard
        // text.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(DybApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortTopToast(String message) {
        Toast toast = Toast.makeText(DybApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
}
