/*
 * Binds the activity_bbs_chat layout to a ChatViewModel. The view model's title, showTip and
 * msgContent properties drive a text view, the reply layout's visibility and the message input.
 * Clicks on the title, the send button and the hide-tip icon are routed back to view model
 * methods. setViewModel and property changes only set bits in dirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose mask matches. Typing in messageInput flows the other way, through
 * ChatMsgContentCallback into setMsgContent.
 */
package com.peldator.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.ChatViewModel;
import com.peldator.views.IconFontView;
import com.rockerhieu.emojicon.EmojiconEditText;

public class ActivityBbsChatBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {
    /**
     * There are no included layouts, so mapBindings has no child bindings to create for this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views are only looked up by id and have no bound expression. They fill slots 9 to 17
     * of the array mapBindings returns, after the bound views at slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_refresh_layout, 9);
        sViewsWithIds.put(R.id.chat_msg_recycler, 10);
        sViewsWithIds.put(R.id.chat_buttom_layout, 11);
        sViewsWithIds.put(R.id.chat_emoji_btn, 12);
        sViewsWithIds.put(R.id.expand_layout, 13);
        sViewsWithIds.put(R.id.emojicons, 14);
        sViewsWithIds.put(R.id.other_layout, 15);
        sViewsWithIds.put(R.id.chat_send_invest, 16);
        sViewsWithIds.put(R.id.chat_send_photo, 17);
    }

    /**
     * This is package-private rather than private so that ChatMsgContentCallback can read the
     * current view model when the input text changes. It is null until setViewModel is called.
     */
    ChatViewModel viewModel;
    /**
     * This inverse listener writes the input's text back to the view model. It is attached to
     * messageInput once, in the full-invalidate pass of executeBindings.
     */
    private android.databinding.InverseBindingListener msgContentListener = new ChatMsgContentCallback(this);
    /**
     * The bits are 0x1 for the view model replaced or all its properties changed, 0x2 for title,
     * 0x4 for showTip, 0x8 for msgContent and 0x10 for a full invalidate. The value starts with
     * every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout bottomLayout;
    public final IconFontView emojiButton;
    public final RecyclerView msgRecycler;
    public final IconFontView iconAction;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout sendInvestLayout;
    public final LinearLayout sendPhotoLayout;
    public final FrameLayout emojiconsLayout;
    public final FrameLayout expandLayout;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView contentView;
    private final IconFontView moreIcon;
    private final LinearLayout replyLayout;
    private final IconFontView hideTipIcon;
    private final Button sendButton;
    public final FrameLayout otherLayout;
    public final EmojiconEditText messageInput;
    /**
     * This handler is created on the first pass that has a view model and is then reused, with its
     * view model swapped in by withViewModel each time.
     */
    private ChatMoreClickHandler clickHandler;
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener hideTipClickListener;

