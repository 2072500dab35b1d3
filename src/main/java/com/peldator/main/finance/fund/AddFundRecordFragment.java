/*
 * Record-entry page for a fund book. Its view holds a view pager, whose adapter supplies the
 * purchase, scheduled and shorthand tabs for the book's UUID, and a FundTabViewModel that is
 * handed that pager. A fund picked elsewhere arrives through onNewIntent as the "FundInfo" extra
 * and goes to whichever tab is showing.
 */
package com.peldator.main.finance.fund;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddFundRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.global.FundInfo;
import com.peldator.main.finance.book.BaseAddRecordFragment;
import com.peldator.main.finance.fund.fastrecord.FundTabViewModel;

public class AddFundRecordFragment extends BaseAddRecordFragment {

	private FragmentAddFundRecordBinding binding;
	private AddFundPagerAdpter pagerAdapter;

	public AddFundRecordFragment(AccountBook book) {
		super(book);
	}

	public AddFundRecordFragment(AccountBook book, InVestFundRecord record) {
		super(book);
		// Requires super(book) to have set an arguments bundle, since getArguments() is written to
		// directly; the record is stored under "InVestFundRecord".
		getArguments().putSerializable("InVestFundRecord", record);
	}

	public AddFundRecordFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_record,
					container, false);
			FundTabViewModel model = new FundTabViewModel();
			binding.setViewModel(model);
			model.setFragmentViewPager(binding.fundAddViewpager);
			pagerAdapter = new AddFundPagerAdpter(getChildFragmentManager(), book.getUuid());
			binding.fundAddViewpager.setAdapter(pagerAdapter);
		}
		return binding.getRoot();
	}

	@Override
	public void reload() {

	}

	@Override
	public void onNewIntent(Intent intent) {
		FundInfo fundInfo = (FundInfo) intent
				.getSerializableExtra("FundInfo");
		// Nothing is forwarded before the view exists, because the pager adapter is created
		// together with the binding; the target tab is the pager's current item.
		if (fundInfo != null && binding != null) {
			((BaseAddFundFragment) pagerAdapter
					.getFragment(binding.fundAddViewpager.getCurrentItem()))
					.setFundInfo(fundInfo);
		}
	}

	@Override
	public String getTitle() {
		return "添加基金";
	}

}
