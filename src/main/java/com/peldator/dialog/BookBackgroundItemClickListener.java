package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

class BookBackgroundItemClickListener implements AdapterView.OnItemClickListener {

    final BookBackgroundDialog dialog;

    BookBackgroundItemClickListener(BookBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is passed as the background index; the dialog closes even with no
        // listener.
        if (this.dialog.listener != null) {
            this.dialog.listener.onItemClick(position);
        }
        this.dialog.dismiss();
    }
}
