/*
 * Shows a small popup under an anchor view with two tappable text options. A tap on the first or
 * second reports index 1 or 2 to the optional OnPopItemClickListener, and every call to onClick
 * then closes the window. The window is built once in the constructor, 400 pixels wide and as tall
 * as its content. show does nothing while the window is already showing.
 */
package com.zaldarix.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;

public class ChatPopWindow implements View.OnClickListener{
    private TextView textView1, textView2;
    PopupWindow popupWindow;
    private View popupView, anchorView;
    private OnPopItemClickListener listener;


    public ChatPopWindow(Context context, View view, OnPopItemClickListener listener) {
        this.anchorView = view;
        this.listener = listener;
        ResourceHelper.init(context);
        popupWindow = new PopupWindow();
        ResourceHelper.init(context);
        popupView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("chat_popwindow"), null, false);
        textView1 = (TextView) popupView.findViewById(ResourceHelper.getId("textview1"));
        textView2 = (TextView) popupView.findViewById(ResourceHelper.getId("textview2"));
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        popupWindow.setWidth(400);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The dismiss listener gets this object so it can reach popupWindow directly.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setAnimationStyle(ResourceHelper.getAnimStyle("mypopwindow_anim_style"));
        popupWindow.setContentView(popupView);

    }

    public void show() {
        if (!popupWindow.isShowing()) {
            // The x offset puts the popup's right edge 5 pixels left of the anchor's right edge.
            // For an anchor 100 wide it is -(400 - 100 + 5) = -305, so the popup runs from 305
            // left of the anchor's left edge to 95 right of it. The y offset places it 5 below the
            // anchor.
            popupWindow.showAsDropDown(anchorView,-(popupWindow.getWidth() - anchorView.getWidth()+5), 5);

        }
    }


    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == textView1) {
            if (listener != null)
                listener.clickIndex(1);
        } else if (view == textView2) {
            if (listener != null)
                listener.clickIndex(2);

        }
        // Closes after every click, even when no listener is set.
        dismiss();

    }

    public interface OnPopItemClickListener {
        void clickIndex(int index);
    }
}
