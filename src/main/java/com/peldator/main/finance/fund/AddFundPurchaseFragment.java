/*
 * Purchase tab of the add-fund pager: on its first onCreateView it inflates the layout and binds a
 * FundPurchaseViewModel built for the base class's book id. A chosen fund arrives through
 * setFundInfo, which fills the view model, focuses the principal field and posts an
 * AddPurchaseRefreshRunnable 100 ms later.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddFundPurchaseBinding;
import com.peldator.database.global.FundInfo;
import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

public class AddFundPurchaseFragment extends BaseAddFundFragment {

	private FundPurchaseViewModel viewModel;
	private FragmentAddFundPurchaseBinding binding;

	public AddFundPurchaseFragment(String bookId) {
		super(bookId);
	}

	public AddFundPurchaseFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The binding and view model survive view recreation by the pager, so later calls return
		// the same root and keep the entered values.
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_purchase, container, false);
			viewModel = new FundPurchaseViewModel(getActivity(), bookId);
			binding.setViewModel(viewModel);
		}
		return binding.getRoot();
	}

	@Override
	public void setFundInfo(FundInfo fundInfo) {
		// Before the first onCreateView there is no view model, and the fund is dropped.
		if (viewModel != null) {
			viewModel.setFundInfo(fundInfo);
			binding.principle.requestFocus();
			getActivity().getWindow().getDecorView()
					.postDelayed(new AddPurchaseRefreshRunnable(this), 100L);
		}
	}

	@Override
	public String getTitle() {
		return "添加申购";
	}

}
