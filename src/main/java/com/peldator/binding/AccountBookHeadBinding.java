/*
 * Binds a finance book header layout to a BookHeaderViewModel2. The model's titles, data values,
 * background resource and show_data flag become text, row visibility, an eye icon and an image,
 * and a tap on one layout toggles show_data. Changes the model reports reach onFieldChange and set
 * bits in mDirtyFlags, and requestRebind schedules executeBindings. executeBindings takes the bits
 * and clears them under the lock, then refreshes only the views whose bits are set. Instances come
 * from the static inflate and bind methods, and the constructor marks everything dirty so the
 * first pass fills every view.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.IconFontView;
import com.peldator.views.SimpleImageView;

public class AccountBookHeadBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that mapBindings finds by resource id rather than by tag, keyed to their
     * slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleImageView avatarImage;
    public final LinearLayout detailOneLayout;
    public final LinearLayout headDetailItemLayout;
    private com.peldator.main.finance.BookHeaderViewModel2 mViewModel;
    private final View.OnClickListener mViewModelToggleShowDataAndroidViewViewOnClickListener;
    /**
     * Starts as -1 (all bits set), but the constructor's invalidateAll replaces it with 0x1000
     * before any pass runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView12;
    private final LinearLayout mboundView5;
    private final TextView mboundView7;
    private final TextView mboundView9;
    private final TextView row1Text;
    private final LinearLayout row2Layout;
    private final TextView row2Text;
    private final TextView row3Text;
    private final LinearLayout row3Layout;
    private final TextView row4Text;
    private final TextView row5Text;
    public final TextView titleView;
    private final TextView valueText;
    private final IconFontView eyeIconView;
    private final RelativeLayout bottomLayout;

    static {
        // Slots 17 and 18 follow the tagged slots 0 to 16, which is why mapBindings is asked for
        // 19 entries.
        sViewsWithIds.put(R.id.finance_head_detail_item_layout, 17);
        sViewsWithIds.put(R.id.finance_detaill_one_layout, 18);
    }

    public AccountBookHeadBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding watches; slot 0 holds the view
        // model registered in setViewModel.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.avatarImage = (SimpleImageView) bindings[1];
        // mapBindings located the tagged views through their tags, so each tag is cleared once the
        // view is stored in its field; the two id-based layouts below keep theirs.
        this.avatarImage.setTag(null);
        this.detailOneLayout = (LinearLayout) bindings[18];
        this.headDetailItemLayout = (LinearLayout) bindings[17];
        this.titleView = (TextView) bindings[16];
        this.titleView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (TextView) bindings[10];
        this.mboundView9.setTag(null);
        this.mboundView7 = (TextView) bindings[11];
        this.mboundView7.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.valueText = (TextView) bindings[13];
        this.valueText.setTag(null);
        this.eyeIconView = (IconFontView) bindings[14];
        this.eyeIconView.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[15];
        this.bottomLayout.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[2];
        this.mboundView5.setTag(null);
        this.row1Text = (TextView) bindings[3];
        this.row1Text.setTag(null);
        this.row2Text = (TextView) bindings[4];
        this.row2Text.setTag(null);
        this.row2Layout = (LinearLayout) bindings[5];
        this.row2Layout.setTag(null);
        this.row3Text = (TextView) bindings[6];
        this.row3Text.setTag(null);
        this.row4Text = (TextView) bindings[7];
        this.row4Text.setTag(null);
        this.row3Layout = (LinearLayout) bindings[8];
        this.row3Layout.setTag(null);
        this.row5Text = (TextView) bindings[9];
        this.row5Text.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives when mboundView12 is tapped.
        this.mViewModelToggleShowDataAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit so the first executeBindings pass writes every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, which every mask in executeBindings includes, so the next pass
            // rebuilds the whole header.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change is waiting for executeBindings, which resets the
            // flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the view-model variable is accepted; any other id returns false so the caller
            // knows the value was not taken.
            case 250:
                setViewModel((com.peldator.main.finance.BookHeaderViewModel2) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(com.peldator.main.finance.BookHeaderViewModel2 ViewModel) {
        // Re-registering slot 0 stops changes from a previously bound model, and the new model's
        // changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public com.peldator.main.finance.BookHeaderViewModel2 getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so every other slot is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.peldator.main.finance.BookHeaderViewModel2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(com.peldator.main.finance.BookHeaderViewModel2 ViewModel, int fieldId) {
        // Maps each model field id to one dirty bit: 0 to 0x1 (refresh all values), 24 to 0x2
        // (background), 87 to 0x4 (left title), 214 to 0x8 (show_data), 86 to 0x10, 89 to 0x20, 88
        // to 0x40, 91 to 0x80, 90 to 0x100, 93 to 0x200, 92 to 0x400, 27 to 0x800. For example,
        // field 90 sets 0x100, which only the masks 0x1109 and 0x1359 test, so just mboundView9's
        // right data text is rewritten.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 24:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 27:
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            case 86:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 87:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 88:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 89:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 90:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 91:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 92:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 93:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 214:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a change reported while this
        // pass runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String mViewModelHead_right_title = null;
        com.peldator.main.finance.BookHeaderViewModel2 mViewModel = this.mViewModel;
        String headTitleDataText = null;
        String mViewModelHead_title = null;
        int buttomVisibility = 0;
        int leftVisibility = 0;
        String eyeIcon = null;
        boolean mViewModelShow_data = false;
        String mViewModelButtom_title = null;
        String mViewModelHead_middle_title;
        int middleVisibility;
        int rightVisibility;
        String mViewModelHead_left_title;
        int mViewModelBgResource;
        // 0x1fff covers the twelve model bits plus 0x1000; if none is set, every value keeps its
        // default and nothing below is written.
        if ((0x1fffL & dirtyFlags) != 0) {
            // 0x1081 is the right title bit 0x80 plus new model and full invalidate; a null model
            // leaves the title null and therefore empty.
            if ((0x1081L & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    mViewModelHead_right_title = mViewModel.getHead_right_title();
                }
                boolean rightTitleEmpty = TextUtils.isEmpty(mViewModelHead_right_title);
                if ((0x1081L & dirtyFlags) != 0) {
                    if (rightTitleEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // An empty or null right title gives 8 (View.GONE), hiding row3Layout; otherwise 0
                // (View.VISIBLE).
                rightVisibility = rightTitleEmpty ? 8 : 0;
            } else {
                rightVisibility = 0;
                mViewModelHead_right_title = null;
            }
            if ((0x1005L & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    mViewModelHead_left_title = mViewModel.getHead_left_title();
                } else {
                    mViewModelHead_left_title = null;
                }
                boolean leftTitleEmpty = TextUtils.isEmpty(mViewModelHead_left_title);
                if ((0x1005L & dirtyFlags) != 0) {
                    if (leftTitleEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // With the left title bits clear, leftVisibility keeps its initial 0, but it is
                // only written when 0x1005 is set anyway.
                leftVisibility = leftTitleEmpty ? 8 : 0;
            } else {
                mViewModelHead_left_title = null;
            }
            if ((0x1401L & dirtyFlags) != 0 && mViewModel != null) {
                mViewModelHead_title = mViewModel.getHead_title();
            }
            // 0x1359 is the union of every mask that depends on show_data, so the flag is read
            // once for all of them; a null model counts as hidden.
            if ((0x1359L & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    mViewModelShow_data = mViewModel.isShow_data();
                }
                // When data is shown, 0x10000 is added, which later allows getHead_title_data to
                // be called; when hidden, the getter is skipped and the mask text is used instead.
                if ((0x1209L & dirtyFlags) != 0) {
                    if (mViewModelShow_data) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((0x1019L & dirtyFlags) != 0) {
                    if (mViewModelShow_data) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((0x1009L & dirtyFlags) != 0) {
                    if (mViewModelShow_data) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((0x1049L & dirtyFlags) != 0) {
                    if (mViewModelShow_data) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((0x1109L & dirtyFlags) != 0) {
                    if (mViewModelShow_data) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // show_data selects the icon_open_eye or icon_close_eye string, which the icon
                // font view draws as the eye glyph.
                if ((0x1009L & dirtyFlags) != 0) {
                    eyeIcon = mViewModelShow_data ? getRoot().getResources().getString(R.string.icon_open_eye)
                            : getRoot().getResources().getString(R.string.icon_close_eye);
                }
            }
            if ((0x1801L & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    mViewModelButtom_title = mViewModel.getButtom_title();
                } else {
                    mViewModelButtom_title = null;
                }
                // The bottom row tests emptiness with StringUtil.isEmpty2, not TextUtils.isEmpty,
                // so its hide rule can differ from the three header rows.
                boolean buttomTitleEmpty = com.peldator.util.StringUtil.isEmpty2(mViewModelButtom_title);
                if ((0x1801L & dirtyFlags) != 0) {
                    if (buttomTitleEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                buttomVisibility = buttomTitleEmpty ? 8 : 0;
            }
            // The background id is 0 when its bits are clear or no model is bound; setSrcRes only
            // runs when 0x1003 is set, so the 0 from an unrelated pass never reaches the image.
            if ((0x1003L & dirtyFlags) != 0 && mViewModel != null) {
                mViewModelBgResource = mViewModel.getBgResource();
            } else {
                mViewModelBgResource = 0;
            }
            if ((0x1021L & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    mViewModelHead_middle_title = mViewModel.getHead_middle_title();
                } else {
                    mViewModelHead_middle_title = null;
                }
                boolean middleTitleEmpty = TextUtils.isEmpty(mViewModelHead_middle_title);
                if ((0x1021L & dirtyFlags) != 0) {
                    if (middleTitleEmpty) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                middleVisibility = middleTitleEmpty ? 8 : 0;
            } else {
                middleVisibility = 0;
                mViewModelHead_middle_title = null;
            }
        } else {
            mViewModelHead_left_title = null;
            mViewModelHead_right_title = null;
            rightVisibility = 0;
            buttomVisibility = 0;
            mViewModelHead_title = null;
            leftVisibility = 0;
            eyeIcon = null;
            mViewModelShow_data = false;
            mViewModelButtom_title = null;
            mViewModelBgResource = 0;
            middleVisibility = 0;
            mViewModelHead_middle_title = null;
        }
        // Each data getter runs only if its show bit was set above. With show_data false, the
        // middle branch sets 0x2000000 instead of 0x4000000, so mViewModelHead_middle_data stays
        // null and middleDataText becomes the hide_data_text string.
        String mViewModelHead_middle_data = (0x4000000L & dirtyFlags) != 0 && mViewModel != null ? mViewModel.getHead_middle_data() : null;
        String mViewModelHead_left_data = (0x100000L & dirtyFlags) != 0 && mViewModel != null ? mViewModel.getHead_left_data() : null;
        String mViewModelHead_right_data = (0x40000000L & dirtyFlags) != 0 && mViewModel != null ? mViewModel.getHead_right_data() : null;
        String mViewModelHead_title_data = (0x10000L & dirtyFlags) != 0 && mViewModel != null ? mViewModel.getHead_title_data() : null;
        // Data values are masked with the placeholder text while show_data is off
        if ((0x1209L & dirtyFlags) != 0) {
            headTitleDataText = !mViewModelShow_data ? getRoot().getResources().getString(R.string.hide_data_text) : mViewModelHead_title_data;
        }
        // The outer null appears only when 0x1019 is clear, and in that case row2Text is not
        // written either, because its setText uses the same mask.
        String leftDataText = (0x1019L & dirtyFlags) != 0 ? mViewModelShow_data ? mViewModelHead_left_data : getRoot().getResources().getString(R.string.hide_data_text) : null;
        String middleDataText = (0x1049L & dirtyFlags) != 0 ? mViewModelShow_data ? mViewModelHead_middle_data : getRoot().getResources().getString(R.string.hide_data_text) : null;
        String rightDataText = (0x1109L & dirtyFlags) != 0 ? mViewModelShow_data ? mViewModelHead_right_data : getRoot().getResources().getString(R.string.hide_data_text) : null;
        if ((0x1003L & dirtyFlags) != 0) {
            com.peldator.main.finance.BookHeaderViewModel2.setSrcRes(this.avatarImage, mViewModelBgResource);
        }
        if ((0x1801L & dirtyFlags) != 0) {
            // titleView shows the bottom title, and bottomLayout is hidden when that title is
            // empty.
            TextViewBindingAdapter.setText(this.titleView, mViewModelButtom_title);
            this.bottomLayout.setVisibility(buttomVisibility);
        }
        if ((0x1109L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, rightDataText);
        }
        if ((0x1209L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, headTitleDataText);
        }
        // The click listener never changes, so it is attached only on a full-invalidate pass.
        if ((0x1000L & dirtyFlags) != 0) {
            this.mboundView12.setOnClickListener(this.mViewModelToggleShowDataAndroidViewViewOnClickListener);
        }
        if ((0x1401L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueText, mViewModelHead_title);
        }
        if ((0x1009L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.eyeIconView, eyeIcon);
        }
        if ((0x1005L & dirtyFlags) != 0) {
            this.mboundView5.setVisibility(leftVisibility);
            TextViewBindingAdapter.setText(this.row1Text, mViewModelHead_left_title);
        }
        if ((0x1019L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.row2Text, leftDataText);
        }
        if ((0x1021L & dirtyFlags) != 0) {
            this.row2Layout.setVisibility(middleVisibility);
            TextViewBindingAdapter.setText(this.row3Text, mViewModelHead_middle_title);
        }
        if ((0x1049L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.row4Text, middleDataText);
        }
        if ((0x1081L & dirtyFlags) != 0) {
            this.row3Layout.setVisibility(rightVisibility);
            TextViewBindingAdapter.setText(this.row5Text, mViewModelHead_right_title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull;
        // The model is read at tap time, so a model bound after inflation still receives the
        // toggle; with no model the tap does nothing, and sourceId is ignored because only
        // callback 1 exists here.
        com.peldator.main.finance.BookHeaderViewModel2 viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModelNotNull = true;
        } else {
            viewModelNotNull = false;
        }
        if (viewModelNotNull) {
            viewModel.toggleShowData();
        }
    }

    public static AccountBookHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountBookHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for this layout, which is why the
        // result can be cast to this type.
        return (AccountBookHeadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_account_book_head, root, attachToRoot, bindingComponent);
    }

    public static AccountBookHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountBookHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed to bind, which checks its root tag
        // before building the binding.
        return bind(inflater.inflate(R.layout.fragment_account_book_head, null, false), bindingComponent);
    }

    public static AccountBookHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountBookHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, or a null tag, throws a
        // RuntimeException that reports the tag found.
        if ("layout/fragment_account_book_head_0".equals(view.getTag())) {
            return new AccountBookHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
