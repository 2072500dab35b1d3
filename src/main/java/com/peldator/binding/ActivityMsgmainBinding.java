/*
 * Binds the activity_msgmain layout to a MessagePresenter. Clicks on the image view call
 * onBackClick, and clicks on the icon button call onClickMore; the list view and the no-data text
 * are exposed as public fields with no bound values. The presenter is observed in slot 0, but only
 * its all-properties notification, field 0, marks the binding dirty. executeBindings() reattaches
 * the icon listener whenever the presenter is replaced or notifies, and attaches the back listener
 * only on a full rebind.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.tools.MessagePresenter;
import com.peldator.views.IconFontView;

public class ActivityMsgmainBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These two views carry ids but no bound values. mapBindings finds them by id and places
        // them in slots 3 and 4, and the constructor leaves their tags untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nodata_textView, 3);
        sViewsWithIds.put(R.id.message_list, 4);
    }

    public final TextView nodataText;
    public final ListView listView;
    private final ImageView imageView;
    private final IconFontView iconButton;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    private MessagePresenter viewModel;
    /**
     * One instance is created lazily and reused across passes; setValue only repoints it at the
     * current presenter.
     */
    private ActivityMsgmainBinding.MoreClickListener moreClickListener;
    /**
     * Dirty bits: 1 means the presenter was replaced or changed, and 2 means a full rebind, set
     * only by invalidateAll(). Mask 3 covers both.
     */
    private long mDirtyFlags;
    public ActivityMsgmainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Overwritten with 2 by invalidateAll() at the end of the constructor, so the first pass
        // is a full rebind.
        this.mDirtyFlags = -1L;
        // Five slots: 0 root, 1 image, 2 icon, 3 no-data text, 4 list.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.iconButton = (IconFontView) bindings[2];
        this.iconButton.setTag(null);
        this.listView = (ListView) bindings[4];
        this.nodataText = (TextView) bindings[3];
        setRootTag(root);
        // Source id 1 routes image taps through _internalCallbackOnClick to onBackClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no include here, so only this binding's own flags count.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 250:
                setViewModel((MessagePresenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(MessagePresenter ViewModel) {
        // Slot 0 starts observing the new presenter and stops observing the previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 makes executeBindings() rebuild the icon's click listener for the new presenter.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public MessagePresenter getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MessagePresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MessagePresenter messagePresenter, int fieldId) {
        // Only field 0 is handled. A change to any other presenter property returns false and
        // causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ActivityMsgmainBinding.MoreClickListener moreClickListenerViewModelOnClickMoreIconButtonAndroidViewViewOnClickListener = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessagePresenter ViewModel = this.viewModel;
        // Mask 3 is 1|2. When the presenter is null, the local listener stays null, and the icon's
        // listener is then set to null further down.
        if (((dirtyFlags & 3) != 0) && ViewModel != null) {
            // read MessagePresenter.onClickMore(android.view.View)
            if (moreClickListener == null) {
                moreClickListener = new ActivityMsgmainBinding.MoreClickListener();
            }
            // setValue returns this for a non-null presenter, so the same object serves as the
            // icon's listener.
            moreClickListenerViewModelOnClickMoreIconButtonAndroidViewViewOnClickListener = moreClickListener.setValue(ViewModel);
        }
        if ((dirtyFlags & 2) != 0) {

            // The back listener reads this.viewModel when it is tapped, so it needs attaching only
            // on a full rebind, not on each presenter change.
            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 3) != 0) {

            this.iconButton.setOnClickListener(moreClickListenerViewModelOnClickMoreIconButtonAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        //MessagePresenter.onBackClick
        MessagePresenter ViewModel = this.viewModel;
        if (ViewModel != null) {
            ViewModel.onBackClick();
        }
    }

    public static ActivityMsgmainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMsgmainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMsgmainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_msgmain, root, attachToRoot, bindingComponent);
    }

    public static ActivityMsgmainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMsgmainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind() checks the root tag.
        return bind(inflater.inflate(R.layout.activity_msgmain, null, false), bindingComponent);
    }

    public static ActivityMsgmainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMsgmainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from activity_msgmain fails this tag check and makes bind throw a
        // RuntimeException.
        if (!"layout/activity_msgmain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgmainBinding(bindingComponent, view);
    }

    /**
     * Forwards the icon click, together with the clicked view, to the presenter's onClickMore.
     */
    public static class MoreClickListener implements View.OnClickListener {
        private MessagePresenter value;

        public MoreClickListener setValue(MessagePresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which clears the icon's listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickMore(arg0);
        }
    }
}
