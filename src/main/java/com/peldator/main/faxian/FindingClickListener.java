/*
 * Click handler that keeps a FindingFragment reference; its onClick body is empty, so clicks have
 * no effect.
 */
package com.peldator.main.faxian;

import android.view.View;

class FindingClickListener implements View.OnClickListener {
    final FindingFragment fragment;

    FindingClickListener(FindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
