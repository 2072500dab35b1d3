/*
 * Copies the tab group's checked button id into the TabSelectorViewModel read from
 * FragmentAddCustomRecordBinding each time onChange is called.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.TabSelectorViewModel;

class FundPurchaseSelectBtnListener implements android.databinding.InverseBindingListener{
    final FragmentAddCustomRecordBinding binding;
    FundPurchaseSelectBtnListener(FragmentAddCustomRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        int checkedRadioButtonId = binding.tabGroup.getCheckedRadioButtonId();
        TabSelectorViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null model drops the change; when no button is checked the group reports -1, and that
        // -1 is passed on.
        if (viewModelJavaLangObjectNull) {



            viewModel.setSelectBtnId(checkedRadioButtonId);
        }
    }
}
