package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final MenuPopupWindow dialog;

    SelectItemClickListener(MenuPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional; the menu dismisses after any item click whether or not one is
        // set.
        if (this.dialog.itemClickListener != null) {
            this.dialog.itemClickListener.onItemClick(this.dialog.adapter.getItemText(position));
        }
        this.dialog.dismiss();
    }
}
