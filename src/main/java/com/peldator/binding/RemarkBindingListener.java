/*
 * Writes remark edits back to the filter screen's model. On each change it reads remarkEdit's text
 * and passes it to setRemark on the model's filter, doing nothing when the model or its filter is
 * null.
 */
package com.peldator.binding;

class RemarkBindingListener implements android.databinding.InverseBindingListener {
    final ActivityFilterBinding binding;

    RemarkBindingListener(ActivityFilterBinding obj){
        binding = obj;
    }

    @Override
    public void onChange(){
        // model != null
        boolean modelJavaLangObjectNull = false;
        // binding.remarkEdit.getText()
        java.lang.String remarkEdittextAndroidText = null;
        // model.filter
        com.peldator.main.finance.p2p.analysis.AnalysisFilter modelFilter = null;
        // model
        com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = binding.model;
        // model.filter != null
        boolean modelFilterJavaLangObjectNull = false;
        // The text is read before the null checks, so it is read on every change.
        remarkEdittextAndroidText = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.remarkEdit);

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            modelFilter = model.getFilter();

            modelFilterJavaLangObjectNull = (modelFilter) != (null);
            if (modelFilterJavaLangObjectNull) {
                modelFilter.setRemark(remarkEdittextAndroidText);
            }
        }
    }
}
