/*
 * Supplies the AddBaseFragment pages for the bank add screen's ViewPager and lets the host reach
 * them by position. The page list is fixed at construction. Adding gets finance, fixed and current
 * pages in that order. Editing gets one page chosen by the record's type. getItem and getFragment
 * both index the same list, and getCount is its size.
 */
package com.peldator.main.finance.bank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

public class AddBankPagerAdpter extends FragmentPagerAdapter {

    private ArrayList<AddBaseFragment> fragments = new ArrayList<AddBaseFragment>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public AddBankPagerAdpter(FragmentManager fm, AccountBook book) {
        super(fm);
        // A book whose uuid isEmpty2 reports as empty gets a random UUID before the pages are
        // built, because each page passes book.getUuid() to its view model.
        if (StringUtil.isEmpty2(book.getUuid()))
            book.setUuid(UUID.randomUUID().toString());
        fragments.add(new AddBankFinanceFragment(book));
        fragments.add(new AddBankFixedFragment(book));
        fragments.add(new AddBankCurrentFragment(book));
    }

    public AddBankPagerAdpter(FragmentManager fm, AccountBook mAccountBook,
            BankInvestRecord editRecord) {
        super(fm);
        // record type: 2 = current deposit, 1 = fixed deposit, otherwise bank finance product
        if (2 == editRecord.getType()) {
            fragments.add(new AddBankCurrentFragment(mAccountBook, editRecord));
        } else if (1 == editRecord.getType()) {
            fragments.add(new AddBankFixedFragment(mAccountBook, editRecord));
        } else {
            fragments.add(new AddBankFinanceFragment(mAccountBook, editRecord));
        }
    }

    public AddBankPagerAdpter(FragmentManager fm, AccountBook book, BankCollectBean collectBean) {
        super(fm);
        if (StringUtil.isEmpty2(book.getUuid())) {
            book.setUuid(UUID.randomUUID().toString());
        }

        // A collected bank becomes a BankBean of its id, name and logo URL, and all three pages
        // are preselected with it. Without one, the pages start with no bank.
        if (null != collectBean) {
            BankBean bankBean = new BankBean(collectBean.bankId, collectBean.bankName, collectBean.logoUrl);
            fragments.add(new AddBankFinanceFragment(book, bankBean));
            fragments.add(new AddBankFixedFragment(book, bankBean));
            fragments.add(new AddBankCurrentFragment(book, bankBean));
        } else {
            fragments.add(new AddBankFinanceFragment(book));
            fragments.add(new AddBankFixedFragment(book));
            fragments.add(new AddBankCurrentFragment(book));
        }
    }

    public AddBaseFragment getFragment(int positon) {
        return fragments.get(positon);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
