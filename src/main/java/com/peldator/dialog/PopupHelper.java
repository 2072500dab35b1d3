package com.peldator.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

  public static PopupWindow showDropDownPopup(Activity context, View anchorView, View popupView) {

    final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    // A background is needed for outside touches to dismiss the popup.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    // getWidth() returns WRAP_CONTENT (-2) here, so on a 1080-px display distance = 540 + 1 = 541.
    int distance = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
    popupWindow.showAsDropDown(anchorView, distance, -30);
    return popupWindow;
  }
}
