/*
 * Switches from TemplateAccountActivity to AddInvestActivity with AccountBookType set to P2P, then
 * finishes the template screen so that back does not return to it.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.view.View;

/**
 * Leaves template recording for the normal P2P record screen.
 */
class NormalAccountListener implements View.OnClickListener {
    final TemplateAccountActivity activity;

    NormalAccountListener(TemplateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("AccountBookType", "P2P");
        activity.startActivity(intent);
        activity.finish();
    }
}
