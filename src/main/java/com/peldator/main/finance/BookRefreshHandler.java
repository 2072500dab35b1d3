/*
 * Handler callback that, for every message, walks the adapter's book fragments and calls
 * update(1007) on each whose book type is COLLECT or MANAGER. Fragments with no book or another
 * type are skipped.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

import com.peldator.main.finance.book.BaseBookFragment;

class BookRefreshHandler implements Handler.Callback {
    final FinancePagerAdapter adapter;

    BookRefreshHandler(FinancePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        for (BaseBookFragment fragment : adapter.fragments) {
            if (fragment.getBook() != null && ("COLLECT".equals(fragment.getBook().getType()) || "MANAGER".equals(fragment.getBook().getType()))) {
                fragment.update(1007);
            }
        }
        return false;
    }
}
