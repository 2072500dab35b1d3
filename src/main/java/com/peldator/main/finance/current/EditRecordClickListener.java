/*
 * Handles the edit button. It opens AddInvestActivity with the record and its account book, which
 * is looked up from the record's book id.
 */
package com.peldator.main.finance.current;

import android.content.Intent;
import android.view.View;

import com.peldator.database.op.AccountBookOp;
import com.peldator.main.finance.AddInvestActivity;

class EditRecordClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    EditRecordClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AddInvestActivity.class);
        intent.putExtra("AccountBook", AccountBookOp.queryAccountBookById(this.activity.investRecord.getBookUuid()));
        intent.putExtra("EditRecord", this.activity.investRecord);
        // Request code 301 is what identifies this launch when its result comes back to the detail
        // activity.
        this.activity.startActivityForResult(intent, 301);
    }
}
