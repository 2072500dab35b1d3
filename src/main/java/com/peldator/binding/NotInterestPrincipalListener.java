/*
 * Sends principalEdit's text to BasicAssetEditor.setPrincipal each time the field's text watcher
 * reports a change. It is skipped while NotInterestCustomBinding has no editor.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.BasicAssetEditor;

class NotInterestPrincipalListener implements android.databinding.InverseBindingListener {
		final NotInterestCustomBinding binding;

        NotInterestPrincipalListener(NotInterestCustomBinding mBinding) {
			binding=mBinding;
		}

				@Override
				public void onChange() {
					String argTemp = android.databinding.adapters.TextViewBindingAdapter
							.getTextString(binding.principalEdit);
					BasicAssetEditor tempVM = binding.viewModel;
					if (tempVM != null) {
						tempVM.setPrincipal(argTemp);
					}
				}
}
