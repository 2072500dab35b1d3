/*
 * Returns the platform chosen from the picker list. A tapped row is mapped to a platform in the
 * activity's adapter, and that platform's nameCn goes back as the "Platform" extra with RESULT_OK
 * before the picker finishes.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.InVestPlatfrom;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {
    final PickerPlatformActivity activity;

    PlatformItemClickListener(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first row is the list header
        if (position != 0) {
            // The header occupies row 0, so the adapter index is position minus one; for example,
            // tapping row 3 picks adapter item 2.
            InVestPlatfrom mInvestPlatform = activity.adapter.getPlatform(position - 1);
            Intent intent = new Intent();
            intent.putExtra("Platform", mInvestPlatform.getNameCn());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
