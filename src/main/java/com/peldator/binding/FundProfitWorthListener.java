/*
 * Copies profitWorthEdit's current text into the bound FastRecordViewModel through setProfitWorth
 * each time the field reports a change. While the binding has no view model, the edit is dropped.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

class FundProfitWorthListener implements android.databinding.InverseBindingListener {
        final AddFundShorthandBinding binding;
        FundProfitWorthListener(AddFundShorthandBinding mBinding){
            binding = mBinding;
        }

        @Override
        public void onChange() {
            String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.profitWorthEdit);
            FastRecordViewModel tempVM = binding.viewModel;
            if (tempVM != null) {
                tempVM.setProfitWorth(argTemp);
            }
        }
}
