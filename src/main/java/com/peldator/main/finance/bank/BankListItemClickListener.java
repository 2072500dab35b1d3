/*
 * Handles taps in the BankListActivity list backed by chosenAdapter: it opens AddInvestActivity
 * with the bank at the tapped position and finishes the list, so going back skips it.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.finance.AddInvestActivity;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final BankListActivity activity;

    BankListItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("BankProject", activity.chosenAdapter.getBank(position));
        activity.startActivity(intent);
        activity.finish();
    }
}
