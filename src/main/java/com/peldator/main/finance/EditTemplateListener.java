/*
 * Click listener that flips the delete mode of TemplateAccountActivity's adapter; each tap toggles
 * it, so two taps restore the previous mode.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Turns the list's delete mode on or off.
 */
class EditTemplateListener implements View.OnClickListener {
    final TemplateAccountActivity activity;

    EditTemplateListener(TemplateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.toggleDeleteMode();
    }
}
