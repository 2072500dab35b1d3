/*
 * Shorthand tab of the add-fund pager. On first view creation it binds a FastRecordViewModel for
 * the book id, gives it the profit-worth edit view, and attaches text watchers to the principal
 * and profit-worth inputs. Choosing a fund fills the view model, moves focus to the shares field
 * and posts a ShorthandRefreshRunnable 100 ms later.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.AddFundShorthandBinding;
import com.peldator.database.global.FundInfo;
import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

public class AddFundShorthandFragment extends BaseAddFundFragment {

	AddFundShorthandBinding binding;
	FastRecordViewModel viewModel;

	public AddFundShorthandFragment(String bookId) {
		super(bookId);
	}

	public AddFundShorthandFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_shorthand,
					container, false);
			viewModel = new FastRecordViewModel(getActivity(),
					bookId);
			// The view model receives the edit view itself, not just bound values, so it can act
			// on that field directly.
			viewModel.setProfitWorthView(binding.profitWorthEdit);
			binding.setViewModel(viewModel);
			binding.principalInput.addTextChangedListener(new ProfitWorthWatcher(
					this));
			binding.profitWorthEdit
					.addTextChangedListener(new ProfitWorthTextWatcher(this));
		}
		return binding.getRoot();
	}

	@Override
	public void setFundInfo(FundInfo fundInfo) {
		// No-op until onCreateView has created both the view model and the binding, which this
		// method also uses.
		if (viewModel != null) {
			viewModel.setFundInfo(fundInfo);
			binding.sharesEdit.requestFocus();
			getActivity().getWindow().getDecorView()
					.postDelayed(new ShorthandRefreshRunnable(this), 100L);

		}
	}

	@Override
	public String getTitle() {
		return "快速记";
	}

}
