/*
 * Opens the project detail screen for the record behind a tapped month-trend row. The record goes
 * in the "InVestPrjRecord" extra, the activity starts from the adapter's context, and a tracking
 * event with its own label is logged.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.util.ZhugeTracker;

class TrendsProjectClickListener implements View.OnClickListener {
    final InVestPrjRecord record;
    final InvestTrendsAdapter adapter;

    TrendsProjectClickListener(InvestTrendsAdapter adapter, InVestPrjRecord r) {
        this.adapter = adapter;
        this.record = r;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProjectDetailActivity.class);
        intent.putExtra("InVestPrjRecord", record);
        adapter.context.startActivity(intent);
        ZhugeTracker.track("报表分析-项目");
    }
}
