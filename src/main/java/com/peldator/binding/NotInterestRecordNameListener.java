/*
 * Copies recordNameEdit's text into the BasicAssetEditor through setRecordName on every change.
 * The editor is looked up from the binding at that moment, so one listener serves any editor set
 * later, and null drops the edit.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.BasicAssetEditor;

class NotInterestRecordNameListener implements android.databinding.InverseBindingListener {
                final NotInterestCustomBinding binding;
                
                NotInterestRecordNameListener(NotInterestCustomBinding mBinding) {
                     binding = mBinding;
                }

				@Override
				public void onChange() {
					String argTemp = android.databinding.adapters.TextViewBindingAdapter
							.getTextString(binding.recordNameEdit);
					BasicAssetEditor tempVm = binding.viewModel;
					if (tempVm != null) {
						tempVm.setRecordName(argTemp);
					}
				}
        	}
