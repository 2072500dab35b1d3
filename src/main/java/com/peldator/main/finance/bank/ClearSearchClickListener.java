/*
 * Opens the custom-bank dialog on the bank list screen, filled in with whatever is typed in its
 * search view.
 */
package com.peldator.main.finance.bank;

import android.view.View;

class ClearSearchClickListener  implements View.OnClickListener {
    final BankListActivity activity;

    ClearSearchClickListener(BankListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCustomDialog(activity.searchView.getSearchText());
    }


}
