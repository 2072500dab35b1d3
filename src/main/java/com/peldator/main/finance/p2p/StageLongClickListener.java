/*
 * Long-press handler for a stage row. It takes the row's InvestStageViewModel from the view tag
 * and opens an operation dialog for that stage and its record, titled with the project name and
 * stage index. It then logs a tracking event.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.OperateStageDialog;
import com.peldator.util.ZhugeTracker;

class StageLongClickListener implements View.OnLongClickListener {

    final InvestStageAdapter adapter;

    StageLongClickListener(InvestStageAdapter a) {
        adapter = a;
    }

    @Override
    public boolean onLongClick(View v) {
        InvestStageViewModel vm = (InvestStageViewModel) v.getTag();
        OperateStageDialog mOperateStageDialog = new OperateStageDialog(adapter.activity,
                vm.getRecord(), vm.getStage(), adapter.activity.getString(
                        R.string.operate_dialog_title_format, vm.getRecord().getProjectname(), vm.getStage()
                        .getStage_index()));
        mOperateStageDialog.show();
        ZhugeTracker.track("回款计划-长按");
        // Returning false leaves the long press unconsumed, so the view can still treat the press
        // as a click when the finger lifts.
        return false;
    }

}
