/*
 * Binds one follower row to a FollowItemViewModel. Setting the view model, or a change of its
 * observed property, sets bits in mDirtyFlags and requests a rebind. executeBindings then reads
 * and clears the bits and updates the avatar, nickname, two count texts and follow button from the
 * view model and its UserFollowInfo item. The follow button's text, background and text colour
 * switch on isFollowed(). Clicks on the row and the button are routed through
 * _internalCallbackOnClick to the view model, and the static inflate and bind methods check the
 * layout tag before constructing.
 */
package com.peldator.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.UserFollowInfo;
import com.peldator.main.bbs.FollowItemViewModel;
import com.peldator.views.SimpleImageView;

public class ItemFansBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final SimpleImageView avatarImage;
    public final TextView followButton;
    public final TextView followingCount;
    public final TextView fansCount;
    // Bit 0: view model, bit 1: its observed field, bit 2: rebind everything
    private long mDirtyFlags;
    private final View.OnClickListener mListener1;
    private final View.OnClickListener mListener2;
    private com.peldator.main.bbs.FollowItemViewModel mViewModel;
    private final RelativeLayout mRoot;
    public final TextView nickname;

    /**
     * Registers the view model as observed field 0 and sets bit 0, which overlaps both data masks
     * in executeBindings, then schedules a rebind. The id 250 is the one setVariable routes here.
     */
    public void setViewModel(com.peldator.main.bbs.FollowItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
        return;
    }

    public com.peldator.main.bbs.FollowItemViewModel getViewModel() {
        return this.mViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        // Bit 2 alone forces a full rebind, since masks 7, 5 and 4 all contain it, and only this
        // bit reattaches the click listeners.
        synchronized (this) {
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0x0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                break;
            }
            case 250: {
                setViewModel((com.peldator.main.bbs.FollowItemViewModel) variable);
                break;
            }
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = onChangeViewModel((com.peldator.main.bbs.FollowItemViewModel) object, fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * Property 74 sets bit 1, which only the follow button state (mask 7) reads, so a change to it
     * does not reload the avatar, nickname or counts. Id 0 marks the whole view model, and other
     * ids return false with no bit set.
     */
    private boolean onChangeViewModel(com.peldator.main.bbs.FollowItemViewModel object, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default: {
                changed = false;
                break;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                break;
            }
            case 74: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                break;
            }
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        int buttonTextColor = 0;
        int concerns = 0;
        int fans = 0;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean followed = false;
        com.peldator.main.bbs.FollowItemViewModel viewModel = this.mViewModel;
        Drawable buttonBackground = null;
        String followText = null;
        String fansText = null;
        String headUrl = null;
        String nicknameText = null;
        String buttonText = null;
        String followCountText = null;
        String fansCountText = null;
        // Mask 7 covers bits 0, 1 and 2, the inputs of isFollowed(). With no view model, followed
        // stays false and the button shows the not-followed text, background and colour.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                followed = viewModel.isFollowed();
            }
            if ((dirtyFlags & 7) != 0) {
                if (followed) {
                    dirtyFlags = dirtyFlags | 16 | 64 | 256;
                }
                else {
                    dirtyFlags = dirtyFlags | 8 | 32 | 128;
                }
            }
            // Followed shows the followed string, follow_and_fans_followbtn_1_bg and
            // gray_login_textcolor. Not followed shows add_following, follow_and_fans_followbtn_bg
            // and follow_and_fans_followbtn.
            if (followed) {
                buttonText = getRoot().getResources().getString(R.string.followed);
            }
            else {
                buttonText = getRoot().getResources().getString(R.string.add_following);
            }
            if (followed) {
                buttonBackground = this.getDrawableFromResource(getRoot(), R.drawable.follow_and_fans_followbtn_1_bg);
            }
            else {
                buttonBackground = this.getDrawableFromResource(getRoot(), R.drawable.follow_and_fans_followbtn_bg);
            }
            if (followed) {
                buttonTextColor = getColorFromResource(getRoot(), R.color.gray_login_textcolor);
            }
            else {
                buttonTextColor = getColorFromResource(getRoot(), R.color.follow_and_fans_followbtn);
            }
        }
        // Mask 5 (bits 0 and 2) leaves out bit 1, so these texts are rebuilt only when the view
        // model is replaced, marked wholly changed or fully invalidated. Counts default to 0, and
        // the head URL and nickname default to null, when there is no view model or item.
        if ((dirtyFlags & 5) != 0) {
            if (viewModel != null) {
                followText = viewModel.getFollowText();
                UserFollowInfo userFollowInfo = viewModel.getItem();
                fansText = viewModel.getFansText();
                if (userFollowInfo != null) {
                    nicknameText = userFollowInfo.nickname;
                    concerns = userFollowInfo.concerns;
                    headUrl = userFollowInfo.headp;
                    fans = userFollowInfo.fans;
                }
            }
            String concernsValue = String.valueOf(concerns);
            String fansValue = String.valueOf(fans);
            // Label and number are joined with nothing between them, so a concerns count of 12
            // simply appends 12 to the follow text. A missing view model leaves the label null,
            // which concatenation renders as the text null.
            followCountText = followText + concernsValue;
            fansCountText = fansText + fansValue;
        }
        // The listeners are fixed, so they are attached only on a full rebind (bit 2), which the
        // constructor triggers.
        if ((dirtyFlags & 4) != 0) {
            this.mRoot.setOnClickListener(this.mListener1);
            this.followButton.setOnClickListener(this.mListener2);
        }
        if ((dirtyFlags & 5) != 0) {
            // Each count text goes to the view of the other name: followingCount shows the fans
            // text and fans number, and fansCount shows the follow text and concerns number.
            com.peldator.main.bbs.ChatItemViewModel.loadImageSource(this.avatarImage, headUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, fansCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansCount, followCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, nicknameText);
        }
        if ((dirtyFlags & 7) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, buttonBackground);
            this.followButton.setTextColor(buttonTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, buttonText);
        }
        return;
    }

    public ItemFansBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The -1 is replaced by invalidateAll at the end of the constructor, leaving only bit 2
        // set for the first pass.
        this.mDirtyFlags = -1;
        // mapBindings looks up the six tagged views by index, and each view's plain tag is cleared
        // after lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = ((SimpleImageView) bindings[1]);
        this.avatarImage.setTag(null);
        this.followButton = ((TextView) bindings[5]);
        this.followButton.setTag(null);
        this.followingCount = ((TextView) bindings[4]);
        this.followingCount.setTag(null);
        this.fansCount = ((TextView) bindings[3]);
        this.fansCount.setTag(null);
        this.mRoot = ((RelativeLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.nickname = ((TextView) bindings[2]);
        this.nickname.setTag(null);
        setRootTag(root);
        this.mListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
        return;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        FollowItemViewModel viewModel;
        // Source 1 is the row and calls onClick; source 2 is the follow button and calls
        // onFollowClick. Clicks with no view model are ignored.
        switch (sourceId) {
            case 1: {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onFollowClick();
                }
                break;
            }
        }
    }

    public static ItemFansBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFansBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_fans, root, attachToRoot, bindingComponent);
    }

    public static ItemFansBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ItemFansBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansBinding inflate(LayoutInflater inflater) {
        return ItemFansBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return ItemFansBinding.bind(inflater.inflate(R.layout.item_fans, null, false), bindingComponent);
    }

    public static ItemFansBinding bind(View root) {
        return ItemFansBinding.bind(root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound. Any other tag, or none, throws a
        // RuntimeException.
        if ("layout/item_fans_0".equals(root.getTag())) {
        }
        else {
            throw new RuntimeException("view tag isn\'t correct on view:" + root.getTag());
        }

        return new ItemFansBinding(bindingComponent, root);
    }
}
