/*
 * Turns each click on the view it is attached to into a call to the held activity's save method.
 */
package com.peldator.main.finance.detail;

import android.view.View;

/**
 * Saves the template form.
 */
class TemplateSaveListener implements View.OnClickListener {
    final TemplateAddActivity activity;

    TemplateSaveListener(TemplateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
