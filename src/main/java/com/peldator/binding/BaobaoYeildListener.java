/*
 * Copies the text of yeildEdit, a ClearEditText, into the binding's current view model through
 * setBaobao_yeild on every text change. FragmentCurrentRecordBinding creates the listener with
 * itself and attaches it as the watcher's after-change callback.
 */
package com.peldator.binding;

import com.peldator.main.finance.current.AddCurrentViewModel;

class BaobaoYeildListener implements android.databinding.InverseBindingListener {
    @Override
    public void onChange() {
        // Inverse of vm.baobaoYield
            //         is vm.setBaobao_yeild((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.yeildEdit);
            // localize variables for thread safety
            AddCurrentViewModel vm = binding.vm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // A null vm means the change is ignored.
            if (vmJavaLangObjectNull) {



                vm.setBaobao_yeild((callbackArg_0));
            }
    }

        final FragmentCurrentRecordBinding binding;

        BaobaoYeildListener(FragmentCurrentRecordBinding binding) {
            this.binding = binding;
        }
    }
