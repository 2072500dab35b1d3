/*
 * Opens CreditActivity with the "login" extra set to true. It then finishes the red envelopes
 * screen, so backing out of the credit screen does not return to it.
 */
package com.peldator.main.tools;

import android.content.Intent;
import android.view.View;

import com.peldator.main.my.CreditActivity;

class RedEnvelopesLoginListener implements View.OnClickListener {

    final RedEnvelopesActivity activity;

    RedEnvelopesLoginListener(final RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CreditActivity.class);
        intent.putExtra("login", true);
        activity.startActivity(intent);
        activity.finish();
    }

}
