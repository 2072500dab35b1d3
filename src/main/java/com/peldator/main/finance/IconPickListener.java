/*
 * Applies a picked background to the custom data activity. The picked value is stored as the logo
 * index and mapped to a background resource, which is then set on both the head layout and the
 * background image.
 */
package com.peldator.main.finance;

import android.net.Uri;

import com.peldator.dialog.BookBackgroundDialog;
import com.peldator.util.FinanceConstants;

class IconPickListener implements BookBackgroundDialog.BackgroundSelectListener {
    final CustomDataActivity activity;

    IconPickListener(CustomDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int resId) {
        activity.logoIndex = resId;
        int background = FinanceConstants.getBookBackground(resId);

        activity.headLayout.setBackgroundResource(background);
        activity.bgImage.setImageURI(Uri.parse("res:///" + background));
    }
}
