package com.peldator.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PhotoKeyListener implements DialogInterface.OnKeyListener {

    final PhotoViewerDialog dialog;

    PhotoKeyListener(PhotoViewerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Back is consumed on both down and up, but only the down event starts the animated dismiss,
     * so it runs once.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = true;
        if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.dialog.dismissWithAnimation();
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
