/*
 * Bindable state for a user-list screen, holding a loading flag, a self flag and a no-data tip.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;

public class UserListViewModel extends BaseObservable {
    private Activity activity;

    public UserListViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * An ObservableBoolean notifies its own observers, so loading needs no notifyPropertyChanged
     * call.
     */
    public ObservableBoolean loading =new ObservableBoolean();

    private boolean self;

    private String noDataTip;

    public boolean showEmpty;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        // Plain state: unlike setNoDataTip, this sends no change notification.
        this.self = self;
    }

    @Bindable
    public String getNoDataTip() {
        return this.noDataTip;
    }

    public void setNoDataTip(String noDataTip) {
        this.noDataTip = noDataTip;
        // Notifies data binding so that views bound to getNoDataTip refresh.
        notifyPropertyChanged(121);
    }
}
