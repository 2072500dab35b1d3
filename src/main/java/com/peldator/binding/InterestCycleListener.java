/*
 * Sends cycleEdit's text to the CustomAssetEditor through setCycle on each change the text watcher
 * reports. Edits are ignored while the binding has no editor.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestCycleListener implements android.databinding.InverseBindingListener {
	final InterestCustomBinding binding;

    InterestCycleListener(InterestCustomBinding mBinding) {
		binding = mBinding;
	}

				@Override
				public void onChange() {
					String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.cycleEdit);
					CustomAssetEditor tempVM = binding.viewModel;
					if (tempVM != null) {
						tempVM.setCycle(argTemp);
					}
				}
	}
