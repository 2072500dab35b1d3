/*
 * Pager page for entering or editing a bank finance product, backed by BankFinanceEditViewModel.
 * The binding is built once and primed from the edit record or preselected bank held by
 * AddBaseFragment. reload submits through the model, and setBankBean applies a bank chosen later.
 */
package com.peldator.main.finance.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAddBankFinanceBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;

public class AddBankFinanceFragment extends AddBaseFragment {

    private FragmentAddBankFinanceBinding binding;

    public AddBankFinanceFragment() {
        super();
    }

    public AddBankFinanceFragment(AccountBook book) {
        super(book);
    }

    public AddBankFinanceFragment(AccountBook book,
            BankInvestRecord editRecord) {
        super(book, editRecord);
    }

    public AddBankFinanceFragment(AccountBook book,
            BankBean creatDataModel) {
        super(book, creatDataModel);
    }

    /**
     * Delegates to AddBaseFragment.onCreate, which loads investRecord and bankBean from the
     * arguments. onCreateView depends on both being read by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBankBean(BankBean bankBean) {
        // Does nothing before the view is created or with a null bank. Otherwise it focuses the
        // project name input and posts an AddBankFinanceRunnable on the decor view after 100 ms.
        if(binding == null || bankBean == null) {
            return;
        }
        binding.getVm().setBankBean(bankBean);
        binding.projectNameInput.requestFocus();
        getActivity().getWindow().getDecorView().postDelayed(new AddBankFinanceRunnable(this), 100);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if(null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_finance, container, false);
            BankFinanceEditViewModel vm = new BankFinanceEditViewModel(getActivity(),
                    book.getUuid());
            binding.setVm(vm);
            // In edit mode, the scroll view's bottom margin is set to zero while the left, top and
            // right margins are kept. The layout therefore changes only when an existing record is
            // shown.
            if(investRecord != null) {
                vm.setEditRecord(investRecord);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.addBankScroll
                        .getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
                binding.addBankScroll.setLayoutParams(params);
            }
            if(bankBean != null) {
                vm.setBankBean(bankBean);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void reload() {
        // Before onCreateView has run there is no model, so reload does nothing.
        if(binding != null) {
            binding.getVm().submitAndFinish();
        }
    }

    @Override
    public String getTitle() {
        return "AddBankFinanceFragment";
    }
}
