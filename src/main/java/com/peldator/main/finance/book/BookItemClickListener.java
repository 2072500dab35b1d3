/*
 * Routes taps on the book manager grid by the adapter's edit mode and the tapped position. Outside
 * edit mode, the last cell opens AddBookActivity and records a tracking event, and any other cell
 * posts a 1008 AccountBookMessage carrying that book on the default EventBus. In edit mode every
 * cell, the last one included, opens EditBookActivity with the tapped book as the AccountBook
 * extra.
 */
package com.peldator.main.finance.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.AccountBook;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.util.ZhugeTracker;

import org.greenrobot.eventbus.EventBus;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BookManagerFragment fragment;

    BookItemClickListener(BookManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!fragment.bookAdapter.isEditMode() && fragment.bookAdapter.getCount() - 1 == position) {
            fragment.startActivity(new Intent(fragment.getContext(),
                    AddBookActivity.class));
            ZhugeTracker.track("账本管理－添加账本");
        } else if (fragment.bookAdapter.isEditMode()) {
            Intent intent = new Intent(fragment.getContext(), EditBookActivity.class);
            intent.putExtra("AccountBook", (AccountBook) fragment.bookAdapter.getItem(position));
            fragment.startActivity(intent);
        } else {
            EventBus.getDefault().post(new AccountBookMessage(1008, (AccountBook) fragment.bookAdapter.getItem(position)));
        }
    }
}
