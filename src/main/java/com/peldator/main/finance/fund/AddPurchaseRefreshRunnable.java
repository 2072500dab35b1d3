/*
 * Runnable whose only work is to call showKeyboard on the fragment it was built with, so that call
 * can be deferred.
 */
package com.peldator.main.finance.fund;

class AddPurchaseRefreshRunnable implements Runnable {

    final AddFundPurchaseFragment fragment;

    AddPurchaseRefreshRunnable(AddFundPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }

}
