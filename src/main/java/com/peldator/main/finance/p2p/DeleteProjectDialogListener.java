/*
 * Handles the two buttons of the project deletion reminder dialog that ProjectDetailViewModel
 * builds, reaching its record, dialog and activity directly.
 */
package com.peldator.main.finance.p2p;

import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.RemindDialog;
import com.peldator.main.DybApplication;

import org.greenrobot.eventbus.EventBus;

class DeleteProjectDialogListener implements RemindDialog.ActionListener {
    final ProjectDetailViewModel viewModel;

    DeleteProjectDialogListener(ProjectDetailViewModel outer) {
        this.viewModel = outer;
    }

    @Override
    public void onConfirm() {
        // onConfirm only closes the dialog and deletes nothing.
        if (viewModel.removeDialog != null)
            viewModel.removeDialog.dismiss();
    }

    @Override
    public void onCancel() {
        // onCancel does the deletion. It marks both status fields "delete", saves the record,
        // removes its stage rows by GUID, posts an empty-string event for subscribers, uploads
        // projects, then dismisses the dialog and closes the detail screen.
        viewModel.record.setOpstatus("delete");
        viewModel.record.setStatus("delete");
        InVestRecordOp.updateVestPrjRecord(viewModel.record);
        InVestPrjStageOp.delInVestPrjStageRecordByGuId(viewModel.record.getGuid());
        EventBus.getDefault().post(new String());
        DybApplication.getInstance().uploadInvestPrjs(true);
        viewModel.removeDialog.dismiss();
        viewModel.activity.finish();
    }
}
