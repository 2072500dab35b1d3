/*
 * Opens the project detail screen for the record behind a tapped platform child row. The record
 * goes in the "InVestPrjRecord" extra, and the activity is started from the adapter's context,
 * followed by a tracking event.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.util.ZhugeTracker;

class PlatformProjectClickListener implements View.OnClickListener {
    final InVestPrjRecord record;
    final PlatformGroupAdapter adapter;

    PlatformProjectClickListener(PlatformGroupAdapter adapter, InVestPrjRecord r) {
        this.adapter = adapter;
        this.record = r;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProjectDetailActivity.class);
        intent.putExtra("InVestPrjRecord", record);
        adapter.context.startActivity(intent);
        ZhugeTracker.track("在投平台-平台图标");
    }
}
