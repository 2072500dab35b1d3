/*
 * When the principal field has focus and holds text that StringUtil.isEmpty2 does not count as
 * empty, clears the profit through the view model.
 */
package com.peldator.main.finance.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldator.util.StringUtil;

/**
 * Principal and profit are filled in one at a time: typing into one clears the other.
 */
class ShorthandFirstFieldWatcher implements TextWatcher {
	final ModifyShorthandActivity activity;

	ShorthandFirstFieldWatcher(ModifyShorthandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// If clearing profit changes its field, ShorthandSecondFieldWatcher skips it because that
		// field lacks focus; emptying principal leaves profit alone.
		if (activity.binding.principleEdit.isFocused() && !StringUtil.isEmpty2(editable.toString())) {
			activity.viewModel.setProfitWorth("");
		}
	}
}
