/*
 * Copies recordNameEdit's text into the CustomAssetEditor through setRecordName after each change.
 * The editor is read from the binding when the change arrives, and with no editor the text is not
 * stored anywhere.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestRecordNameListener implements android.databinding.InverseBindingListener {
        final InterestCustomBinding binding;
        InterestRecordNameListener(InterestCustomBinding mBinding){
            binding = mBinding;
        }

        @Override
        public void onChange() {
            String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.recordNameEdit);
            CustomAssetEditor tempVM = binding.viewModel;
            if (tempVM != null) {
                tempVM.setRecordName(argTemp);
            }
        }
        }
