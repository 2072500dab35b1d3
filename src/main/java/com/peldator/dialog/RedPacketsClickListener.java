package com.peldator.dialog;

import android.view.View;

class RedPacketsClickListener implements View.OnClickListener {

    final RedPacketsDialog dialog;

    RedPacketsClickListener(RedPacketsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A click only starts the opening animation; nothing closes here.
        this.dialog.playOpenAnimation();
    }
}
