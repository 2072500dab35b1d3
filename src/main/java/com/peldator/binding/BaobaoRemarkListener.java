/*
 * Copies remarkEdit's text into the binding's current view model through setBaobao_remark whenever
 * the text changes. FragmentCurrentRecordBinding creates the listener with itself and attaches it
 * to remarkEdit only during its first full pass.
 */
package com.peldator.binding;

import com.peldator.main.finance.current.AddCurrentViewModel;

class BaobaoRemarkListener implements android.databinding.InverseBindingListener {
    @Override
    public void onChange() {
        // Inverse of vm.baobaoRemark
            //         is vm.setBaobao_remark((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.remarkEdit);
            // localize variables for thread safety
            AddCurrentViewModel vm = binding.vm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.setBaobao_remark((callbackArg_0));
            }
    }

        /**
         * It is read on each change rather than captured, so a model swapped in later still
         * receives edits.
         */
        final FragmentCurrentRecordBinding binding;

        BaobaoRemarkListener(FragmentCurrentRecordBinding binding) {
            this.binding = binding;
        }
    }
