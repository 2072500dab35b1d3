/*
 * Supplies the custom-record pages to a ViewPager. In add mode there are two pages: non-interest
 * at position 0 and interest at position 1, which are the positions TabSelectorViewModel switches
 * to. In edit mode there is a single page chosen by the record's type. All pages are created in
 * the constructors and held in one list that getItem, getCount and getFragment all read.
 */
package com.peldator.main.finance.customize;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

public class AddRecordPagerAdpter extends FragmentPagerAdapter {

    /**
     * Filled only in the constructors. The list's order defines the page positions.
     */
    private ArrayList<BaseAddCustomRecordFragment> fragments = new ArrayList<BaseAddCustomRecordFragment>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public AddRecordPagerAdpter(FragmentManager fm,String bookId) {
        super(fm);
        // When StringUtil.isEmpty2 reports the id as empty, a random UUID string replaces it, so
        // both pages receive a non-empty id.
        if (StringUtil.isEmpty2(bookId)){
            bookId = UUID.randomUUID().toString();
        }
        fragments.add(new AddNotInteresCustomFragment(bookId));
        fragments.add(new AddInterestCustomFragment(bookId));
    }

    public AddRecordPagerAdpter(FragmentManager fm,String bookId,CustomAssetsRecord record) {
        super(fm);
        // Type 0 gives the non-interest page and type 1 the interest page. Any other type adds no
        // page, so getCount returns 0.
        if (record.getType() == 0){
            fragments.add(new AddNotInteresCustomFragment(bookId,record));
        }else if (1 == record.getType()){
            fragments.add(new AddInterestCustomFragment(bookId,record));
        }
    }

    /**
     * Used by both getItem and the parent's reload(). The position must be smaller than
     * getCount(), or the list throws.
     */
    public BaseAddCustomRecordFragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
