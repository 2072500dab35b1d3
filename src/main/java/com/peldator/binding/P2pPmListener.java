package com.peldator.binding;

/**
 * Two-way listener for FragmentP2pProjectRecordBinding. It copies the text of binding.repayWayText into
 * setP2p_pm. When binding.vm is null, the text is read but dropped.
 */
class P2pPmListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pPmListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the edited text back into the view model.
    @Override
    public void onChange() {
        java.lang.String viewModelSetP2p_pmAndroidDatabindingAdaptersTextViewSetText0 = null;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // current text of binding.repayWayText
        viewModelSetP2p_pmAndroidDatabindingAdaptersTextViewSetText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.repayWayText);

        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_pm(viewModelSetP2p_pmAndroidDatabindingAdaptersTextViewSetText0);
        }
    }
}
