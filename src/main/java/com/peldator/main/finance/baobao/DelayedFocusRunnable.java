/*
 * Runs after the delay posted by AddBaoBaoFragment.onNewIntent and asks that fragment to show the
 * keyboard.
 */
package com.peldator.main.finance.baobao;

class DelayedFocusRunnable implements Runnable {

    final AddBaoBaoFragment fragment;

    DelayedFocusRunnable(AddBaoBaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }

}
