/*
 * Shows a two-entry drop-down menu for choosing a post sort order, anchored to the top of the
 * window at a vertical offset that the caller supplies. The caller builds it with a listener and
 * calls setCurItem and setY before showing it. onCreateView relabels and highlights the entries.
 * onClick reports index 0 or 1 only when it differs from curItem and then closes the menu. Closing
 * goes through onDismiss, which tells the listener. When built with the no-arg constructor the
 * listener stays null, so no callbacks fire.
 */
package com.peldator.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldator.R;

public class BBSOrderMenuDialog extends DialogFragment implements View.OnClickListener {
    /**
     * y is read in onStart as the window's offset from the top, so it must be set before the
     * dialog starts.
     */
    private int x, y;
    private OrderMenuListener listener;
    /**
     * 0 highlights the first entry and 1 the second; any other value highlights neither, and then
     * a click on either entry is reported.
     */
    private int curItem;

    public interface OrderMenuListener {
        void onMenuDismissed();

        void onClick(int curItem);
    }

    public BBSOrderMenuDialog() {
    }

    public BBSOrderMenuDialog(OrderMenuListener listener) {
        this.listener = listener;
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setCurItem(int curItem) {
        this.curItem = curItem;
    }

    @Override
    public void onStart() {
        super.onStart();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP gravity the offset counts down from the top edge; for example y = 100 places
        // the window 120 pixels down.
        params.y = y + 20;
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
        View v = inflater.inflate(R.layout.project_detail_menu, container);
        v.setBackgroundResource(R.drawable.bg_bbs_order_dialog);
        TextView edit = (TextView) v.findViewById(R.id.detail_pop_menu_edit);
        edit.setText("最新发布");
        TextView delete = (TextView) v.findViewById(R.id.detail_pop_menu_delete);
        delete.setText("最新回复");
        delete.setVisibility(View.VISIBLE);
        // The highlight colour marks the order now in use; the other entry keeps its layout
        // colour.
        if (curItem == 0) {
            edit.setTextColor(getResources().getColor(R.color.blue_textclor));
        }
        if (curItem == 1) {
            delete.setTextColor(getResources().getColor(R.color.blue_textclor));
        }
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_pop_menu_edit:
                if (listener != null) {
                    // Choosing the order already in use is not reported, but the menu still closes
                    // below.
                    if (curItem != 0) {
                        listener.onClick(0);
                    }
                }
                break;
            case R.id.detail_pop_menu_delete:
                if (listener != null) {
                    if (curItem != 1) {
                        listener.onClick(1);
                    }
                }
                break;
        }
        // Every click on either entry reaches this call, which in turn runs onDismiss and so
        // onMenuDismissed.
        dismiss();
    }
}
