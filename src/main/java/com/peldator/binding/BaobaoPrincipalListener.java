/*
 * Copies principalEdit's text into the binding's current view model through setBaobao_principal on
 * every text change. FragmentCurrentRecordBinding builds this listener with itself as the argument
 * and hands it to principalEdit as an after-change text watcher.
 */
package com.peldator.binding;

import com.peldator.main.finance.current.AddCurrentViewModel;

class BaobaoPrincipalListener implements android.databinding.InverseBindingListener {
    @Override
    public void onChange() {
        // Inverse of vm.baobaoPrincipal
            //         is vm.setBaobao_principal((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.principalEdit);
            // localize variables for thread safety
            AddCurrentViewModel vm = binding.vm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // If a user edits before setVm is called, the text is not stored anywhere.
            if (vmJavaLangObjectNull) {



                vm.setBaobao_principal((callbackArg_0));
            }
    }

        final FragmentCurrentRecordBinding binding;

        BaobaoPrincipalListener(FragmentCurrentRecordBinding binding) {
            this.binding = binding;
        }
    }
