/*
 * Finishes TemplateAddActivity on a back tap, dropping whatever the form holds.
 */
package com.peldator.main.finance.detail;

import android.view.View;

/**
 * Closes the template form without saving.
 */
class TemplateAddBackListener implements View.OnClickListener {
    final TemplateAddActivity activity;

    TemplateAddBackListener(TemplateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
