/*
 * Opens the detail screen for a tapped statistics row. It passes the record that
 * BankInvestRecordOp.loadBankRecord returns for the row's id rather than the adapter's own
 * instance, and does not finish, so back returns to the list.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.op.BankInvestRecordOp;

class BankStatisticsItemClickListener implements AdapterView.OnItemClickListener {

    final BankStatisticsActivity activity;

    BankStatisticsItemClickListener(BankStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BankProjectDetailActivity.class);
        intent.putExtra("BankInvestRecord", BankInvestRecordOp.loadBankRecord(activity.adapter.getRecord(position).getId()));
        activity.startActivity(intent);
    }
}
