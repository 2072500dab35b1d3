/*
 * While the principal field has focus, recomputes holding profit on the shorthand form as shares
 * times the current value minus the principal, then writes its size and sign back to the view
 * model.
 */
package com.peldator.main.finance.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

class ProfitWorthWatcher implements TextWatcher {
	final AddFundShorthandFragment fragment;

	ProfitWorthWatcher(AddFundShorthandFragment fragment) {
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
		if (fragment.binding.principalInput.isFocused()) {
			// only calculate when share and net worth have valid values
			if (fragment.viewModel.getMode() == 0 || StringUtil.isEmpty2(fragment.viewModel.getShares())) {
				fragment.viewModel.setProfitWorth("");
			} else {
				String input = editable.toString();
				float s = 0, h = 0, p = 0;
				try {
					if (StringUtil.isEmpty2(input)) {
						s = 0;
					} else {
						s = Float.parseFloat(input.replaceAll(",", "").replaceAll(" ", ""));
					}
					h = Float.parseFloat(fragment.viewModel.getShares());
					if (h <= 0) {
						// Non-positive shares return without touching the current profit.
						return;
					}
					// getMode() is divided by 10000: 1000 shares with 15000 give 1500, and
					// subtracting a principal of 1200 leaves a profit of 300, shown with the
					// positive flag on.
					p = h * fragment.viewModel.getMode() / 10000;
					// 盈亏 = 持仓份额 * 当前净值 - 申购金额
					p -= s;
				} catch (Exception e) {
					fragment.viewModel.setProfitWorth("");
					return;
				}
				if (p < 0) {
					fragment.viewModel.setPositive(false);
					p = -p;
				} else {
					fragment.viewModel.setPositive(true);
				}
				fragment.viewModel.setProfitWorth(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(p));
			}
		}
	}
}
