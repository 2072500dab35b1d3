/*
 * Two-way listener for FragmentP2pProjectRecordBinding that copies the current text of
 * binding.emailEdit into setP2p_remark. binding.vm is read on every change rather than captured,
 * so a replaced view model receives later edits.
 */
package com.peldator.binding;

class P2pRemarkListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pRemarkListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the edited text back into the view model.
    @Override
    public void onChange() {
        java.lang.String viewModelSetP2p_remarkAndroidDatabindingAdaptersTextViewSetText0 = null;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // current text of binding.emailEdit
        viewModelSetP2p_remarkAndroidDatabindingAdaptersTextViewSetText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailEdit);

        // With no view model the text that was read is discarded, and no value is stored anywhere
        // else.
        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_remark(viewModelSetP2p_remarkAndroidDatabindingAdaptersTextViewSetText0);
        }
    }
}
