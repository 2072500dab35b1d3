/*
 * Opens ProjectDetailActivity for one record, passing it as the "InVestPrjRecord" extra, then logs
 * a tracking event. The record is fixed when getChildView creates the listener, and each bind
 * creates a new one.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.ZhugeTracker;

class ProjectDetailClickListener2 implements View.OnClickListener {
    final P2pBookExpandListAdapter adapter;
    final InVestPrjRecord record;

    ProjectDetailClickListener2(P2pBookExpandListAdapter adapter, InVestPrjRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProjectDetailActivity.class);
        intent.putExtra("InVestPrjRecord", record);
        adapter.context.startActivity(intent);
        ZhugeTracker.track("在投平台-平台图标");
    }
}
