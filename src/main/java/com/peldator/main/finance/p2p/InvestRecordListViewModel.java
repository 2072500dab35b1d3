/*
 * Title-bar view model for an investment-record list screen: the left button finishes the given
 * activity and the right button does nothing.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;

import com.peldator.main.base.TitleBarViewModel;

public class InvestRecordListViewModel extends TitleBarViewModel {

    private Activity activity;

    public InvestRecordListViewModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }

}
