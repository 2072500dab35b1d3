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

    // Measure the content and offset from the anchor's left edge so the popup is centered on screen.
    popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int[] anchorLocation = new int[2];
    anchorView.getLocationOnScreen(anchorLocation);
    int distance = windowManager.getDefaultDisplay().getWidth() / 2 - popupView.getMeasuredWidth() / 2 - anchorLocation[0];
    popupWindow.showAsDropDown(anchorView, distance, -30);
    return popupWindow;
  }
}
