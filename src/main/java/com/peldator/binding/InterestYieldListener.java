/*
 * Copies yieldEdit's text into the CustomAssetEditor through setYield whenever the field's text
 * watcher fires. Changes are dropped while the binding holds no editor.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestYieldListener implements android.databinding.InverseBindingListener {
                final InterestCustomBinding binding;
                
        		InterestYieldListener(InterestCustomBinding mBinding) {
					binding = mBinding;
        		}
        		
				@Override
				public void onChange() {
					String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.yieldEdit);
					CustomAssetEditor tempVM = binding.viewModel;
					if (tempVM != null) {
						tempVM.setYield(argTemp);
					}
				}
}
