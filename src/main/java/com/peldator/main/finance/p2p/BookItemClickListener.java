/*
 * Routes a tap on a period row of a P2P book fragment to a list screen. Payment-related period
 * keys open InvestStageListActivity and investment-related keys open InvestRecordListActivity.
 * Both get the fragment's account book and the tapped key as extras.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final P2PBookFragment fragment;

    BookItemClickListener(P2PBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        String type =  fragment.periodsAdapter.getEntry(position);
        // Any key not listed here leaves intent null, so the tap does nothing.
        switch (type) {
            case "type_today_wait_payment":
            case "key_7day_wait_payment":
            case "key_30day_wait_payment":
            case "type_cur_month_payment":
            case "type_cur_week_payment":
                intent = new Intent(fragment.getActivity(), InvestStageListActivity.class);
                break;

            case "type_today_invest":
            case "type_cur_week_invest":
            case "type_cur_month_invest":
                intent = new Intent(fragment.getActivity(), InvestRecordListActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            // Receivers read these extras by exactly the keys "AccountBook" and "type".
            intent.putExtra("AccountBook",
                    fragment.book);
            intent.putExtra("type",
                    fragment.periodsAdapter.getEntry(position));
            fragment.startActivity(intent);
        }
    }
}
