/*
 * Click listener that opens TemplateAddActivity from TemplateAccountActivity; the template list
 * stays on the back stack because it is not finished here.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.detail.TemplateAddActivity;

/**
 * Opens the screen that adds a template.
 */
class AddTemplateListener implements View.OnClickListener {
    final TemplateAccountActivity activity;

    AddTemplateListener(TemplateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TemplateAddActivity.class));
    }
}
