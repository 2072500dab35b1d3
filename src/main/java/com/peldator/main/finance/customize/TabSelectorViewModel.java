/*
 * Holds the selected tab button id for the add-record screen and turns it into a ViewPager page.
 * setSelectBtnId notifies the change. TabSelectCallback, which is registered only outside edit
 * mode, then calls updateViewPager, which jumps to page 0 or 1 without animation. The pager must
 * first be supplied through setFragmentViewPager.
 */
package com.peldator.main.finance.customize;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;

import com.peldator.R;

public class TabSelectorViewModel extends BaseObservable {

    private ViewPager viewPager;

    /**
     * The starting tab is the non-interest one, which matches the pager's initial page 0.
     */
    private int selectedBtnId = R.id.custom_tab_not_interest;

    public TabSelectorViewModel(boolean isEditMode) {
        // Edit mode has a single page, so no callback is added and tab changes never move the
        // pager.
        if (!isEditMode) {
            addOnPropertyChangedCallback(new TabSelectCallback(this));
        }
    }

    public void setFragmentViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Bindable
    public int getSelectBtnId() {
        return selectedBtnId;
    }

    public void setSelectBtnId(int selectedBtnId) {
        this.selectedBtnId = selectedBtnId;
        // 185: selectBtnId 属性的绑定 id
        notifyPropertyChanged(185);
    }

    final void updateViewPager() {
        if (viewPager != null) {
            // Page 0 and page 1 match the order in which AddRecordPagerAdpter adds its fragments.
            // Any other button id leaves the page unchanged.
            switch (selectedBtnId) {
                case R.id.custom_tab_not_interest:{
                    viewPager.setCurrentItem(0, false);
                    break;
                }
                case R.id.custom_tab_interest:{
                    viewPager.setCurrentItem(1, false);
                    break;
                }
            }
        }
    }
}
