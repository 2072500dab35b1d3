/*
 * Runnable that calls showKeyboard on the AddCurrentFragment it was created with.
 */
package com.peldator.main.finance.current;

class FragmentRefreshTask implements Runnable {
    final AddCurrentFragment fragment;

    FragmentRefreshTask(AddCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }
}
