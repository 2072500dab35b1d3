/*
 * Closing the platform picker with an empty choice: a click returns RESULT_OK with an empty
 * "Platform" extra and then finishes the picker activity.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ClearPlatformClickListener implements View.OnClickListener {
    final PickerPlatformActivity activity;

    ClearPlatformClickListener(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The extra is present but empty, unlike a plain finish, which sets no result at all.
        intent.putExtra("Platform", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
