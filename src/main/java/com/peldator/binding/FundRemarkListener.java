/*
 * Copies remarkEdit's text into the FastRecordViewModel's remark whenever the field reports a
 * change. It reads binding.viewModel at call time, so a view model set later still receives edits,
 * and with none set nothing happens.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

class FundRemarkListener implements android.databinding.InverseBindingListener {
        final AddFundShorthandBinding binding;
        FundRemarkListener(AddFundShorthandBinding mBinding){
            binding = mBinding;
        }

        @Override
        public void onChange() {
            String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.remarkEdit);
            FastRecordViewModel tempVM = binding.viewModel;
            if (tempVM != null) {
                tempVM.setRemark(argTemp);
            }
        }
        }
