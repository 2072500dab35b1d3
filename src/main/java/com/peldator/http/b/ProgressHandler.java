/*
 * Creates, shows and dismisses a ProgressDialog in response to MSG_SHOW_DIALOG and
 * MSG_DISMISS_DIALOG messages. The dialog is therefore touched only on the thread of the Looper
 * this Handler binds to at construction. A cancel of the dialog reaches the CancelListener through
 * DialogCancelListener.
 */
package com.peldator.http.b;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ProgressHandler extends Handler {

    public static final int MSG_SHOW_DIALOG = 1;
    public static final int MSG_DISMISS_DIALOG = 2;

    private ProgressDialog dialog;

    /**
     * Package-private so DialogCancelListener can reach it.
     */
    CancelListener listener;

    private Context context;
    private boolean cancelable;
    private boolean showOnStart;

    public ProgressHandler(Context context, CancelListener listener, boolean cancelable, boolean showOnStart) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
        this.showOnStart = showOnStart;
    }

    private void showDialog() {
        // A repeated show while a dialog exists does nothing; with showOnStart false the dialog is
        // built but not shown.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setOnCancelListener(new DialogCancelListener(this));
            }
            if (!dialog.isShowing() && showOnStart) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_DIALOG:
                showDialog();
                break;
            case MSG_DISMISS_DIALOG:
                dismissDialog();
                break;
        }
    }
}
