/*
 * Handles taps on bank rows in the sectioned bank list. The tapped bank is passed to the
 * investment entry screen and saved as a recent choice. Then the picker closes.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.finance.BankBean;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.views.PinnedHeaderSwipeListView;

class BankItemClickListener extends PinnedHeaderSwipeListView.SectionItemClickListener {
    final BankListActivity activity;

    BankItemClickListener(BankListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
        // Section and position index into the adapter's grouped data, not into the flat list of
        // rows.
        BankBean bank = (BankBean) this.activity.adapter.getChild(section, position);
        Intent hintent = new Intent(this.activity, AddInvestActivity.class);
        hintent.putExtra("BankProject", bank);
        this.activity.startActivity(hintent);
        // The choice is saved after the next screen is started, and finish then removes the
        // picker, so going back skips it.
        this.activity.saveChosenBank(bank);
        this.activity.finish();
    }

    @Override
    public void onRowItemClick(AdapterView<?> parent, View view, int section, long id) {
    }

}
