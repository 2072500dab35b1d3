/*
 * Binds the fragment_bbs_main layout to a BBSMainViewModel and pushes view model values into its
 * views: a message icon, a message count label, two tab radio buttons and an icon-font view,
 * alongside a RadioGroup and a pager that are exposed as public fields. Setting the view model, or
 * a change reported on it, ORs bits into dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose masks match. Taps on
 * four views go through numbered click listeners into _internalCallbackOnClick, which forwards
 * each tap to a view model method.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.BBSMainViewModel;
import com.peldator.views.IconFontView;
import com.peldator.views.NoScrollViewPager;

public class FragmentBbsMainBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag are placed at these indices of the
        // mapBindings array: the RadioGroup at 6 and the pager at 7, after the root and the tagged
        // views at 0 to 5.
        sViewsWithIds.put(R.id.bbs_mian_fragment_rg_title, 6);
        sViewsWithIds.put(R.id.bbs_main_viewpager, 7);
    }
    // views
    public final NoScrollViewPager viewPager;
    public final RadioGroup radioGroup;
    private final LinearLayout rootLayout;
    private final ImageView messageIcon;
    private final RadioButton firstRadioButton;
    private final RadioButton secondRadioButton;
    private final TextView messageCount;
    private final IconFontView iconFontView;
    /**
     * Each listener carries a source id (2, 1, 3 and 4 in field order) that
     * _internalCallbackOnClick switches on; they are built once and attached in executeBindings
     * only when the invalidate-all bit is set.
     */
    private final android.view.View.OnClickListener firstTabClickListener;
    private final android.view.View.OnClickListener messageIconClickListener;
    private final android.view.View.OnClickListener secondTabClickListener;
    private final android.view.View.OnClickListener iconFontClickListener;
    // variables
    private BBSMainViewModel viewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.hasNewMessage
        flag 2 (0x4L): viewModel.showFollow
        flag 3 (0x8L): viewModel.hasNewFollowMsg
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1L;

    public FragmentBbsMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the view model is watched as local field 0
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and returns 8 slots: index 0 is the root, 1 to 5 are
        // the tagged views, and 6 and 7 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.viewPager = (NoScrollViewPager) bindings[7];
        this.radioGroup = (RadioGroup) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that the layout put on these views.
        this.rootLayout.setTag(null);
        this.messageIcon = (ImageView) bindings[1];
        this.messageIcon.setTag(null);
        this.firstRadioButton = (RadioButton) bindings[2];
        this.firstRadioButton.setTag(null);
        this.secondRadioButton = (RadioButton) bindings[3];
        this.secondRadioButton.setTag(null);
        this.messageCount = (TextView) bindings[4];
        this.messageCount.setTag(null);
        this.iconFontView = (IconFontView) bindings[5];
        this.iconFontView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it again for that view.
        setRootTag(root);
        // listeners
        firstTabClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        messageIconClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        secondTabClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        iconFontClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Starting with the invalidate-all bit makes the first executeBindings set every view and
        // attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of ORing is enough because 0x10 is part of every mask tested in
            // executeBindings, so every view is refreshed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean status = true;
        switch(variableId) {
            // 250 is the only variable id accepted; any other id returns false so the caller knows
            // this layout has no such variable.
            case 250 :
                setViewModel((com.peldator.main.bbs.BBSMainViewModel) variable);
                break;
            default:
                status = false;
                break;
        }
        return status;
    }

    public void setViewModel(BBSMainViewModel viewModel) {
        // Registers the new model as local field 0 so its change notifications arrive in
        // onFieldChange; a null model is allowed and reads as all-false in executeBindings.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets observers of this binding see the new variable, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public BBSMainViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the view model, is observed; any other id reports no change.
                return onChangeViewModel((BBSMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BBSMainViewModel viewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, while 81, 82 and 194 set the single bits that
        // the flag mapping lists for hasNewFollowMsg, hasNewMessage and showFollow. Returning true
        // requests a rebind; unknown ids return false and leave the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 81: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 82: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 194: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change flagged while the views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        boolean viewModelShowFollow = false;
        Drawable messageIconDrawable = null;
        boolean firstRadioButtonChecked;
        int messageCountVisibility;
        com.peldator.main.bbs.BBSMainViewModel viewModel = this.viewModel;

        // Each mask combines the model bit, one property bit and 0x10: 0x19 for hasNewFollowMsg,
        // 0x13 for hasNewMessage and 0x15 for showFollow. For example, a lone hasNewMessage change
        // gives 0x2, which matches only 0x13, so only the message icon is reloaded.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                boolean hasNewFollowMsg;
                if (viewModel != null) {
                    // read viewModel.hasNewFollowMsg
                    hasNewFollowMsg = viewModel.getHasNewFollowMsg();
                } else {
                    // A null view model reads as false here, so the count label is hidden.
                    hasNewFollowMsg = false;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= hasNewFollowMsg ? 0x40L : 0x20L;
                }
                // read viewModel.hasNewFollowMsg ? View.VISIBLE : View.GONE
                messageCountVisibility = hasNewFollowMsg ? View.VISIBLE : View.GONE;
            } else {
                // This value is never applied, because the label's visibility is set only when
                // 0x19 matches.
                messageCountVisibility = 0;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                boolean hasNewMessage;
                if (viewModel != null) {
                    // read viewModel.hasNewMessage
                    hasNewMessage = viewModel.getHasNewMessage();
                } else {
                    hasNewMessage = false;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    dirtyFlags |= hasNewMessage ? 0x100L : 0x80L;
                }
                // Picks the new-message or normal icon from resources; with no view model the
                // normal icon is shown.
                messageIconDrawable = getDrawableFromResource(getRoot(), hasNewMessage ? R.drawable.icon_message_new : R.drawable.icon_message_nor);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With a null model showFollow stays false, so the first tab is checked and the
                // second is unchecked.
                if (viewModel != null) {
                    // read viewModel.showFollow
                    viewModelShowFollow = viewModel.getShowFollow();
                }
                // read viewModel.showFollow ? false : true
                firstRadioButtonChecked = !viewModelShowFollow;
            } else {
                viewModelShowFollow = false;
                firstRadioButtonChecked = false;
            }
        } else {
            viewModelShowFollow = false;
            firstRadioButtonChecked = false;
            messageIconDrawable = null;
            messageCountVisibility = 0;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The listener objects never change, so they are attached only on the invalidate-all
            // pass.
            this.messageIcon.setOnClickListener(messageIconClickListener);
            this.firstRadioButton.setOnClickListener(firstTabClickListener);
            this.secondRadioButton.setOnClickListener(secondTabClickListener);
            this.iconFontView.setOnClickListener(iconFontClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.messageIcon, messageIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The two buttons always get opposite values, so exactly one tab shows as checked.
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, firstRadioButtonChecked);
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, viewModelShowFollow);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.messageCount.setVisibility(messageCountVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listener fields: 1 is the message icon, 2 the first tab, 3 the
        // second tab and 4 the icon-font view. A click while no view model is set does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.peldator.main.bbs.BBSMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMessageClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldator.main.bbs.BBSMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showHome();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldator.main.bbs.BBSMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFollowTabClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.peldator.main.bbs.BBSMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPublishClick();
                }
                break;
            }
        }
    }

    public static FragmentBbsMainBinding inflate(LayoutInflater arg0, android.view.ViewGroup arg1, boolean arg2) {
        // The overloads without a component use the default component set on DataBindingUtil.
        return inflate(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBbsMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bbs_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentBbsMainBinding inflate(LayoutInflater arg0) {
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind runs the root tag check below.
        return bind(inflater.inflate(R.layout.fragment_bbs_main, null, false), bindingComponent);
    }

    public static FragmentBbsMainBinding bind(View arg0) {
        return bind(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainBinding bind(View arg0, DataBindingComponent arg1) {
        // Any view other than this layout's root fails the check, and bind throws a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_bbs_main_0".equals(arg0.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + arg0.getTag());
        }
        return new FragmentBbsMainBinding(arg1, arg0);
    }
}
