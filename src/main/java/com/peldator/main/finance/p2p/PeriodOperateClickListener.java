/*
 * Opens an OperateStageDialog for one repayment stage of the adapter's record. The dialog is
 * titled with the project name and stage index, shows the prepay option, and gets a date range
 * bounded by the neighbouring stages.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.dialog.OperateStageDialog;

class PeriodOperateClickListener implements View.OnClickListener {
    final PeriodsInfoAdapter adapter;
    final InVestPrjStage stage;
    final int position;
    PeriodOperateClickListener(PeriodsInfoAdapter adapter, InVestPrjStage stage, int position) {
        this.adapter = adapter;
        this.stage = stage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OperateStageDialog operateStageDialog = new OperateStageDialog(adapter.context, adapter.record, stage, adapter.context.getString(
                                                                      R.string.operate_dialog_title_format, adapter.record.getProjectname(), stage.getStage_index()));
        operateStageDialog.setShowPrePay(true);
        // The first of several stages spans from the value date to the next stage's repayment
        // date. A single stage spans from the value date to 0. The last stage spans from the
        // previous repayment date to 0. A middle stage at position 2 spans the repayment dates of
        // positions 1 and 3.
        if (position == 0 && adapter.stages.size() > 1) {
            operateStageDialog.setDateRange(adapter.record.getValuedate(), adapter.stages.get(position + 1).getRepayment_date());
        } else if (adapter.stages.size() == 1) {
            operateStageDialog.setDateRange(adapter.record.getValuedate(), 0);
        } else if (adapter.stages.size() - 1 == position) {
            operateStageDialog.setDateRange(adapter.stages.get(position - 1).getRepayment_date(), 0);
        } else {
            operateStageDialog.setDateRange(adapter.stages.get(position - 1).getRepayment_date(), adapter.stages.get(position + 1).getRepayment_date());
        }
        operateStageDialog.show();
    }
}
