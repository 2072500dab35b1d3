/*
 * Toggles one tag in the activity's tags list and restyles the clicked TextView: white and
 * selected when on, gray and unselected when off.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.widget.TextView;

import com.peldator.http.pojo.finance.PlatformTag;

class TagSelectClickListener implements View.OnClickListener {
    final PlatformCommentActivity activity;
    TagSelectClickListener(PlatformCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tagView = (TextView) v;
        // The view's tag must hold the Integer index of its entry in activity.tags.
        int index = (Integer) tagView.getTag();
        PlatformTag platformTag = activity.tags.get(index);
        activity.tags.get(index).isSelecet = !platformTag.isSelecet;

        // platformTag is the same object that was just toggled, so this check reads the new state.
        if (platformTag.isSelecet) {
            tagView.setTextColor(0xffffffff);
            tagView.setSelected(true);
        } else {
            tagView.setSelected(false);
            tagView.setTextColor(0xff9b9b9b);
        }
    }
}
