/*
 * Asks for confirmation in a BaseRemindDialog before deleting the detail screen's record;
 * deleteInvest runs only when the dialog's OK button is tapped, and the dialog is dismissed after
 * it.
 */
package com.peldator.main.finance.demand;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.BaseRemindDialog;

class SecondRightButtonClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    SecondRightButtonClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Declared final so the OK listener can dismiss this same dialog.
        final BaseRemindDialog dialog = new BaseRemindDialog(this.activity);
        dialog.setTitleString(this.activity.getString(R.string.delte_prj_remind));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteInvest();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