    public ActivityBbsChatBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 1 tells the base class that one observable is tracked, the view model in local field
        // slot 0. The 18 is the size of the view array, one slot per bound or id-only view.
        super(bindingComponent, view, 1); Object[] os = mapBindings(bindingComponent, view, 18, includes, sViewsWithIds);
        bottomLayout = (LinearLayout) os[11];
        emojiButton = (IconFontView) os[12];
        msgRecycler = (RecyclerView) os[10];
        iconAction = (IconFontView) os[8];
        // Clearing the tag removes the marker mapBindings used to find this view.
        iconAction.setTag(null);
        refreshLayout = (SwipeRefreshLayout) os[9];
        sendInvestLayout = (LinearLayout) os[16];
        sendPhotoLayout = (LinearLayout) os[17];
        emojiconsLayout = (FrameLayout) os[14];
        expandLayout = (FrameLayout) os[13];
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        titleView = (TextView) os[1];
        titleView.setTag(null);
        contentView = (TextView) os[2];
        contentView.setTag(null);
        moreIcon = (IconFontView) os[3];
        moreIcon.setTag(null);
        replyLayout = (LinearLayout) os[4];
        replyLayout.setTag(null);
        hideTipIcon = (IconFontView) os[5];
        hideTipIcon.setTag(null);
        sendButton = (Button) os[7];
        sendButton.setTag(null);
        otherLayout = (FrameLayout) os[15];
        messageInput = (EmojiconEditText) os[6];
        messageInput.setTag(null);
        // This stores the binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // Callback id 1 is set on titleView and calls onLeftClick. Id 2 is set on sendButton and
        // calls sendText, and id 3 is set on hideTipIcon and calls hideTip.
        leftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidateAll runs last, after every final field is assigned, so the first binding pass
        // sees all views and listeners.
        hideTipClickListener = new android.databinding.generated.callback.OnClickListener(this, 3); invalidateAll();
    }
    /**
     * This replaces the flags with 0x10 rather than OR-ing into them. 0x10 is part of every mask
     * in executeBindings, so on its own it forces every view to be refreshed and every listener to
     * be attached.
     */
    @Override

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * This is true while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 250, the view model, is accepted. Any other id leaves the binding unchanged
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) { 
            case 250 : // viewModel
                setViewModel((ChatViewModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    /**
     * This registers the new view model in local field slot 0 so its property notifications reach
     * onFieldChange, stores it, marks bit 0x1, announces property 250 and schedules a rebind. A
     * null model is accepted, and the next pass then reads the defaults false and null.
     */
    public void setViewModel(ChatViewModel cViewModel) {
        updateRegistration(0, cViewModel);
        this.viewModel = cViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public ChatViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Slot 0 is the only tracked observable, so notifications from any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModel((ChatViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * This maps a property id from the view model to its dirty bit and returns true to request a
     * rebind. Id 0 means every property changed and maps to bit 0x1, which every mask includes. An
     * unknown id returns false, and nothing is redrawn.
     */
    private boolean onChangeViewModel(ChatViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
            case 225: { // title
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
            case 213: { // showTip
                synchronized(this) {
                        dirtyFlags |= 0x4;
                }
                return true;
            }
            case 114: { // msgContent
                synchronized(this) {
                        dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One pass reads only the view model properties whose bits are set and then writes only the
     * affected views. For example, a title change alone sets 0x2, which matches mask 0x13 but not
     * 0x15 or 0x19, so only contentView's text is rewritten.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelMsgContentEmpty = false;
        boolean viewModelShowTip = false;
        int viewModelShowTipContentViewVISIBLEViewGONE = 0;
        ChatMoreClickHandler viewModelClickMore = null;
        java.lang.String viewModelMsgContent = null;
        int viewModelShowTipContentViewVISIBLEViewMsgContentEmptyContentViewVISIBLEViewGONEViewVISIBLE = 0;
        int viewModelMsgContentEmptyContentViewVISIBLEViewGONE = 0;
        int viewModelMsgContentEmptyContentViewVISIBLEViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTitle = null;
        // The field is read once so the whole pass works on one view model, even if setViewModel
        // runs in the meantime.
        com.peldator.main.bbs.ChatViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1f) != 0) {


            // Mask 0x15 covers showTip, view model replaced and full invalidate. With no view
            // model, showTip stays false and the reply layout is hidden.
            if ((dirtyFlags & 0x15) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTip
                        viewModelShowTip = viewModel.getShowTip();
                    }
                if((dirtyFlags & 0x15) != 0) {
                    if(viewModelShowTip) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.showTip ? View.VISIBLE : View.GONE
                    viewModelShowTipContentViewVISIBLEViewGONE = ((viewModelShowTip) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x11 is used because the more-icon handler depends only on which view model is
            // bound. It is rebuilt only when the model is replaced or on a full invalidate.
            if ((dirtyFlags & 0x11) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickMore
                        viewModelClickMore = (((clickHandler == null) ? (clickHandler = new ChatMoreClickHandler()) : clickHandler).withViewModel(viewModel));
                    }
            }
            // Mask 0x13 covers title changes plus the two whole-model bits.
            if ((dirtyFlags & 0x13) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // Mask 0x19 covers msgContent changes plus the two whole-model bits. One emptiness
            // test sets both visibilities in opposite ways: when isEmpty2 reports empty,
            // iconAction is VISIBLE and sendButton is GONE, and the reverse otherwise.
            if ((dirtyFlags & 0x19) != 0) {

                    if (viewModel != null) {
                        // read viewModel.msgContent
                        viewModelMsgContent = viewModel.getMsgContent();
                    }


                    // read com.peldator.util.StringUtil.isEmpty2(viewModel.msgContent)
                    viewModelMsgContentEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelMsgContent);
                if((dirtyFlags & 0x19) != 0) {
                    if(viewModelMsgContentEmpty) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read com.peldator.util.StringUtil.isEmpty2(viewModel.msgContent) ? View.VISIBLE : View.GONE
                    viewModelMsgContentEmptyContentViewVISIBLEViewGONEViewVISIBLE = ((viewModelMsgContentEmpty) ? (View.VISIBLE) : (View.GONE));

                    // read com.peldator.util.StringUtil.isEmpty2(viewModel.msgContent) ? View.GONE : View.VISIBLE
                    viewModelMsgContentEmptyContentViewVISIBLEViewGONE = ((viewModelMsgContentEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19) != 0) {

            this.iconAction.setVisibility(viewModelMsgContentEmptyContentViewVISIBLEViewGONEViewVISIBLE);
            this.sendButton.setVisibility(viewModelMsgContentEmptyContentViewVISIBLEViewGONE);
            // This pushes the model's text into the input. Together with the inverse listener, it
            // makes msgContent a two-way binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelMsgContent);
        }
        if ((dirtyFlags & 0x10) != 0) {

            // These listeners never change, so they are attached only on the full-invalidate pass
            // (bit 0x10).
            this.titleView.setOnClickListener(this.leftClickListener);
            this.hideTipIcon.setOnClickListener(this.hideTipClickListener);
            this.sendButton.setOnClickListener(this.sendClickListener);
            // Only the inverse listener is supplied and the three text callbacks are null, so each
            // edit of messageInput calls ChatMsgContentCallback.onChange.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, msgContentListener);
        }
        if ((dirtyFlags & 0x11) != 0) {

            // This runs whenever the view model is replaced or on a full invalidate, so titleView
            // is set up again for each new model.
            com.peldator.main.base.TitleBarViewModel.initLeft(this.titleView, viewModel);
            // When no view model is bound, viewModelClickMore stays null and the more icon's click
            // listener is removed.
            this.moreIcon.setOnClickListener(viewModelClickMore);
        }
        if ((dirtyFlags & 0x13) != 0) {

            // The view model's title is shown in contentView, not in titleView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelTitle);
        }
        if ((dirtyFlags & 0x15) != 0) {

            // replyLayout is VISIBLE when showTip is true and GONE otherwise.
            this.replyLayout.setVisibility(viewModelShowTipContentViewVISIBLEViewGONE);
        }
    }
    /**
     * This receives clicks from the three data binding OnClickListener instances built in the
     * constructor, keyed by their callback id. The view model is read at click time, so a click
     * before setViewModel, or after setting null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        switch (i) {
            case 1: {
                final com.peldator.main.bbs.ChatViewModel viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) { 
                        viewModel.onLeftClick();
                }
                break;
            }
            case 2: {
                final com.peldator.main.bbs.ChatViewModel viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) { 
                        viewModel.sendText();
                }
                break;
            }
            case 3: {
                final com.peldator.main.bbs.ChatViewModel viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) { 
                        viewModel.hideTip();
                }
                break;
            }
        }
    }
    /**
     * This inflates activity_bbs_chat with the default binding component.
     */
    public static ActivityBbsChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
    public static ActivityBbsChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBbsChatBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_bbs_chat, root, attachToRoot, bindingComponent);
	}

    public static ActivityBbsChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBbsChatBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_bbs_chat, null, false), bindingComponent);
    }
    public static ActivityBbsChatBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBbsChatBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // This rejects a root view not inflated from this layout, because the array slots and
        // casts in the constructor assume its exact view tree.
        if (!"layout/activity_bbs_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBbsChatBinding(bindingComponent, view);
    }
    /**
     * This click listener for the more icon forwards the clicked view to the view model's
     * onClickMore.
     */
    public static class ChatMoreClickHandler implements android.view.View.OnClickListener {
        private ChatViewModel viewModel;
            public ChatMoreClickHandler withViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        // Returning null when there is no view model lets the caller set a null listener rather
        // than this one.
        return (viewModel == null) ? null : this;
    }
    @Override
            public void onClick(android.view.View v) {
        viewModel.onClickMore(v);
    }
    }

}
