/*
 * Pager page for entering or editing a fixed deposit, backed by BankFixedViewModel. The binding is
 * inflated once. In edit mode the model gets the record and the scroll view loses its bottom
 * margin. reload submits and exits, and setBankBean applies a bank selected later.
 */
package com.peldator.main.finance.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddBankFixedBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;

public class AddBankFixedFragment extends AddBaseFragment {

    private FragmentAddBankFixedBinding binding;

    public AddBankFixedFragment() {
        super();
    }

    public AddBankFixedFragment(AccountBook book) {
        super(book);
    }

    public AddBankFixedFragment(AccountBook book,
            BankInvestRecord editRecord) {
        super(book, editRecord);
    }

    public AddBankFixedFragment(AccountBook book,
            BankBean creatDataModel) {
        super(book, creatDataModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_fixed, container, false);
            BankFixedViewModel vm = new BankFixedViewModel(getActivity(), book.getUuid());
            // Here the edit record is given to the model before the model is attached with setVm.
            // A preselected bank is applied after attaching.
            if(investRecord != null) {
                vm.setEditRecord(investRecord);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.scrollView
                        .getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
                binding.scrollView.setLayoutParams(params);
            }
            binding.setVm(vm);
            if(bankBean != null) {
                vm.setBankBean(bankBean);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void reload() {
        if(binding != null) {
            binding.getVm().submitAndExit();
        }
    }

    @Override
    public void setBankBean(BankBean bankBean) {
        // Skipped until the view exists or when the bank is null. Otherwise the principal input
        // takes focus, and a FragmentRefreshRunnable runs on the decor view 100 ms later.
        if(binding == null || bankBean == null ) {
            return;
        }
        binding.getVm().setBankBean(bankBean);
        binding.principalInput.requestFocus();
        getActivity().getWindow().getDecorView().postDelayed(new FragmentRefreshRunnable(this), 100);
    }

    @Override
    public String getTitle() {
        return "银行定期";
    }
}
