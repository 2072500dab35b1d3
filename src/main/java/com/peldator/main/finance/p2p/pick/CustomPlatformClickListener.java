/*
 * Opens a text dialog when the title bar's right button is tapped, so the user can name a custom
 * platform. The dialog and this listener are handed to CustomPlatformOkListener, which handles the
 * OK tap.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.InputTextDialog;

class CustomPlatformClickListener implements View.OnClickListener {

    final PlatformsListActivity activity;

    CustomPlatformClickListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final InputTextDialog inputTextDialog = new InputTextDialog(activity);
        inputTextDialog
                .setTitle(activity.getResources().getString(R.string.platform_list_choose_custom_platform));
        inputTextDialog.setInputHint(activity.getString(R.string.custom_platform_hint));
        // The OK listener needs the dialog itself, both to read the typed text and to dismiss it.
        inputTextDialog.setOkListener(new CustomPlatformOkListener(this, inputTextDialog));
        inputTextDialog.show();

    }
}
