/*
 * Writes fundTabGroup's checked button id into FundTabViewModel whenever the RadioGroup listener
 * that FragmentAddFundRecordBinding attaches fires.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FundTabViewModel;

class FundRecordSelectBtnListener implements android.databinding.InverseBindingListener{
    final FragmentAddFundRecordBinding binding;
    FundRecordSelectBtnListener(FragmentAddFundRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        int checkedRadioButtonId = binding.fundTabGroup.getCheckedRadioButtonId();
        FundTabViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null model drops the change; an empty selection passes -1 through setSelectBtnId.
        if (viewModelJavaLangObjectNull) {



            viewModel.setSelectBtnId(checkedRadioButtonId);
        }
    }
}
