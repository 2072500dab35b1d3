/*
 * Passes yieldYearToggle's checked state to setYieldYear on the binding's CustomAssetEditor each
 * time the toggle flips. No editor means the new state is not recorded.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestYieldYearListener implements android.databinding.InverseBindingListener {
                final InterestCustomBinding binding;
                
        		InterestYieldYearListener(InterestCustomBinding mBinding) {
        			binding = mBinding;
        		}
        		
				@Override
				public void onChange() {
					boolean argTemp = binding.yieldYearToggle.isChecked();
					CustomAssetEditor tempVM = binding.viewModel;
					if (tempVM != null) {
						tempVM.setYieldYear(argTemp);
					}
				}
}
