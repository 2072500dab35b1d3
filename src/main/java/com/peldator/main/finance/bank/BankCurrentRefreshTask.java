package com.peldator.main.finance.bank;

/**
 * When run, calls the fragment's showKeyboard. It holds the fragment until it runs.
 */
class BankCurrentRefreshTask  implements Runnable{
    final AddBankCurrentFragment fragment;
    
    BankCurrentRefreshTask(AddBankCurrentFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run(){
        fragment.showKeyboard();
    }

}
