package com.peldator.main.finance.bank;

/**
 * Forwards to showKeyboard. Keeps the fragment referenced until it runs.
 */
class AddBankFinanceRunnable implements Runnable {

    final AddBankFinanceFragment fragment;

    AddBankFinanceRunnable(AddBankFinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }

}
