/*
 * Two-way listener for FragmentP2pProjectRecordBinding that copies the current text of
 * binding.termEdit into the view model's setP2p_managementFees. Each onChange() looks up
 * binding.vm afresh, so it always writes to whichever view model the binding holds at that moment.
 */
package com.peldator.binding;

class P2pManagementFeesListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pManagementFeesListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the edited text back into the view model.
    @Override
    public void onChange() {
        java.lang.String viewModelSetP2p_managementFeesAndroidDatabindingAdaptersTextViewSetText0 = null;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // current text of binding.termEdit
        viewModelSetP2p_managementFeesAndroidDatabindingAdaptersTextViewSetText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.termEdit);

        // With no view model, the text is read but dropped; nothing is kept for a later model.
        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_managementFees(viewModelSetP2p_managementFeesAndroidDatabindingAdaptersTextViewSetText0);
        }
    }
}
