package com.peldator.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PopAdKeyListener implements DialogInterface.OnKeyListener {

    final PopAdWindowDialog dialog;

    PopAdKeyListener(PopAdWindowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 limits dismissal to the first press; returning false still lets
        // default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.dialog.dismiss();
        }
        return false;
    }
}
