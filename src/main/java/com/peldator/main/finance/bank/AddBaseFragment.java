/*
 * Base for the bank add/edit pages. Constructors put either an edit record or a preselected bank
 * into the argument bundle. onCreate reads both back into investRecord and bankBean, leaving
 * whichever was not supplied null. Subclasses implement setBankBean to apply a bank picked after
 * creation.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.os.Bundle;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.main.finance.book.BaseAddRecordFragment;

public abstract class AddBaseFragment extends BaseAddRecordFragment {

    protected BankInvestRecord investRecord;
    protected BankBean          bankBean;

    public AddBaseFragment() {
        super();
    }

    public AddBaseFragment(AccountBook book) {
        super(book);
    }

    public AddBaseFragment(AccountBook book, BankBean creatDataModel) {
        super(book);
        Bundle args = getArguments();
        args.putSerializable("BankBean", creatDataModel);
    }

    public AddBaseFragment(AccountBook book,
            BankInvestRecord editRecord) {
        super(book);
        Bundle args = getArguments();
        args.putSerializable("editRecord", editRecord);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        investRecord = (BankInvestRecord) args
                .getSerializable("editRecord");
        bankBean = (BankBean) args
                .getSerializable("BankBean");
    }

    public abstract void setBankBean(BankBean bankBean);

    /**
     * Empty. New intents reach these pages through AddBankFragment, which calls setBankBean on the
     * current page.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
