/*
 * Keeps the views of an incoming chat row in step with a ChatItemViewModel. setViewModel(), or a
 * property notification routed through onFieldChange() and onChangeViewModel(), ORs a bit into
 * mDirtyFlags and leads to a rebind request. executeBindings() later takes and clears those bits
 * under the same lock and rewrites only the views whose masks they hit. Clicks on the avatar and
 * the picture come back through _internalCallbackOnClick(), which forwards them to whichever view
 * model is set at that moment. The static inflate() and bind() factories create instances after
 * checking the root view's layout tag.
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
import com.peldator.views.SimpleImageView;

/**
 * Binds one incoming chat row: time header, avatar, message text and an optional picture. Dirty
 * bits: 0x1 view model replaced, 0x2 showTime, 0x4 content, 0x8 image, 0x10 set by invalidateAll(). Bits 0x20
 * to 0x400 are set only inside executeBindings(), from the values it reads.
 */
public class ChatMsgContentLeftBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both null: mapBindings() gets no included layouts and no views found by id alone, so its
     * array holds only the five tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SimpleImageView avatarImage;
    private final TextView contentText;
    private final SimpleImageView imageView;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final LinearLayout rootLayout;
    private final TextView timeText;
    /**
     * Read by executeBindings() and by the click callback at the time they run, so both use the
     * model from the latest setViewModel() call.
     */
    private ChatItemViewModel viewModel;
    /**
     * Starts with every bit set, but invalidateAll() at the end of the constructor overwrites it with 0x10.
     */
    private long mDirtyFlags = -1;

    public ChatMsgContentLeftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the one setViewModel() registers the
        // view model in. mapBindings() with 5 returns the views at indexes 0 to 4, and each
        // setTag(null) clears that view's layout tag once it is captured.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView)bindings[1];
        this.timeText.setTag(null);
        this.avatarImage = (SimpleImageView)bindings[2];
        this.avatarImage.setTag(null);
        this.contentText = (TextView)bindings[3];
        this.contentText.setTag(null);
        this.imageView = (SimpleImageView)bindings[4];
        this.imageView.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here must match the cases in _internalCallbackOnClick(int, View), or a click reaches the
        // wrong action.
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last, after both listeners exist, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are dropped; nothing is lost, since 0x10
        // alone makes the next pass rewrite every view.
        synchronized (this) {
            // 0x10 falls inside every mask executeBindings() tests (0x19, 0x11, 0x15, 0x13), so the next pass
            // rewrites every view and attaches the listeners. For example, 0x10 & 0x13 = 0x10,
            // which is nonzero.
            mDirtyFlags = 0x10l;
        }
        // Schedules a later executeBindings() pass instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means some change has not yet been consumed by executeBindings(); the
        // read takes the same lock as every write to the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the view model's, telling the caller this layout has
        // no such variable; a value of the wrong type for id 250 fails with ClassCastException in
        // the cast.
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
        // Moves the change listener into slot 0 for this model, so its property notifications
        // reach onFieldChange() with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies observers of this binding that the view model variable changed, then a rebind
        // is requested.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public ChatItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot in use, so any other localFieldId returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatItemViewModel viewModel, int fieldId) {
        // Maps each observed property id to its dirty bit and returns true so a rebind follows. Id
        // 0 sets the same bit as a new view model, so the next pass re-reads every property;
        // unknown ids return false and leave the flags untouched.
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
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
            // image
            case 104 : {
                synchronized (this) {
                    mDirtyFlags |= 0x8l;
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
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being written sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cViewModelShowTime = false;
        int cViewModelShowTimeViewVISIBLEViewGONE = 0;
        String cViewModelContent = null;
        ChatItemViewModel viewModel = this.viewModel;
        String cViewModelTimeText = null;
        String cViewModelAvatar = null;
        int cViewModelImageStringVISIBLEStringGONE = 0;
        String cViewModelImageString = null;
        if ((dirtyFlags & 0x1fl) != 0) {
            // 0x19 is a replaced view model, an image change or the invalidateAll() bit.
            if ((dirtyFlags & 0x19l) != 0) {
                // With no view model the URL stays null; the avatar and content steps below
                // likewise leave their values null, and those nulls are still passed to the
                // setters.
                if (viewModel != null) {
                    // read viewModel.imageString
                    cViewModelImageString = viewModel.getImageUrl();
                }
                boolean cViewModelImageStringEmpty = StringUtil.isEmpty2(cViewModelImageString);
                if ((dirtyFlags & 0x19l) != 0) {
                    if (cViewModelImageStringEmpty) {
                        dirtyFlags |= 0x400l;
                    } else {
                        dirtyFlags |= 0x200l;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: a message whose image URL
                // StringUtil.isEmpty2 reports empty gets 8, so the picture is removed from the
                // row's layout.
                cViewModelImageStringVISIBLEStringGONE = cViewModelImageStringEmpty ? 8 : 0;
            }
            if ((dirtyFlags & 0x11l) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    cViewModelAvatar = viewModel.getAvatar();
                }
            }
            if ((dirtyFlags & 0x15l) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentString
                    cViewModelContent = viewModel.getContent();
                }
            }
            if ((dirtyFlags & 0x13l) != 0) {
                if (viewModel != null) {
                    // read viewModel.showTime
                    cViewModelShowTime = viewModel.isShowTime();
                }
                if ((dirtyFlags & 0x13l) != 0) {
                    // Bit 0x40 marks that the formatted time is needed, 0x20 that the placeholder
                    // is. With no view model showTime stays false and the header is hidden.
                    if (cViewModelShowTime) {
                        dirtyFlags |= 0x40l | 0x100l;
                    } else {
                        dirtyFlags |= 0x20l | 0x80l;
                    }
                }
                // read viewModel.showTime ? View.VISIBLE : View.GONE
                cViewModelShowTimeViewVISIBLEViewGONE = cViewModelShowTime ? View.VISIBLE : View.GONE;
            }
        }
        // the formatted time is only needed while the time is shown
        if ((dirtyFlags & 0x40l) != 0) {
            // Reached only when showTime was read true in this pass, so rows without a header skip
            // the date formatting.
            long cViewModelDateTime = viewModel != null ? viewModel.getDateTime() : 0;
            cViewModelTimeText = DateUtils.formatChatTime(cViewModelDateTime);
        }
        if ((dirtyFlags & 0x13l) != 0) {
            // A hidden header gets the R.string.space resource instead of a formatted time; the
            // view is GONE as well, so only its content changes.
            if (!cViewModelShowTime) {
                cViewModelTimeText = getRoot().getResources().getString(R.string.space);
            }
        } else {
            cViewModelTimeText = null;
        }
        if ((dirtyFlags & 0x13l) != 0) {
            // Text and visibility are written under the same mask 0x13, so a showTime change
            // updates both at once.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, cViewModelTimeText);
            this.timeText.setVisibility(cViewModelShowTimeViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a pass that carries the invalidateAll() bit. Changes to the view
        // model do not reattach them.
        if ((dirtyFlags & 0x10l) != 0) {
            this.avatarImage.setOnClickListener(firstClickListener);
            this.imageView.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x11l) != 0) {
            // The avatar reloads only for a replaced view model or a full invalidate (0x11 is 0x1
            // | 0x10), since no property id in onChangeViewModel() maps to it.
            ChatItemViewModel.loadImageSource(this.avatarImage, cViewModelAvatar);
        }
        if ((dirtyFlags & 0x15l) != 0) {
            // A content notification (id 36) sets 0x4, and 0x4 & 0x15 = 0x4 while 0x4 misses 0x19,
            // 0x11 and 0x13, so only this text is rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, cViewModelContent);
        }
        if ((dirtyFlags & 0x19l) != 0) {
            // The picture is loaded and shown or hidden in the same step, both from the URL read
            // in this pass.
            ChatItemViewModel.loadImageSource(this.imageView, cViewModelImageString);
            this.imageView.setVisibility(cViewModelImageStringVISIBLEStringGONE);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // sourceId is the id each listener got in the constructor: 1 for the avatar, 2 for the
        // picture. The view model is read at click time, and a click with none set does nothing.
        switch (sourceId) {
            case 1: {
                ChatItemViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;
                viewModelNotNull = viewModel == null ? false : true;
                if (viewModelNotNull) {
                    viewModel.openUserHome();
                }
                break;
            }
            case 2: {
                ChatItemViewModel viewModel1 = this.viewModel;
                boolean viewModelNotNull1 = false;
                viewModelNotNull1 = viewModel1 == null ? false : true;
                if (viewModelNotNull1) {
                    viewModel1.showPhotoViewer();
                }
                break;
            }
        }
    }

    public static ChatMsgContentLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout resource; the cast expects
        // R.layout.chat_msg_content_left to yield this class.
        return ((ChatMsgContentLeftBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.chat_msg_content_left, root, attachToRoot,
            bindingComponent));
    }

    public static ChatMsgContentLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentLeftBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind() and its tag check.
        return bind(inflater.inflate(R.layout.chat_msg_content_left, null, false), bindingComponent);
    }

    public static ChatMsgContentLeftBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatMsgContentLeftBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or names another layout throws, for example a view inflated
        // from a different layout.
        if (!"layout/chat_msg_content_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatMsgContentLeftBinding(bindingComponent, view);
    }
}
