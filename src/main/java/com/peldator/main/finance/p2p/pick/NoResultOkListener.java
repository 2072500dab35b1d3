/*
 * Confirms a custom platform name typed after a search found nothing. It opens AddInvestActivity
 * marked as user-defined with that name, then closes both the dialog and the platform list.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Intent;
import android.view.View;

import com.peldator.dialog.InputTextDialog;
import com.peldator.main.finance.AddInvestActivity;

class NoResultOkListener implements View.OnClickListener {

    final NoResultClickListener parent;

    final InputTextDialog dialog;

    NoResultOkListener(NoResultClickListener noResultClickListener, InputTextDialog inputTextDialog) {
        this.parent = noResultClickListener;
        this.dialog = inputTextDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, AddInvestActivity.class);
        intent.putExtra("isOwnDefine", true);
        intent.putExtra("PlatformName", dialog.getInputText());
        parent.activity.startActivity(intent);
        dialog.dismiss();
        // Finishing the list here means that backing out of AddInvestActivity skips the platform
        // list.
        parent.activity.finish();
    }
}
