/*
 * Click listener that calls logout on its GestureLockDialog.
 */
package com.peldator.dialog;

import android.view.View;

class GestureLockClickListener implements View.OnClickListener {
    final GestureLockDialog dialog;

    GestureLockClickListener(GestureLockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.logout();
    }
}
