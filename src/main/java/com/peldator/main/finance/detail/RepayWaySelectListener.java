/*
 * Writes the repayment way string picked in RepayWayPicker into the form's repayWayView as it is.
 */
package com.peldator.main.finance.detail;

import com.peldator.views.RepayWayPicker;

/**
 * Shows the picked repayment way on the form.
 */
class RepayWaySelectListener implements RepayWayPicker.RepayWayChangeListener {
    final TemplateAddActivity activity;

    RepayWaySelectListener(TemplateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepayChange(String repayWay) {
        activity.repayWayView.setText(repayWay);
    }
}
