/*
 * Opens a text dialog for a custom platform name when the no-result text is tapped.
 * NoResultOkListener handles OK and reaches the activity through this listener.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.InputTextDialog;

class NoResultClickListener implements View.OnClickListener {

    final PlatformsListActivity activity;

    NoResultClickListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final InputTextDialog inputTextDialog = new InputTextDialog(activity);
        inputTextDialog.setTitle(activity.getResources().getString(R.string.platform_list_choose_custom_platform));
        inputTextDialog.setInputHint(activity.getString(R.string.custom_platform_hint));
        // The dialog is passed along so the OK handler can read its input and dismiss it.
        inputTextDialog.setOkListener(new NoResultOkListener(this, inputTextDialog));
        inputTextDialog.show();
    }
}
