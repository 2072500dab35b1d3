/*
 * Click listener that dismisses its FinanceFragmentGuideDialog.
 */
package com.peldator.dialog;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
    final FinanceFragmentGuideDialog dialog;

    GuideDismissClickListener(FinanceFragmentGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
