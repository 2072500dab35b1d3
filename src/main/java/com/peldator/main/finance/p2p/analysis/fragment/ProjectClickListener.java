/*
 * Opens ProjectDetailActivity for a child row's project record, passing the record as the
 * "InVestPrjRecord" extra, and logs a tracking event through ZhugeTracker.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.util.ZhugeTracker;

class ProjectClickListener implements android.view.View.OnClickListener {
    final MonthlyIncomeAdapter adapter;
    final InVestPrjRecord record;

    ProjectClickListener(MonthlyIncomeAdapter monthlyincomeadapter, InVestPrjRecord investprjrecord) {
        adapter = monthlyincomeadapter;
        record = investprjrecord;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProjectDetailActivity.class);
        intent.putExtra("InVestPrjRecord", record);
        // Started from the adapter's context, which the adapter requires to be an Activity, so no
        // new-task flag is needed.
        adapter.context.startActivity(intent);
        ZhugeTracker.track("报表分析-项目");
    }
}
