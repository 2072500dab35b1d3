/*
 * Writes bookNameInput's current text into the bound view model's bookName on each change, the
 * reverse direction of the bookName binding in ActivityEditBookBinding. If no view model is set
 * yet, the text is not stored anywhere.
 */
package com.peldator.binding;

class EditBookNameCallback implements android.databinding.InverseBindingListener {
    final ActivityEditBookBinding binding;

    EditBookNameCallback(ActivityEditBookBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // bookNameInput androidTextAttrChanged
        // vm.bookName
        java.lang.String bookNameInputAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.bookNameInput);
        // vm
        com.peldator.main.finance.book.AccountBookEditViewModel vm = binding.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.setBookName(bookNameInputAndroidTextAttrChanged);
        }
    }
}
