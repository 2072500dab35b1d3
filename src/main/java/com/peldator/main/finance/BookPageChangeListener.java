/*
 * Forwards ViewPager page selection to the finance fragment. The selected position is mapped to
 * its book through the pager adapter, and that book is handed to the presenter as the current
 * book. The scroll callbacks do nothing.
 */
package com.peldator.main.finance;

import android.support.v4.view.ViewPager;

import com.peldator.database.entity.AccountBook;

class BookPageChangeListener implements ViewPager.OnPageChangeListener {
    final FinanceFragment fragment;

    BookPageChangeListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AccountBook accountBook = fragment.pagerAdapter.getBook(position);
        fragment.presenter.setCurBook(accountBook);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
