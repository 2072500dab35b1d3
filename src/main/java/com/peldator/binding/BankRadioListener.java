package com.peldator.binding;

import com.peldator.main.finance.bank.BankStatisticsViewModel;

/**
 * Copies radioSort's checked button id into the view model's selectRadioId. -1, meaning nothing
 * is checked, is passed on as is. With no view model bound, the change is dropped.
 */
class BankRadioListener implements android.databinding.InverseBindingListener {
        final ActivityBankStatisticsBinding binding;
        BankRadioListener(ActivityBankStatisticsBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of binding.radioSort.getCheckedRadioButtonId()
            int checkedRadioButtonId = binding.radioSort.getCheckedRadioButtonId();
            // binding.vm != null
            boolean bindingVmJavaLangObjectNull = false;
            // binding.vm
            BankStatisticsViewModel bindingVm = binding.viewModel;


            bindingVmJavaLangObjectNull = (bindingVm) != (null);
            if (bindingVmJavaLangObjectNull) {


                bindingVm.setSelectRadioId(checkedRadioButtonId);
            }
        }
    }
