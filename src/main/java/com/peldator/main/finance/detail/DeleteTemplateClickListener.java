/*
 * Closes the drawers of ProjectAddActivity, then starts TemplateAccountActivity.
 */
package com.peldator.main.finance.detail;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.TemplateAccountActivity;

/**
 * Opens the template list of TemplateAccountActivity, where templates are deleted, from the template
 * drawer of ProjectAddActivity.
 */
class DeleteTemplateClickListener implements View.OnClickListener {
    final ProjectAddActivity activity;

    DeleteTemplateClickListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing first means the drawer is already shut when the user comes back from the
        // template list.
        activity.drawerLayout.closeDrawers();
        activity.startActivity(new Intent(activity, TemplateAccountActivity.class));
    }
}
