/*
 * Keeps a PresentsAdapter reference; its onClick body is empty, so a click on the bound view has
 * no effect.
 */
package com.peldator.main.my;

import android.view.View;

class PresentsClickListener implements View.OnClickListener {
    final PresentsAdapter adapter;

    PresentsClickListener(PresentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
