package com.peldator.dialog;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Binding model for the warning dialog; the setters notify the binding by generated property id.
 */
public class WarnRemindViewModel extends BaseObservable {

    private String content;
    private boolean hideIcon;
    private WarnRemindDialog dialog;
    private WarnRemindDialog.ConfirmListener listener;

    public WarnRemindViewModel(WarnRemindDialog dialog) {
        this.dialog = dialog;
    }

    public void setListent(WarnRemindDialog.ConfirmListener listener) {
        this.listener = listener;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        // binding id of the content property
        notifyPropertyChanged(36);
    }

    @Bindable
    public boolean isHideIcon() {
        return hideIcon;
    }

    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
        // binding id of the hideIcon property
        notifyPropertyChanged(95);
    }

    /**
     * The optional listener runs before dismissal, and dismissal happens whether or not a listener
     * is set.
     */
    public void confirm() {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        this.dialog.dismissAllowingStateLoss();
    }
}
