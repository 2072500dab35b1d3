/*
 * Copies paymentText's text into the editor through setPayment whenever its text watcher fires,
 * which covers any change to the text view's text and not only typing. Nothing happens when no
 * editor is bound.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.CustomAssetEditor;

class InterestPaymentListener implements android.databinding.InverseBindingListener {
    	final InterestCustomBinding binding;
    	
        	InterestPaymentListener(InterestCustomBinding mBinding ) {

        		binding = mBinding;
        	}
			@Override
			public void onChange() {
				String argTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.paymentText);
				CustomAssetEditor tempVM = binding.viewModel;
				if (tempVM != null) {
					tempVM.setPayment(argTemp);
				}
			}
}
