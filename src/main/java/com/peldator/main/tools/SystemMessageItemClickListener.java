/*
 * Passes a row click to handleMessageClick. When it consumes the click, the in-memory message is
 * marked read and the list redrawn. Otherwise the clicked row's content expands or collapses in
 * place.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {

    final SystemMessageActivity activity;

    SystemMessageItemClickListener(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            final View view, int position, final long id) {
        if (activity.handleMessageClick(activity.adapter
                .getMessage(position))) {
            activity.adapter.getMessage(position).setRead(true);
            activity.adapter.notifyDataSetChanged();
            return;
        }
        activity.adapter.toggleExpand(position, view);
    }

}
