/*
 * builder must be called first: it creates the dialog and the layout that the other methods use.
 * The setters and addSheetItem can then be chained, and show displays the result. The cancel row
 * is added first. Each later row goes just above the last child, so cancel stays at the bottom and
 * the items appear in the order they were added.
 */
package com.cyvelix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices shown at the bottom of the screen, with a cancel row under them.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue
    }

    public interface OnItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The cancel row has no listener, so tapping it only dismisses the dialog.
        addRow("取消", Color.BLACK, null);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnItemClickListener listener) {
        // Every sheet item gets this one blue, whatever SheetItemColor is passed.
        addRow(text, Color.rgb(0x03, 0x7B, 0xFF), listener);
        return this;
    }

    private void addRow(String text, int color, final OnItemClickListener listener) {
        // which is the child count before the row is added. Cancel gets 0 at index 0; the first
        // item gets 1 at index 0 and the second gets 2 at index 1. The listener's numbers
        // therefore start at 1 in the order items were added.
        final int which = content.getChildCount();
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 30, 0, 30);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        content.addView(row, which == 0 ? 0 : which - 1);
    }

    public void show() {
        dialog.show();
    }
}
