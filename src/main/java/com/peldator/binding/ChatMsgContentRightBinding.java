/*
 * Keeps the views of an outgoing chat row in step with a ChatItemViewModel: time header, failure
 * icon, text, optional picture and avatar. setViewModel() and the notifications mapped in
 * onChangeViewModel() set bits in mDirtyFlags and lead to a rebind. executeBindings() takes and
 * clears the bits under the lock and rewrites only the views whose masks they hit. Clicks on the
 * picture and the avatar reach _internalCallbackOnClick(), which forwards them to the view model
 * current at click time. The static inflate() and bind() factories check the root view's layout
 * tag before building a binding.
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
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;
import com.peldator.views.IconFontView;
import com.peldator.views.SimpleImageView;

/**
 * Binds one outgoing chat row: time header, failure icon, text, an optional picture (leftImage)
 * and the avatar (rightImage). Dirty bits: 0x1 view model replaced, 0x2 showTime, 0x4 isFail, 0x8
 * content, 0x10 image, 0x20 set by invalidateAll(). Bits 0x40 to 0x2000 are set only inside executeBindings().
 */
public class ChatMsgContentRightBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both null: mapBindings() gets no included layouts and no views found by id alone, so its
     * array holds only the six tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final IconFontView iconView;
    private final SimpleImageView leftImage;
    private final SimpleImageView rightImage;
    private final TextView timeText;
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;
    private final TextView contentText;
    private final LinearLayout rootLayout;
    private ChatItemViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x20.
     */
    private long mDirtyFlags = -1;

    public ChatMsgContentRightBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, slot 0 being the view model's. mapBindings()
        // with 6 returns views at indexes 0 to 5, and each setTag(null) clears that view's layout
        // tag after capture.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView)bindings[1];
        this.timeText.setTag(null);
        this.iconView = (IconFontView)bindings[2];
        this.iconView.setTag(null);
        this.contentText = (TextView)bindings[3];
        this.contentText.setTag(null);
        this.leftImage = (SimpleImageView)bindings[4];
        this.leftImage.setTag(null);
        this.rightImage = (SimpleImageView)bindings[5];
        this.rightImage.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        this.rightClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 must match _internalCallbackOnClick(int, View): 1 belongs to the picture and 2 to the avatar, the
        // reverse of the incoming row.
        this.leftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after both listeners exist, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping pending bits; 0x20 alone already makes the next pass
        // rewrite everything.
        synchronized (this) {
            // 0x20 is inside every mask executeBindings() tests (0x25, 0x31, 0x21, 0x29, 0x23), so the next pass
            // rewrites every view and attaches both listeners. For example, 0x20 & 0x31 = 0x20.
            mDirtyFlags = 0x20l;
        }
        // Schedules a later executeBindings() pass instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means a change is still waiting for executeBindings(); read under the same lock
        // as the writes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than 250; a wrong-typed value for 250 throws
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
        // Moves the change listener into slot 0 for this model, so its notifications reach
        // onFieldChange() with localFieldId 0.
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
        // Slot 0 is the only slot in use; any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatItemViewModel viewModel, int fieldId) {
        // Maps each property id to one dirty bit and returns true to get a rebind. Id 0 sets the
        // replaced-model bit, so every property is re-read; unknown ids return false.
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
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
            // isFail
            case 66 : {
                synchronized (this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
            // image
            case 104 : {
                synchronized (this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
            // showTime
            case 212 : {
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
        // Copies and clears the flags in one locked step, so a change arriving mid-pass sets a
        // fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageString = null;
        int viewModelImageStringVISIBLEStringGONE = 0;
        String viewModelAvatar = null;
        boolean viewModelShowTime = false;
        String viewModelContent = null;
        com.peldator.main.bbs.ChatItemViewModel viewModel = this.viewModel;
        boolean viewModelIsFail = false;
        java.lang.String viewModelTimeText = null;
        int viewModelIsFailViewVISIBLEViewGONE = 0;
        int viewModelShowTimeViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3fl) != 0) {
            // 0x25 is a replaced view model, an isFail change or the invalidateAll() bit. The icon is shown
            // only while isFail() is true and is hidden with no view model.
            if ((dirtyFlags & 0x25l) != 0) {
                if (viewModel != null) {
                    viewModelIsFail = viewModel.isFail();
                }
                if ((dirtyFlags & 0x25l) != 0) {
                    if (viewModelIsFail) {
                        dirtyFlags |= 0x80l;
                    } else {
                        dirtyFlags |= 0x40l;
                    }
                }
                // read viewModel.isFail ? View.VISIBLE : View.GONE
                viewModelIsFailViewVISIBLEViewGONE = viewModelIsFail ? View.VISIBLE : View.GONE;
            }
            // 0x31 is a replaced view model, an image change or the invalidateAll() bit.
            if ((dirtyFlags & 0x31l) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageString
                    viewModelImageString = viewModel.getImageUrl();
                }
                // The emptiness of the URL decides whether the picture view is hidden; with no
                // view model the URL stays null and is still checked.
                boolean viewModelImageStringEmpty = StringUtil.isEmpty2(viewModelImageString);
                if ((dirtyFlags & 0x31l) != 0) {
                    if (viewModelImageStringEmpty) {
                        dirtyFlags |= 0x2000l;
                    } else {
                        dirtyFlags |= 0x1000l;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty URL gives 8 and removes the
                // picture from the row's layout.
                viewModelImageStringVISIBLEStringGONE = viewModelImageStringEmpty ? 8 : 0;
            }
            if ((dirtyFlags & 0x21l) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }
            }
            if ((dirtyFlags & 0x29l) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentString
                    viewModelContent = viewModel.getContent();
                }
            }
            if ((dirtyFlags & 0x23l) != 0) {
                if (viewModel != null) {
                    // read viewModel.showTime
                    viewModelShowTime = viewModel.isShowTime();
                }
                if ((dirtyFlags & 0x23l) != 0) {
                    // Bit 0x200 marks that the formatted time is needed, 0x100 that the
                    // placeholder is; with no view model showTime stays false and the header is
                    // hidden.
                    if (viewModelShowTime) {
                        dirtyFlags |= 0x200l | 0x800l;
                    } else {
                        dirtyFlags |= 0x100l | 0x400l;
                    }
                }
                // read viewModel.showTime ? View.VISIBLE : View.GONE
                viewModelShowTimeViewVISIBLEViewGONE = viewModelShowTime ? View.VISIBLE : View.GONE;
            }
        }
        // the formatted time is only needed while the time is shown
        if ((dirtyFlags & 0x200l) != 0) {
            // Reached only when showTime was read true in this pass, so rows without a header skip
            // the date formatting.
            long viewModelDateTime = viewModel != null ? viewModel.getDateTime() : 0;
            viewModelTimeText = DateUtils.formatChatTime(viewModelDateTime);
        }
        if ((dirtyFlags & 0x23l) != 0) {
            // A hidden header gets the R.string.space resource in place of a formatted time, and
            // is also set GONE below.
            if (!viewModelShowTime) {
                viewModelTimeText = getRoot().getResources().getString(R.string.space);
            }
        } else {
            viewModelTimeText = null;
        }
        if ((dirtyFlags & 0x23l) != 0) {
            // Text and visibility share the mask 0x23, so a showTime change updates both in one
            // pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
            this.timeText.setVisibility(viewModelShowTimeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25l) != 0) {
            // An isFail notification (id 66) sets 0x4; 0x4 & 0x25 = 0x4 while 0x4 misses 0x31,
            // 0x21, 0x29 and 0x23, so only this icon changes.
            this.iconView.setVisibility(viewModelIsFailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29l) != 0) {
            // Mask 0x29 is a replaced view model, a content change or a full invalidate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContent);
        }
        // Listeners are attached only on a pass that carries the invalidateAll() bit.
        if ((dirtyFlags & 0x20l) != 0) {
            // leftImage is the picture and rightImage the avatar, matching the listener ids set in
            // the constructor.
            this.leftImage.setOnClickListener(leftClickListener);
            this.rightImage.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            // The picture is loaded and shown or hidden in the same step, from the URL read in
            // this pass.
            ChatItemViewModel.loadImageSource(this.leftImage, viewModelImageString);
            this.leftImage.setVisibility(viewModelImageStringVISIBLEStringGONE);
        }
        if ((dirtyFlags & 0x21l) != 0) {
            // The avatar reloads only on a replaced view model or a full invalidate (0x21 is 0x1 |
            // 0x20); no property id maps to it.
            ChatItemViewModel.loadImageSource(this.rightImage, viewModelAvatar);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // The view model is read at click time, and a click with none set does nothing.
        switch (sourceId) {
            case 1: {
                ChatItemViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;
                viewModelNotNull = viewModel == null ? false : true;
                if (viewModelNotNull) {
                    viewModel.showPhotoViewer();
                }
                break;
            }
            case 2: {
                ChatItemViewModel viewModel1 = this.viewModel;
                boolean viewModelNotNull1 = false;
                viewModelNotNull1 = viewModel1 == null ? false : true;
                if (viewModelNotNull1) {
                    viewModel1.openUserHome();
                }
                break;
            }
        }
    }

    public static ChatMsgContentRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout; the cast expects
        // R.layout.chat_msg_content_right to yield this class.
        return ((ChatMsgContentRightBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.chat_msg_content_right, root,
            attachToRoot, bindingComponent));
    }

    public static ChatMsgContentRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRightBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind() and its tag check.
        return bind(inflater.inflate(R.layout.chat_msg_content_right, null, false), bindingComponent);
    }

    public static ChatMsgContentRightBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentRightBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or names another layout throws, for example a view from a
        // different layout.
        if (!"layout/chat_msg_content_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatMsgContentRightBinding(bindingComponent, view);
    }
}
