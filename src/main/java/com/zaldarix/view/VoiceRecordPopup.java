/*
 * Shows a centered popup while voice is recorded, with an image and a hint line. Callers switch
 * the hint between a scroll hint, a cancel hint and free text. The popup is built once in the
 * constructor at 180 by 190 dp converted to pixels. Each time it opens, show resets the hint to
 * the scroll text.
 */
package com.zaldarix.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarix.util.DimensUtil;
import com.cyvelix.utils.ResourceHelper;

/**
 * 录音时显示的弹窗
 */
public class VoiceRecordPopup {
    private PopupWindow popupWindow;
    private View view;
    private ImageView voiceImage;
    private TextView hintText;
    private ListView listView;
    private Context context;

    public VoiceRecordPopup(Context context, ListView listView) {
        this.listView = listView;
        this.context = context;
        ResourceHelper.init(context);
        view = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("voice_record_layout"), null);
        voiceImage = (ImageView) view.findViewById(ResourceHelper.getId("voice_record_img"));
        hintText = (TextView) view.findViewById(ResourceHelper.getId("voice_record_hint_textview"));
        popupWindow = new PopupWindow(view, DimensUtil.dp2px(context, 180.0F), DimensUtil.dp2px(context, 190.0F));
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            setScrollHint();
            // The list view only supplies the window that hosts the popup; Gravity.CENTER with
            // zero offsets centers the popup in that window.
            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
        }
    }


    public void setScrollHint() {
        hintText.setText(context.getString(ResourceHelper.getStringId("scroll_to_up_and_cancel")));
    }

    public void setCancelHint() {
        hintText.setText(context.getString(ResourceHelper.getStringId("release_and_cancel")));
    }

    /**
     * Shows the given string as is, with no resource lookup.
     */
    public void setLastTimeHint(String mount) {
        hintText.setText(mount);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Expects a drawable resource id.
     */
    public void setVoiceImageSource(int id) {
        voiceImage.setImageResource(id);
    }

}
