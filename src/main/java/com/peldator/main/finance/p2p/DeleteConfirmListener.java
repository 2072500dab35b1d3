/*
 * Dialog actions for deleting one platform's investment records, built by P2pBookExpandListAdapter
 * with that platform's record list. onConfirm only dismisses the adapter's current dialog.
 * onCancel does the deleting: it marks each record deleted, removes its stages, posts a String
 * event on the default EventBus and starts a background upload.
 */
package com.peldator.main.finance.p2p;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.RemindDialog;
import com.peldator.main.DybApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class DeleteConfirmListener implements RemindDialog.ActionListener {
    final P2pBookExpandListAdapter adapter;
    final List records;
    DeleteConfirmListener(P2pBookExpandListAdapter adapter, List records) {
        this.adapter = adapter;
        this.records = records;
    }

    @Override
    public void onConfirm() {
        if (adapter.remindDialog != null) {
            adapter.remindDialog.dismiss();
        }

    }

    @Override
    public void onCancel() {
        // The raw List is cast element by element to InVestPrjRecord. Each record is saved with
        // both its status and opstatus set to "delete", and its stage rows are removed by the
        // record's guid.
        for (InVestPrjRecord record : (List<InVestPrjRecord>) records) {
            record.setOpstatus("delete");
            record.setStatus("delete");
            InVestRecordOp.updateVestPrjRecord(record);
            InVestPrjStageOp.delInVestPrjStageRecordByGuId(record.getGuid());
        }

        // 发送删除平台消息
        EventBus.getDefault().post(new String());

        // 后台同步
        DybApplication.getInstance().uploadInvestPrjs(true);
    }
}
