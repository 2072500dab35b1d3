/*
 * On a tap in the add-book list it creates and saves a book of the tapped type, refreshes the
 * application's investment projects and closes the screen. 300 ms later AddBookMessageHandler
 * posts the new book with code 1000; fund books are also logged to the tracker.
 */
package com.peldator.main.finance.book;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.DybApplication;
import com.peldator.util.MainHandler;
import com.peldator.util.ZhugeTracker;

class AddBookItemClickListener implements AdapterView.OnItemClickListener {
    final AddBookActivity activity;

    AddBookItemClickListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AccountBook book = AccountBookOp.creatAccountBook(activity.adapter.getItemAt(position).getType());
        AccountBookOp.saveBook(book);
        DybApplication.getInstance().refreshInvestPrjs();
        // The delayed message is queued before finish(), so the new book is announced after the
        // screen has started closing.
        MainHandler.sendWhatDelayed(1222, 300L, new AddBookMessageHandler(this, book));
        activity.finish();
        if ("FUN".equals(book.getType())) {
            ZhugeTracker.track("添加基金账本");
        }
    }
}
