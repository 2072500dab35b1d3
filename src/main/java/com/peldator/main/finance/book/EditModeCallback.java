/*
 * On the delayed message, copies the adapter's edit mode at that moment into the owning view
 * model's bindable editMode.
 */
package com.peldator.main.finance.book;

import android.os.Handler;
import android.os.Message;

class EditModeCallback implements Handler.Callback {
    final BookManagerViewModel owner;

    EditModeCallback(BookManagerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        owner.setEditMode(owner.adapter.isEditMode());
        return false;
    }
}
