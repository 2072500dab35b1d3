/*
 * Carries edits in the bottom-menu reply field back to the view model: the binding installs one
 * instance as the field's text-change listener, and each onChange reads the text and passes it to
 * setReplyContent.
 */
package com.peldator.binding;

import com.peldator.main.bbs.BBSArticleActivityViewModel;

class ReplyContentWatcher implements android.databinding.InverseBindingListener {
    final BbsArticleBottomMenuBinding binding;

    ReplyContentWatcher(BbsArticleBottomMenuBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
                String replyContentInt = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.replyEditText);
                BBSArticleActivityViewModel viewModel = binding.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);


                // With no view model set, the typed text stays only in the view.
                if (viewModelJavaLangObjectNull) {


                    viewModel.setReplyContent(((replyContentInt)));
                }

            }
}
