/*
 * Scrolls the bank list to the section whose title matches the letter touched on the side bar.
 */
package com.peldator.main.finance.bank;

import com.peldator.views.SlideBar;

class BankLetterChangedListener implements SlideBar.OnTouchingLetterChangedListener{
    final BankListActivity activity;

    BankLetterChangedListener(BankListActivity activity){
        this.activity = activity;
    }


    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.adapter.getSectionPosition(letter);
        // -1 means no section has that title, so the list stays where it is.
        if (position != -1) {
            this.activity.bankList.setSelection(position);
        }
    }
}
