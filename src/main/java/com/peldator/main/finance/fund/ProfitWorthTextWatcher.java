/*
 * After each change to the profit text, asks the view model to recompute the principal, but only
 * while the profit field has focus, so text set in that field while another field is focused does
 * not trigger it.
 */
package com.peldator.main.finance.fund;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the principal from the profit text while the profit field has focus.
 */
class ProfitWorthTextWatcher implements TextWatcher {
	final AddFundShorthandFragment fragment;

	ProfitWorthTextWatcher(AddFundShorthandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (fragment.binding.profitWorthEdit.isFocused()) {
			fragment.viewModel.updatePrincle();
		}
	}
}
