/*
 * Handles a tap on the interest column of a platform group's header row. It toggles that
 * platform's sort type between 4 and 5, updates the header's three sort icons, re-sorts the
 * group's records and redraws the list.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.R;
import com.peldator.database.op.InVestPlatfromLocalSort;

class InterestSortClickListener implements View.OnClickListener {
    final P2pBookExpandListAdapter adapter;
    final int groupPosition;
    InterestSortClickListener(P2pBookExpandListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {

        P2pBookExpandListAdapter.ItemHolder holder = (P2pBookExpandListAdapter.ItemHolder) v.getTag();
        holder.principalSortImage.setImageResource(R.drawable.icon_order_none);
        holder.interestSortImage.setImageResource(R.drawable.icon_order_desc);
        holder.valueDateSortImage.setImageResource(R.drawable.icon_order_none);

        int oldSortType = 4;
        InVestPlatfromLocalSort where = adapter.getSort(groupPosition);
        // Only a current type of 4 flips to 5, with the ascending icon. Any other type, such as 0
        // left by the value date column, becomes 4 with the descending icon.
        if (where.getSortType() == 4) {
            oldSortType = 5;
            holder.interestSortImage.setImageResource(R.drawable.icon_order_asc);

        }
        where.setSortType(oldSortType);
        adapter.sortRecords(groupPosition, oldSortType);
        adapter.notifyDataSetChanged();
    }
}
