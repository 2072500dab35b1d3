/*
 * Click listener for the list's foot view that starts TemplateAddActivity from
 * TemplateAccountActivity; the list stays open underneath because it is not finished.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.detail.TemplateAddActivity;

/**
 * The list's foot view adds a template, like the add button.
 */
class FootViewClickListener implements View.OnClickListener {
    final TemplateAccountActivity activity;

    FootViewClickListener(TemplateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TemplateAddActivity.class));
    }
}
