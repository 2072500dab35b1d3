/*
 * Handles a tap on the value date column of a platform group's header row. It toggles that
 * platform's sort type between 0 and 1, updates the header's three sort icons, re-sorts the
 * group's records and redraws the list.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.R;
import com.peldator.database.op.InVestPlatfromLocalSort;

class ValueDateSortClickListener implements View.OnClickListener {
    final P2pBookExpandListAdapter adapter;
    final int groupPosition;
    ValueDateSortClickListener(P2pBookExpandListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {

        // The header layout was tagged with its ItemHolder in getChildView, so the icons of the
        // same header row are reachable from here.
        P2pBookExpandListAdapter.ItemHolder holder = (P2pBookExpandListAdapter.ItemHolder) v.getTag();
        holder.principalSortImage.setImageResource(R.drawable.icon_order_none);
        holder.interestSortImage.setImageResource(R.drawable.icon_order_none);
        holder.valueDateSortImage.setImageResource(R.drawable.icon_order_desc);

        int oldSortType = 0;
        InVestPlatfromLocalSort where = adapter.getSort(groupPosition);
        // Only a current type of 0 flips to 1, with the ascending icon. Any other type, such as 4
        // left by the interest column, becomes 0 with the descending icon.
        if (where.getSortType() == 0) {
            oldSortType = 1;
            holder.valueDateSortImage.setImageResource(R.drawable.icon_order_asc);
        }
        where.setSortType(oldSortType);
        adapter.sortRecords(groupPosition, oldSortType);
        adapter.notifyDataSetChanged();
    }
}
