/*
 * View model for a two-page forum screen. showPostTab and showFollowTab move a ViewPager to page 0
 * or 1 and set the bindable showFollow flag that bound views read through isShowFollow.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;

public class BbsTabViewModel extends BaseObservable {
    private Activity activity;
    private ViewPager viewPager;

    public BbsTabViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setShowFollow(boolean show) {
        this.showFollow = show;
        // Notifies data binding so that views bound to isShowFollow refresh.
        notifyPropertyChanged(194);
    }

    @Bindable
    public boolean isShowFollow() {
        return this.showFollow;
    }

    private boolean showFollow;


    private boolean self;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        // Unlike setShowFollow, this sends no change notification.
        this.self = self;

    }

    public void showPostTab() {
        this.setShowFollow(false);
        // The pager is optional: before setViewPager is called, only the flag changes.
        if (this.viewPager != null) {
            // Passing false switches pages without the smooth-scroll animation.
            this.viewPager.setCurrentItem(0, false);
        }
    }

    public void showFollowTab() {
        this.setShowFollow(true);
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(1, false);
        }
    }

    public void close() {
        // Finishes the activity given at construction.
        this.activity.finish();
    }

}
