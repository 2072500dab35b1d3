/*
 * Checkbox handler for the P2P calculator. Unchecking resets the repayment method to the first
 * entry of the new_list_ways_repay array, shows it and updates the UI; checking does nothing here.
 */
package com.peldator.main.faxian;

import android.widget.CompoundButton;

import com.peldator.R;

class RepayWayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final P2PCalculatorActivity activity;

	RepayWayCheckListener(P2PCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		if (!isChecked) {
			String[] RepayWay = activity.context.getResources().getStringArray(R.array.new_list_ways_repay);
			activity.repayWayText.setText(RepayWay[0]);
			activity.updateRepayWayUi(RepayWay[0], 0);
		}
	}
}
