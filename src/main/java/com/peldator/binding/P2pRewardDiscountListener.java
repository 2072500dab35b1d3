/*
 * Two-way listener for FragmentP2pProjectRecordBinding that copies the current text of
 * binding.rateEdit into setP2p_rewardDiscount. Each onChange() looks up binding.vm afresh, so it
 * always writes to whichever view model the binding currently holds.
 */
package com.peldator.binding;

class P2pRewardDiscountListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pRewardDiscountListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the edited text back into the view model.
    @Override
    public void onChange() {
        java.lang.String viewModelSetP2p_rewardDiscountAndroidDatabindingAdaptersTextViewSetText0 = null;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // current text of binding.rateEdit
        viewModelSetP2p_rewardDiscountAndroidDatabindingAdaptersTextViewSetText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.rateEdit);

        // With no view model the text that was read is discarded, and no value is stored anywhere
        // else.
        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_rewardDiscount(viewModelSetP2p_rewardDiscountAndroidDatabindingAdaptersTextViewSetText0);
        }
    }
}
