/*
 * Opens the statistics screen for one platform row of PlatformSummaryAdapter, passing the account
 * book, the platform name and the same ColorUtil colour the row shows, then records a tracking
 * event. The position is captured when the row is bound, and getView makes a new listener on each
 * bind, so a recycled row never keeps an old position.
 */
package com.peldator.main.finance.p2p.analysis;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.p2p.PlatformStatisticsActivity;
import com.peldator.util.ColorUtil;
import com.peldator.util.ZhugeTracker;

class PlatformClickListener implements View.OnClickListener {

    final PlatformSummaryAdapter adapter;
    final int position;

    PlatformClickListener(PlatformSummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlatformStatisticsActivity.class);
        intent.putExtra("AccountBook", adapter.book);
        intent.putExtra("platform_name", adapter.getSummary(position).platformname);
        intent.putExtra("platform_color", ColorUtil.getColor(position));
        adapter.context.startActivity(intent);
        ZhugeTracker.track("资金分布-平台列表");
    }
}
