package com.peldator.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.datapicker.LoopView;

import java.util.List;

/**
 * Bottom popup with a wheel picker; Done reports the selected index to the optional listener, and
 * Cancel just closes.
 */
public class LoopPopupWindow extends PopupWindow {
    LoopView loopView;
    PickCompletedListener listener;

    public LoopPopupWindow(Activity activity, List<String> itemList, int defaultPosition,
                           String title) {
        super(activity);

        setAnimationStyle(R.style.popwin_anim_style);
        View menuView = LayoutInflater.from(activity).inflate(R.layout.wheel_menu_popup_window_layout, null);
        this.setContentView(menuView);

        loopView = (LoopView) menuView.findViewById(R.id.popup_loopview);
        ((TextView) menuView.findViewById(R.id.popup_title)).setText(title);
        menuView.findViewById(R.id.popup_cancel).setOnClickListener(new LoopPopupCancelListener(this));
        menuView.findViewById(R.id.popup_done).setOnClickListener(new LoopPopupDoneListener(this));

        loopView.setDataList(itemList);
        loopView.setInitPosition(defaultPosition);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Full width and one third of the screen height: a 1920-px tall display gives 640 px.
        this.setHeight(dm.heightPixels / 3);

        // A transparent background lets outside touches close the popup.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * Acts as a toggle: a second call while the popup is showing closes it instead.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface PickCompletedListener {
        void onPickedCompleted(int position);
    }

    public void setListener(PickCompletedListener listener) {
        this.listener = listener;
    }
}
