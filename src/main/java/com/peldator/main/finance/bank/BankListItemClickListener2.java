/*
 * Handles a tap in the bank search list: opens AddInvestActivity with the tapped BankBean as the
 * "BankProject" extra, saves the choice through the activity, then finishes the list screen.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.finance.BankBean;
import com.peldator.main.finance.AddInvestActivity;

class BankListItemClickListener2 implements AdapterView.OnItemClickListener {

    final BankListActivity activity;

    BankListItemClickListener2(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, AddInvestActivity.class);
        // The position is looked up in the activity's searchAdapter, so it must line up with that
        // adapter's rows.
        BankBean item = (BankBean) this.activity.searchAdapter.getItem(position);
        intent.putExtra("BankProject", item);
        this.activity.startActivity(intent);
        this.activity.saveChosenBank(item);
        this.activity.finish();
    }

}
