/*
 * Copies messageInput's current text into the bound ChatViewModel's msgContent each time the input
 * changes, the reverse of the binding's executeBindings, which copies msgContent into the input.
 * When no view model is bound, the text is dropped.
 */
package com.peldator.binding;

class ChatMsgContentCallback implements android.databinding.InverseBindingListener {
    final ActivityBbsChatBinding binding;

    ChatMsgContentCallback(ActivityBbsChatBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // messageInput androidTextAttrChanged
        // viewModel.msgContent
        java.lang.String messageInputAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.messageInput);
        // viewModel
        com.peldator.main.bbs.ChatViewModel viewModel = binding.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setMsgContent(messageInputAndroidTextAttrChanged);
            }
    }
}
