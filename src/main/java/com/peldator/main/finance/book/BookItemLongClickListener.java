/*
 * Long-pressing a grid cell starts the DynamicGridView's drag editing at that position, but only
 * while the book adapter is already in edit mode; the press is always reported as consumed.
 */
package com.peldator.main.finance.book;

import android.view.View;
import android.widget.AdapterView;

class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookManagerFragment fragment;

    BookItemLongClickListener(BookManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.bookAdapter.isEditMode()) {
            fragment.binding.bookGridView.startEditMode(position);
        }
        return true;
    }
}
