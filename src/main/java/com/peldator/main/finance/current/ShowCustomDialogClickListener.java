/*
 * Opens the detail activity's transfer dialog with the flag set to true;
 * ShowEditDialogClickListener opens it with false.
 */
package com.peldator.main.finance.current;

import android.view.View;

class ShowCustomDialogClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    ShowCustomDialogClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTransferDialog(true);
    }
}
