/*
 * Two-way listener for FragmentP2pProjectRecordBinding that copies the checked state of
 * binding.agreeCheck, a boolean rather than text, into setP2p_isSaveTemplate. binding.vm is read
 * on every change, so a replaced view model receives later changes.
 */
package com.peldator.binding;

class P2pSaveTemplateListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pSaveTemplateListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the checked state back into the view model.
    @Override
    public void onChange() {
        boolean viewModelSetP2p_isSaveTemplateAndViewViewModelP2pIsSaveTemplate0 = false;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // binding.agreeCheck.isChecked()
        viewModelSetP2p_isSaveTemplateAndViewViewModelP2pIsSaveTemplate0 = binding.agreeCheck.isChecked();

        // With no view model the state that was read is discarded, and nothing is stored for
        // later.
        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_isSaveTemplate(viewModelSetP2p_isSaveTemplateAndViewViewModelP2pIsSaveTemplate0);
        }
    }
}
