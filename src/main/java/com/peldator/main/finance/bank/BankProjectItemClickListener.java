/*
 * Handles taps in the BankListActivity list backed by hotAdapter: it opens AddInvestActivity with
 * the tapped bank, passes the same bank to saveChosenBank, and then finishes the list.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.finance.AddInvestActivity;

class BankProjectItemClickListener implements AdapterView.OnItemClickListener {

    final BankListActivity activity;

    BankProjectItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("BankProject", activity.hotAdapter.getBank(position));
        activity.startActivity(intent);
        // Runs after startActivity and before finish, while the list activity is still alive.
        activity.saveChosenBank(activity.hotAdapter.getBank(position));
        activity.finish();
    }
}
