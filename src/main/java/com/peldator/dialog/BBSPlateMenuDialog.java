/*
 * Shows a full-width drop-down that lists five discussion plates. setCurItem turns a plate label
 * into an index from 0 to 4. onCreateView colours the label at that index, and onClick maps the
 * tapped button back to the same label, wraps it with Plate.getDefault and hands it to the
 * listener. The label strings in setCurItem and onClick must stay identical, or the highlighted
 * plate and the reported plate drift apart. Every dismissal, whether by click or otherwise, ends
 * in onDismiss, which calls onMenuDismissed.
 */
package com.peldator.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.Plate;

public class BBSPlateMenuDialog extends DialogFragment implements View.OnClickListener {
    private int x, y;
    private PlateMenuListener listener;
    /**
     * Defaults to 0, so if setCurItem is never called, or never matches a label, the first plate
     * is treated as current and highlighted.
     */
    private int curItem;

    public interface PlateMenuListener {
        void onMenuDismissed();

        void onClick(Plate plate);
    }

    public BBSPlateMenuDialog() {

    }

    public BBSPlateMenuDialog(PlateMenuListener listener) {
        this.listener = listener;
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * A label matching none of the five cases leaves curItem unchanged; a null label makes the
     * string switch throw NullPointerException.
     */
    public void setCurItem(String curItem) {
        switch (curItem) {
            case "投资组合":
                this.curItem = 0;
                break;
            case "交流":
                this.curItem = 1;
                break;
            case "曝光":
                this.curItem = 2;
                break;
            case "记账攻略":
                this.curItem = 3;
                break;
            case "官方服务":
                this.curItem = 4;
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The display width is read so that the menu spans the whole screen width instead of
        // wrapping its content.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Offset from the top edge; for example y = 200 puts the menu 230 pixels down.
        params.y = y + 30;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onMenuDismissed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plate_menu_layout, container);
        // Clicks are wired to the btn_ views, while the highlight below goes to the separate text
        // views; index 0 is zuhe, 1 jiaoliu, 2 baoguang, 3 jizhanggonglve and 4 guanfang, in both
        // places.
        v.findViewById(R.id.plate_menu_btn_jiaoliu).setOnClickListener(this);
        v.findViewById(R.id.plate_menu_btn_zuhe).setOnClickListener(this);
        v.findViewById(R.id.plate_menu_btn_baoguang).setOnClickListener(this);
        v.findViewById(R.id.plate_menu_btn_guanfang).setOnClickListener(this);
        v.findViewById(R.id.plate_menu_btn_jizhanggonglve).setOnClickListener(this);
        // Stays null for an index outside 0 to 4, and then nothing is highlighted.
        TextView button = null;
        switch (curItem) {
            case 0:
                button = (TextView) v.findViewById(R.id.plate_menu_zuhe);
                break;
            case 1:
                button = (TextView) v.findViewById(R.id.plate_menu_jiaoliu);
                break;
            case 2:
                button = (TextView) v.findViewById(R.id.plate_menu_baoguang);
                break;
            case 3:
                button = (TextView) v.findViewById(R.id.plate_menu_jizhanggonglve);
                break;
            case 4:
                button = (TextView) v.findViewById(R.id.plate_menu_guanfang);
                break;
            default:
                break;
        }
        if (button != null) {
            button.setTextColor(getResources().getColor(R.color.blue_textclor));
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // clicking the already selected plate leaves the menu open
        switch (v.getId()) {
            case R.id.plate_menu_btn_jiaoliu:
                if (curItem == 1) {
                    return;
                }
                if (listener != null) {
                    // Each case builds the plate from the same label that setCurItem maps to the
                    // checked index; with a null listener the choice is dropped but the menu still
                    // closes.
                    listener.onClick(Plate.getDefault("交流"));
                }
                break;
            case R.id.plate_menu_btn_zuhe:
                if (curItem == 0) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(Plate.getDefault("投资组合"));
                }
                break;
            case R.id.plate_menu_btn_baoguang:
                if (curItem == 2) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(Plate.getDefault("曝光"));
                }
                break;
            case R.id.plate_menu_btn_jizhanggonglve:
                if (curItem == 3) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(Plate.getDefault("记账攻略"));
                }
                break;
            case R.id.plate_menu_btn_guanfang:
                if (curItem == 4) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(Plate.getDefault("官方服务"));
                }
                break;
        }
        // Reached only when a plate other than the current one was tapped.
        dismiss();
    }
}
