/*
 * Opens the detail screen for one row of the statistics list, passing the record as the
 * "InVestPrjRecord" extra. The record is fixed when the listener is built, so each row needs its
 * own instance.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;

class ProjectItemClickListener implements View.OnClickListener {
    final PlatformStatisticsActivity.RecordAdapter holder;
    final InVestPrjRecord record;

    ProjectItemClickListener(PlatformStatisticsActivity.RecordAdapter outer, InVestPrjRecord rr) {
        this.holder = outer;
        this.record = rr;
    }

    @Override
    public void onClick(View v) {
        Intent intent_details = new Intent(holder.outer.activity, ProjectDetailActivity.class);
        intent_details.putExtra("InVestPrjRecord", record);
        holder.outer.startActivity(intent_details);
    }
}
