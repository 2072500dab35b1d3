/*
 * Scheduled-investment tab of the add-fund pager. The layout and a ScheduledFundViewModel for the
 * book id are created on the first onCreateView and reused afterwards. setFundInfo only forwards
 * the fund to the view model, without the focus change and delayed refresh that the purchase and
 * shorthand tabs perform.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.AddFundScheduledBinding;
import com.peldator.database.global.FundInfo;
import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

public class AddFundScheduledFragment extends BaseAddFundFragment {

	AddFundScheduledBinding binding;
	ScheduledFundViewModel viewModel;
	public AddFundScheduledFragment(String bookId) {
		super(bookId);
	}

	public AddFundScheduledFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_scheduled,
					container, false);
			viewModel = new ScheduledFundViewModel(getActivity(),
					bookId);
			binding.setViewModel(viewModel);
		}
		return binding.getRoot();
	}

	@Override
	public void setFundInfo(FundInfo fundInfo) {
		// Ignored until onCreateView has created the view model.
		if (viewModel != null) {
			viewModel.setFundInfo(fundInfo);
		}
	}

	@Override
	public String getTitle() {
		return "添加定投";
	}
}
