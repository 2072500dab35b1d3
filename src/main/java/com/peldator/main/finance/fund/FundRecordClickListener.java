/*
 * Opens the fund detail screen for a tapped row of the fund book list, passes the chosen record as
 * the InVestFundRecord extra and records a tracking event.
 */
package com.peldator.main.finance.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.InVestFundRecord;
import com.peldator.util.ZhugeTracker;

class FundRecordClickListener implements AdapterView.OnItemClickListener {
	final FundBookFragment host;

	FundRecordClickListener(FundBookFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// position 0 is the list header
			return;
		}
		// The header takes list position 0, so positions run one ahead of adapter indices:
		// position 1 maps to record 0.
		InVestFundRecord record = host.adapter.getRecord(position - 1);
		Intent intent = new Intent(host.getContext(), FundFinanceDetailActivity.class);
		intent.putExtra("InVestFundRecord", record);
		host.getActivity().startActivity(intent);
		ZhugeTracker.track("进入基金详情");
	}
}
