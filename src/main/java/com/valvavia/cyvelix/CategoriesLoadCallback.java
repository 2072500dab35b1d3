/*
 * Handles the reply to a help-center categories request: both outcomes close the progress dialog,
 * and only success passes the body to the activity to parse under "categories".
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class CategoriesLoadCallback implements ResponseCallback {

    final HelpCenterActivity activity;

    CategoriesLoadCallback(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is closed before parsing, so it goes away even if parsing fails.
        activity.dismissDialog();
        activity.parseListResponse(response, "categories");
    }

    @Override
    public void onFailure(String response) {
        activity.dismissDialog();
    }

}
