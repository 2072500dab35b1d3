/*
 * Container screen for adding or editing a bank investment. It hosts a ViewPager of
 * AddBaseFragment pages from AddBankPagerAdpter and forwards bank picks and submits to the page
 * currently shown. Editing shows a single page with the tabs hidden. Adding shows three pages,
 * optionally seeded with a collected bank. Constructor inputs are stored in the argument bundle
 * and read back in onCreate and onCreateView.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddBankRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.main.finance.book.BaseAddRecordFragment;

public class AddBankFragment extends BaseAddRecordFragment {
    private FragmentAddBankRecordBinding binding;
    private AddBankPagerAdpter pagerAdapter;
    private BankInvestRecord investRecord;

    public AddBankFragment() {
        super();
    }

    public AddBankFragment(AccountBook book) {
        super(book);
    }

    /**
     * Expects getArguments to be non-null after super(book). The record is stored under
     * BankInvestRecord and read back in onCreate.
     */
    public AddBankFragment(AccountBook book, BankInvestRecord editRecord) {
        super(book);
        Bundle args = getArguments();
        args.putSerializable("BankInvestRecord", editRecord);

    }

    public AddBankFragment(AccountBook book,
            BankCollectBean bankBean) {
        super(book);
        Bundle args = getArguments();
        args.putSerializable("BankCollectBean", bankBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A null record here means add mode, which decides in onCreateView between the single edit
        // page and the three add pages.
        investRecord = (BankInvestRecord) args.getSerializable("BankInvestRecord");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_record, container,
                    false);
            BankTabViewModel viewModel;
            if(investRecord != null) {
                // The adapter gets one page matching the record's type. With nothing to switch
                // between, the tab group is hidden and the model is built with true.
                pagerAdapter = new AddBankPagerAdpter(getChildFragmentManager(), book, investRecord);
                binding.tabGroup.setVisibility(View.GONE);
                viewModel = new BankTabViewModel(true);
            } else {
                viewModel = new BankTabViewModel(false);
                Bundle args = getArguments();
                // The collected bank may be null, in which case the adapter builds the three pages
                // without a preselected bank.
                BankCollectBean creatDataModel = (BankCollectBean) args
                        .getSerializable("BankCollectBean");

                pagerAdapter = new AddBankPagerAdpter(getChildFragmentManager(), book, creatDataModel);
            }
            binding.setViewModel(viewModel);
            viewModel.setFragmentViewPager(binding.viewPager);
            binding.viewPager.setAdapter(pagerAdapter);
        }
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return "AddBankFragment";
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A BankProject extra from a later intent goes only to the page at the pager's current
        // position. It is dropped if the bean, binding or adapter is missing.
        BankBean bankBean = (BankBean) intent
                .getSerializableExtra("BankProject");
        if (null != bankBean && null != binding && null != pagerAdapter) {
            AddBaseFragment addBaseFragment = pagerAdapter.getFragment(binding.viewPager
                    .getCurrentItem());

            addBaseFragment.setBankBean(bankBean);
        }
    }

    @Override
    public void reload() {
        // Only the page currently shown submits its form. The other pages' input is not submitted.
        if(binding != null && pagerAdapter != null) {
            AddBaseFragment baseFragment = pagerAdapter.getFragment(binding.viewPager
                    .getCurrentItem());
            baseFragment.reload();
        }
    }
}
