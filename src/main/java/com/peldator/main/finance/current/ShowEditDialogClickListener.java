/*
 * Opens the detail activity's transfer dialog with the flag set to false;
 * ShowCustomDialogClickListener opens it with true.
 */
package com.peldator.main.finance.current;

import android.view.View;

class ShowEditDialogClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    ShowEditDialogClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTransferDialog(false);
    }
}
