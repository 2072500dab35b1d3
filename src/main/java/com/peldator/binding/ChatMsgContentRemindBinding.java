/*
 * Keeps the single text line of a notice row showing a ChatItemViewModel's content. setViewModel()
 * and the notifications handled in onChangeViewModel() set bits in mDirtyFlags and lead to a
 * rebind. executeBindings() then takes and clears the bits under the lock and, for any of its
 * three bits, re-reads getContent() into titleText. The static inflate() and bind() factories
 * build the binding after checking the root view's layout tag.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.ChatItemViewModel;

/**
 * Binds a one-line notice row that shows only the view model's content in titleText, with no click
 * handling. Dirty bits: 0x1 view model replaced, 0x2 content, 0x4 set by invalidateAll().
 */
public class ChatMsgContentRemindBinding extends android.databinding.ViewDataBinding {

    /**
     * Null: mapBindings() gets no included layouts and no views found by id alone, so its array
     * holds only the two views at indexes 0 and 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private ChatItemViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ChatMsgContentRemindBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; setViewModel() uses slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so titleText is written even before any view model is set,
        // with null content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 and drops any pending bits, which is enough because the single mask 0x7
        // covers 0x4.
        synchronized (this) {
            mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 250 is accepted; other ids return false, and a wrong-typed value for 250 throws
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel variable id
            case 250 :
                setViewModel((ChatItemViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatItemViewModel viewModel) {
        // Registers the model in slot 0 so its notifications reach onFieldChange().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public ChatItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatItemViewModel viewModel, int fieldId) {
        // Ids 0 and 36 both lead to the same rewrite, since executeBindings() tests one mask for
        // every bit; any other id returns false and causes no pass.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
            // content
            case 36 : {
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so later changes wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        ChatItemViewModel viewModel = this.viewModel;
        // A content notification sets 0x2, and 0x2 & 0x7 = 0x2, so the text is re-read. A null
        // view model leaves the value null, and setText() receives null.
        if ((dirtyFlags & 0x7l) != 0) {
            if (viewModel != null) {
                // read viewModel.contentString
                viewModelContent = viewModel.getContent();
            }
        }
        if ((dirtyFlags & 0x7l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContent);
        }
    }

    public static ChatMsgContentRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return ((ChatMsgContentRemindBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.chat_msg_content_remind, root,
            attachToRoot, bindingComponent));
    }

    public static ChatMsgContentRemindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRemindBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind() for the tag check.
        return bind(inflater.inflate(R.layout.chat_msg_content_remind, null, false), bindingComponent);
    }

    public static ChatMsgContentRemindBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRemindBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag is missing or names another layout, for example a view from a
        // different layout.
        if (!"layout/chat_msg_content_remind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatMsgContentRemindBinding(bindingComponent, view);
    }
}
