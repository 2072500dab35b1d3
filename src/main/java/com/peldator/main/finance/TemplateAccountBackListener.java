/*
 * Click listener that finishes the TemplateAccountActivity it holds, closing the template list on
 * every tap.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Closes the template list.
 */
class TemplateAccountBackListener implements View.OnClickListener {
    final TemplateAccountActivity activity;

    TemplateAccountBackListener(TemplateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
