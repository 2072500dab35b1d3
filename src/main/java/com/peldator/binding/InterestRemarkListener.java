/*
 * Pushes remarkEdit's text into the current CustomAssetEditor through setRemark on every text
 * change. The editor is fetched from the binding each time, and null skips the call.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestRemarkListener implements android.databinding.InverseBindingListener {
        	final InterestCustomBinding binding;
        	 InterestRemarkListener(InterestCustomBinding mBinding) {

        		 binding = mBinding;
        	}


			@Override
			public void onChange() {
				String argTemp = android.databinding.adapters.TextViewBindingAdapter
						.getTextString(binding.remarkEdit);
				CustomAssetEditor tempVM = binding.viewModel;
				
				if (tempVM != null) {
					tempVM.setRemark(argTemp);
				}
			}
}
