/*
 * Pager page for entering or editing a current deposit, built on AddBaseFragment, which supplies
 * the book, edit record and preselected bank. Its BankInvestEditViewModel is created once and
 * primed with whichever of those exist. reload submits the form, and setBankBean applies a bank
 * picked later.
 */
package com.peldator.main.finance.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.AddBankCurrentBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;

public class AddBankCurrentFragment extends AddBaseFragment {

    private AddBankCurrentBinding binding;

    public AddBankCurrentFragment() {
        super();
    }

    public AddBankCurrentFragment(AccountBook book) {
        super(book);
    }

    public AddBankCurrentFragment(AccountBook book,
            BankInvestRecord editRecord) {
        super(book, editRecord);

    }

    public AddBankCurrentFragment(AccountBook book,
            BankBean creatDataModel) {
        super(book, creatDataModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is inflated only on the first call. Later calls return the same root, so the
        // model and entered values are kept when the pager rebuilds this page's view.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_current, container, false);
            BankInvestEditViewModel viewModel = new BankInvestEditViewModel(getActivity(),
                    book.getUuid());
            if(investRecord != null) {
                viewModel.setEditRecord(investRecord);
            }
            binding.setVm(viewModel);
            if(bankBean != null) {
                viewModel.setBankBean(bankBean);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void reload() {
        if(binding != null) {
            binding.getVm().submitAndFinish();
        }
    }

    @Override
    public void setBankBean(BankBean bankBean) {
        // Ignored before the view exists or for a null bank. Otherwise the balance field takes
        // focus, and a BankCurrentRefreshTask is posted on the window's decor view 100 ms later.
        if(binding == null || bankBean == null ) {
            return;
        }
        binding.getVm().setBankBean(bankBean);
        binding.balanceEdit.requestFocus();
        getActivity().getWindow().getDecorView().postDelayed(new BankCurrentRefreshTask(this), 100);
    }

    @Override
    public String getTitle() {
        return "AddBankCurrentFragment";
    }
}
