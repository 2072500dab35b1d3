package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.AccountBook;

class BookSwitchItemClickListener implements AdapterView.OnItemClickListener {

    final BookSwitchDialog dialog;

    BookSwitchItemClickListener(BookSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AccountBook item = this.dialog.adapter.getBook(position);
        // Without a listener the click does nothing and the dialog stays open; with one, it
        // reports the book and then dismisses.
        if (this.dialog.listener != null) {
            this.dialog.listener.onClick(item);
            this.dialog.dismissAllowingStateLoss();
        }
    }
}
