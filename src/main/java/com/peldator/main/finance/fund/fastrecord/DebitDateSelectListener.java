/*
 * Stores the popup's zero-based pick as a one-based debit day, so the first entry, a weekday or
 * "1日", becomes 1.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.dialog.LoopPopupWindow;

class DebitDateSelectListener implements  LoopPopupWindow.PickCompletedListener {

	final ScheduledFundViewModel owner;

	DebitDateSelectListener(ScheduledFundViewModel owner) {
		this.owner = owner;
	}

	@Override
	public void onPickedCompleted(int position) {
		owner.setDebitDateNum(position + 1);
	}

}
