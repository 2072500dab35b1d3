/*
 * Copies nameView's text into the binding's current view model through setBaobao_name each time
 * the view reports a text change. FragmentCurrentRecordBinding creates one instance that holds the
 * binding, and attaches it to nameView the first time the binding is filled.
 */
package com.peldator.binding;

import com.peldator.main.finance.current.AddCurrentViewModel;

class BaobaoNameListener implements android.databinding.InverseBindingListener {
    @Override
    public void onChange() {
        // Inverse of vm.baobaoName
            //         is vm.setBaobao_name((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.nameView);
            // localize variables for thread safety
            AddCurrentViewModel vm = binding.vm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // When no view model is set, the edit is dropped and nothing keeps it.
            if (vmJavaLangObjectNull) {



                vm.setBaobao_name((callbackArg_0));
            }
    }

        /**
         * The binding is read again on every change, so the text goes to whatever vm is current at
         * that moment.
         */
        final FragmentCurrentRecordBinding binding;

        BaobaoNameListener(FragmentCurrentRecordBinding binding) {
            this.binding = binding;
        }
    }
