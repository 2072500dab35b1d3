/*
 * Reads descriptionEdit's text as a String each time the view reports an edit and passes it to
 * setRemark on the binding's current BasicAssetEditor.
 */
package com.peldator.binding;

import com.peldator.main.finance.customize.BasicAssetEditor;

// Copies the edited remark text back into the bound editor.
class RemarkListener2 
implements android.databinding.InverseBindingListener {
    final NotInterestCustomBinding binding;
    RemarkListener2(NotInterestCustomBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.descriptionEdit);
        BasicAssetEditor basicAssetEditor = this.binding.viewModel;
        // With no editor bound, the edited text is dropped.
        if (basicAssetEditor != null) {
            basicAssetEditor.setRemark(string);
        }
    }
}
