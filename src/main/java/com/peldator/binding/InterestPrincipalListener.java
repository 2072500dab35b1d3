/*
 * Sends principalEdit's text to CustomAssetEditor.setPrincipal on every change the text watcher
 * reports. The editor is looked up from the binding on each call, so replacing it needs no new
 * listener, and a null editor skips the update.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestPrincipalListener implements android.databinding.InverseBindingListener {
        final InterestCustomBinding binding;
        
        InterestPrincipalListener(InterestCustomBinding mBinding){
            binding = mBinding;
        }

        @Override
        public void onChange() {
            String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.principalEdit);
            CustomAssetEditor tempVM = binding.viewModel;
            if (tempVM != null) {
                tempVM.setPrincipal(argTemp);
            }
        }
}
