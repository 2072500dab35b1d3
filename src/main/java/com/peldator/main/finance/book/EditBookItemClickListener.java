/*
 * Tapping a cell in EditBookActivity's background grid selects it in the activity's adapter and
 * redraws the grid; tapping the cell that is already selected does nothing, so no redraw happens.
 */
package com.peldator.main.finance.book;

import android.view.View;
import android.widget.AdapterView;

class EditBookItemClickListener implements AdapterView.OnItemClickListener {
    final EditBookActivity activity;

    EditBookItemClickListener(EditBookActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter.getSelectedIndex() != position) {
            activity.adapter.setSelect(position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
