/*
 * Forwards a dialog cancel to the ProgressHandler's package-private listener, which must be
 * non-null by then.
 */
package com.peldator.http.b;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ProgressHandler handler;

    DialogCancelListener(ProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.listener.onCancel();
    }
}
