/*
 * Binds the user home screen to a UserProfileViewModel. setViewModel registers the model as
 * observed field 0. In onChangeViewModel, each of nine field ids the model can report sets its own
 * dirty bit. executeBindings then calls only the getters whose masks match, so one field change
 * rewrites just its own views. Seven click listeners are attached on the first full bind and
 * dispatch through _internalCallbackOnClick to model actions. The pager, tab strip, header, title
 * and similar views are public fields for the caller; no model data is bound to them here.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.my.UserProfileViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.IconFontView;
import com.peldator.views.PagerSlidingTabStrip;
import com.peldator.views.SimpleImageView;
import com.peldator.views.TouchInterceptionFrameLayout;

public class UserHomeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps nine layout ids to slots 16 to 24 of the binding array, so mapBindings finds those
     * views by id. Slots 0 to 15 are the views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frament_container, 16);
        sViewsWithIds.put(R.id.user_home_header, 17);
        sViewsWithIds.put(R.id.user_home_header_layout, 18);
        sViewsWithIds.put(R.id.invest_summary_layout, 19);
        sViewsWithIds.put(R.id.pager_wrapper, 20);
        sViewsWithIds.put(R.id.user_home_frament_pager, 21);
        sViewsWithIds.put(R.id.user_home_tab_layout, 22);
        sViewsWithIds.put(R.id.user_home_tabs, 23);
        sViewsWithIds.put(R.id.home_title_view, 24);
    }

    /**
     * These public views are only looked up and stored. Nothing in executeBindings writes to them.
     */
    public final TouchInterceptionFrameLayout touchLayout;
    public final RelativeLayout titleView;
    public final LinearLayout investSummaryLayout;
    private final FrameLayout headerFrame;
    private final TextView followText;
    private final TextView chatText;
    private final TextView profitRateText;
    private final LinearLayout profitRateLayout;
    private final IconFontView sideButton;
    private final IconFontView rightButton;
    private final TextView profitText;
    private final ImageView avatarImage;
    private final LinearLayout followLayout;
    private final TextView followersText;
    private final LinearLayout fansLayout;
    private final TextView assetsText;
    private final TextView recordText;
    private final LinearLayout actionLayout;
    public final FrameLayout pagerWrapper;
    public final ViewPager userPager;
    public final FrameLayout userHeader;
    public final LinearLayout userHeaderLayout;
    public final LinearLayout userTabLayout;
    public final PagerSlidingTabStrip userTabs;
    public final SimpleImageView backgroundImage;
    /**
     * Bit 0x1 means a new model or a whole-object change. Bits 0x2, 0x4, 0x8, 0x10, 0x20, 0x40,
     * 0x80 and 0x100 stand for field ids 85, 244, 122, 75, 67, 215, 74 and 163, in that order. Bit
     * 0x200 is a full refresh. Every view mask in executeBindings includes 0x1 and 0x200 plus at
     * most one field bit; the listener block tests 0x200 alone.
     */
    private long dirtyFlags = -1;
    private UserProfileViewModel viewModel;

    public UserHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, filled at index 0 by setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // Slots 16 to 24 come from sViewsWithIds and keep their tags, unlike slots 0 to 15 below.
        this.touchLayout = (TouchInterceptionFrameLayout) bindings[16];
        this.titleView = (RelativeLayout) bindings[24];
        this.investSummaryLayout = (LinearLayout) bindings[19];
        this.headerFrame = (FrameLayout) bindings[0];
        this.headerFrame.setTag(null);
        this.followText = (TextView) bindings[10];
        this.followText.setTag(null);
        this.chatText = (TextView) bindings[11];
        this.chatText.setTag(null);
        this.profitRateText = (TextView) bindings[12];
        this.profitRateText.setTag(null);
        this.profitRateLayout = (LinearLayout) bindings[13];
        this.profitRateLayout.setTag(null);
        this.sideButton = (IconFontView) bindings[14];
        this.sideButton.setTag(null);
        this.rightButton = (IconFontView) bindings[15];
        this.rightButton.setTag(null);
        this.profitText = (TextView) bindings[2];
        this.profitText.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.followLayout = (LinearLayout) bindings[4];
        this.followLayout.setTag(null);
        this.followersText = (TextView) bindings[5];
        this.followersText.setTag(null);
        this.fansLayout = (LinearLayout) bindings[6];
        this.fansLayout.setTag(null);
        this.assetsText = (TextView) bindings[7];
        this.assetsText.setTag(null);
        this.recordText = (TextView) bindings[8];
        this.recordText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[9];
        this.actionLayout.setTag(null);
        this.pagerWrapper = (FrameLayout) bindings[20];
        this.userPager = (ViewPager) bindings[21];
        this.userHeader = (FrameLayout) bindings[17];
        this.userHeaderLayout = (LinearLayout) bindings[18];
        this.userTabLayout = (LinearLayout) bindings[22];
        this.userTabs = (PagerSlidingTabStrip) bindings[23];
        this.backgroundImage = (SimpleImageView) bindings[1];
        this.backgroundImage.setTag(null);
        setRootTag(root);
        // The ids 1 to 7 given here must match the cases in _internalCallbackOnClick(...).
        this.onClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onClickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.onClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x200, but every view mask contains that bit, so all views and the
            // listeners are rewritten on the next pass.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a change being flagged and executeBindings clearing the snapshot.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 250:
                setViewModel((UserProfileViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserProfileViewModel ViewModel) {
        // Moves observed slot 0 to the new model so that its field notifications reach
        // onFieldChange. A null model leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the new model under the same id setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public UserProfileViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A true result marks the change as relevant and lets the base class request a rebind. Unknown
     * field ids return false and leave the flags untouched.
     */
    private boolean onChangeViewModel(UserProfileViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1, the bit a model swap sets, so every model-derived view is
            // recomputed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 85: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 244: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 122: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 67: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 215: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 163: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits raised by notifications during this
        // pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringValueOfViewModelInvestProfit = null;
        String viewModelMessage = null;
        boolean boolean0 = false;
        UserProfileViewModel ViewModel = this.viewModel;
        int count1 = 0;
        int boolean0Visible = 0;
        String followTextandroidTextJavaLangString = null;
        int boolean0Visible1 = 0;
        int boolean0Visible2 = 0;
        double viewModelProfitRate = 0;
        String viewModelHeadUrl = null;
        String stringValueOfViewModelFans = null;
        String android0StringRProfitRateTitlestringJavaLangStringStringRPercentSymbol = null;
        String viewModelOfficialTag = null;
        String viewModelMomentNo = null;
        boolean viewModelInvestMe = false;
        // 0x3ff is the union of all ten change bits. When none is set, no getter is called.
        if ((0x3ffL & dirtyFlags) != 0) {
            // Bit 0x80 (field id 74) or a model swap or full refresh rereads isFollowed. With no
            // model it stays false.
            if ((0x281L & dirtyFlags) != 0) {

                if (ViewModel != null) {

                    boolean0 = ViewModel.isFollowed();
                }
                if ((0x281L & dirtyFlags) != 0) {
                    if (boolean0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // Picks R.string.followed when followed and R.string.add_following otherwise,
                // resolving the string from the root view's resources on each pass.
                followTextandroidTextJavaLangString = boolean0 ? getRoot().getResources().getString(R.string.followed) : getRoot().getResources().getString(R.string.add_following);
            }
            if ((0x205L & dirtyFlags) != 0) {

                // Bit 0x4 (field id 244) triggers this read. The value from getUserName ends up in
                // profitText.
                if (ViewModel != null) {
                    // read ViewModel.momentNo
                    viewModelMomentNo = ViewModel.getUserName();
                }
            }
            // Bit 0x40 (field id 215) rereads the signature, which becomes recordText's text.
            if ((0x241L & dirtyFlags) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.message
                    viewModelMessage = ViewModel.getSignature();
                }
                // When StringUtil.isEmpty2 reports the signature empty, recordText gets visibility
                // 8 (View.GONE); otherwise it gets 0 (View.VISIBLE).
                boolean boolean1 = StringUtil.isEmpty2(viewModelMessage);
                if ((0x241L & dirtyFlags) != 0) {
                    if (boolean1) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                boolean0Visible1 = boolean1 ? 8 : 0;
            }
            // Bit 0x2 (field id 85) rereads headUrl, which feeds the background image below.
            if ((0x203L & dirtyFlags) != 0) {

                if (ViewModel != null) {

                    viewModelHeadUrl = ViewModel.getHeadUrl();
                }
            }
            // Bit 0x100 (field id 163) rereads the profit rate.
            if ((0x301L & dirtyFlags) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.profitRate
                    viewModelProfitRate = ViewModel.getProfitRate();
                }
                // The rate is scaled to a percentage before formatting: 0.1234 becomes 12.34. The
                // text is the title string, the formatted number and the percent-symbol string
                // joined in that order. profitRateText is shown only when the rate is strictly
                // above 0; a rate of 0 or below, or no model, hides it.
                double doubleValue = 100.0 * viewModelProfitRate;
                boolean boolean2 = viewModelProfitRate > 0.0;
                if ((0x301L & dirtyFlags) != 0) {
                    if (boolean2) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                String formatTwoDecimalsTrimmedDoubleValue = NumberFormatUtil.formatTwoDecimalsTrimmed(doubleValue);
                boolean0Visible = boolean2 ? 0 : 8;
                String profitRateTitle = getRoot().getResources().getString(R.string.user_home_profit_rate_title) + formatTwoDecimalsTrimmedDoubleValue;
                android0StringRProfitRateTitlestringJavaLangStringStringRPercentSymbol = profitRateTitle + getRoot().getResources().getString(R.string.percent_symbol);
            }
            // Only 0x1 or 0x200 reach this block, since no field bit is tied to isSelf. A change
            // to it shows up only after a model swap, a field 0 notification or a full refresh.
            if ((0x201L & dirtyFlags) != 0) {

                if (ViewModel != null) {

                    viewModelInvestMe = ViewModel.isSelf();
                }
                if ((0x201L & dirtyFlags) != 0) {
                    if (viewModelInvestMe) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }


                // For the user's own profile, actionLayout is hidden (8) while profitRateLayout
                // and rightButton are shown (0). For another profile, or with no model, it is the
                // reverse.
                count1 = viewModelInvestMe ? 8 : 0;
                boolean0Visible2 = viewModelInvestMe ? 0 : 8;
            }
            // Bit 0x10 (field id 75) rereads the follows count for followersText. With no model
            // the ternary yields 0 and the text reads "0".
            if ((0x211L & dirtyFlags) != 0) {
                // read ViewModel.follows
                stringValueOfViewModelInvestProfit = String.valueOf(ViewModel != null ? ViewModel.getFollows() : 0);
            }
            // Bit 0x8 (field id 122) rereads officialTag, which is passed to the avatar loader
            // below.
            if ((0x209L & dirtyFlags) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.officialTag
                    viewModelOfficialTag = ViewModel.getOfficialTag();
                }
            }
            // Bit 0x20 (field id 67) rereads the fans count for assetsText. With no model the text
            // reads "0".
            if ((0x221L & dirtyFlags) != 0) {
                // read ViewModel.fans
                stringValueOfViewModelFans = String.valueOf(ViewModel != null ? ViewModel.getFans() : 0);
            }
        }

        // Listener numbers: followLayout 1, fansLayout 2, followText 3, chatText 4,
        // profitRateLayout 5, sideButton 6, rightButton 7. They are attached only on a full
        // refresh.
        if ((0x200L & dirtyFlags) != 0) {

            this.followText.setOnClickListener(onClickListener3);
            this.chatText.setOnClickListener(onClickListener4);
            this.profitRateLayout.setOnClickListener(onClickListener5);
            this.sideButton.setOnClickListener(onClickListener6);
            this.rightButton.setOnClickListener(onClickListener7);
            this.followLayout.setOnClickListener(onClickListener1);
            this.fansLayout.setOnClickListener(onClickListener2);
        }
        // Each write block tests exactly the mask its value was computed under. A view is
        // therefore never set from a default left by a skipped read.
        if ((0x281L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.followText, followTextandroidTextJavaLangString);
        }
        if ((0x301L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.profitRateText, android0StringRProfitRateTitlestringJavaLangStringStringRPercentSymbol);
            this.profitRateText.setVisibility(boolean0Visible);
        }
        if ((0x201L & dirtyFlags) != 0) {

            // profitRateLayout and rightButton share one visibility, and actionLayout gets the
            // opposite one.
            this.profitRateLayout.setVisibility(boolean0Visible2);
            this.rightButton.setVisibility(boolean0Visible2);
            this.actionLayout.setVisibility(count1);
        }
        if ((0x205L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.profitText, viewModelMomentNo);
        }
        if ((0x209L & dirtyFlags) != 0) {

            // The avatar is loaded from officialTag. With no model, it receives null.
            UserProfileViewModel.loadOfficialTag(this.avatarImage, viewModelOfficialTag);
        }
        if ((0x211L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.followersText, stringValueOfViewModelInvestProfit);
        }
        if ((0x221L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.assetsText, stringValueOfViewModelFans);
        }
        if ((0x241L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.recordText, viewModelMessage);
            this.recordText.setVisibility(boolean0Visible1);
        }
        if ((0x203L & dirtyFlags) != 0) {

            // The background is loaded from headUrl. With no model, it receives null.
            UserProfileViewModel.loadHeadImage(this.backgroundImage, viewModelHeadUrl);
        }
    }

    /**
     * Each listener carries this binding and its number from the constructor. A click calls
     * _internalCallbackOnClick with that number.
     */
    private final View.OnClickListener onClickListener6;
    private final View.OnClickListener onClickListener7;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener5;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener2;

    /**
     * Dispatch by listener number: 1 openFollows, 2 openFans, 3 onFollowClick, 4 openChat, 5
     * openUserInfo, 6 onBackClick, 7 showShareDialog. The model is read at tap time, so a tap
     * after setViewModel reaches the new model. A tap with no model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelBoolean = false;
        switch (sourceId) {
            case 6: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 7: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.showShareDialog();
                }
                break;
            }
            case 1: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.openFollows();
                }
                break;
            }
            case 5: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.openUserInfo();
                }
                break;
            }
            case 4: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.openChat();
                }
                break;
            }
            case 3: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.onFollowClick();
                }
                break;
            }
            case 2: {
                UserProfileViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.openFans();
                }
                break;
            }
        }
    }

    public static UserHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent and attach flag, and casts the result
        // to this binding type.
        return (UserHomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_home, root, attachToRoot, bindingComponent);
    }

    public static UserHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind before building the binding.
        return bind(inflater.inflate(R.layout.activity_user_home, null, false), bindingComponent);
    }

    public static UserHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag, so a view from another layout
        // never reaches the typed casts in the constructor.
        if (!"layout/activity_user_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserHomeBinding(bindingComponent, view);
    }
}
