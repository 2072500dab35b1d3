/*
 * Reads cycleMonthToggle's checked state and passes it to setCycleMonth on the binding's current
 * CustomAssetEditor each time the toggle changes. Without an editor the change is discarded.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestCycleMonthListener implements android.databinding.InverseBindingListener {
				final InterestCustomBinding binding;

        		InterestCycleMonthListener(InterestCustomBinding mBinding) {
        			binding=mBinding;
        		}
        		
				@Override
				public void onChange() {
					boolean argTemp = binding.cycleMonthToggle.isChecked();
					CustomAssetEditor tempVM = binding.viewModel;
					if (tempVM != null) {
						tempVM.setCycleMonth(argTemp);
					}
				}
}
