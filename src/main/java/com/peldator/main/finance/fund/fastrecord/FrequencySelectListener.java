/*
 * Maps the menu choice to a repeat code in the order showFrequencyPicker lists them: 0 to "1w", 1
 * to "2w", anything else to "1m".
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.dialog.MenuChooseDialog;

class FrequencySelectListener implements MenuChooseDialog.OnItemSelectedListener {

	final ScheduledFundViewModel owner;

	FrequencySelectListener(ScheduledFundViewModel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int position, Object object) {
		String repeatMode = "1m";
		if (position == 0) {
			repeatMode = "1w";
		} else if (position == 1) {
			repeatMode = "2w";
		}
		// Only a real change resets the debit day to 1, because the day list differs by frequency.
		if (!repeatMode.equals(owner.frequency)) {
			owner.setFrequency(repeatMode);
			owner.setDebitDateNum(1);
		}
	}
}
