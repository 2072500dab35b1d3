/*
 * Two-way listener for FragmentP2pProjectRecordBinding that copies the current text of
 * binding.nameEdit into setP2p_yeild. The text is read before the null check, but the order has no
 * effect, because nothing is written when binding.vm is null.
 */
package com.peldator.binding;

class P2pYeildListener implements android.databinding.InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pYeildListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    // Writes the edited text back into the view model.
    @Override
    public void onChange() {
        java.lang.String viewModelSetP2p_yeildAndroidDatabindingAdaptersTextViewSetText0 = null;
        // viewModel
        com.peldator.main.finance.p2p.AddP2PProjectViewModel viewModel = binding.vm;
        boolean viewModelJavaLangObjectNull = false;
        // current text of binding.nameEdit
        viewModelSetP2p_yeildAndroidDatabindingAdaptersTextViewSetText0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.nameEdit);

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // binding.vm is read on every change, so edits go to whichever view model is current.
        if (viewModelJavaLangObjectNull) {
            viewModel.setP2p_yeild(viewModelSetP2p_yeildAndroidDatabindingAdaptersTextViewSetText0);
        }
    }
}
