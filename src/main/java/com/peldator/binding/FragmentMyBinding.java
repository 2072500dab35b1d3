/*
 * Keeps the views of the fragment_my layout in step with a MyFragmentViewModel and sends taps on
 * six views to it. setViewModel, or a property-change callback routed through onFieldChange to
 * onViewModelChanged, sets bits in dirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits, calls only the getters whose bits are set, and pushes the results into
 * the views. Bit 0x1 (new or wholly changed view model) and bit 0x200 (invalidateAll) are part of
 * every mask, so either one refreshes everything. Taps reach _internalCallbackOnClick through
 * listener objects holding ids 1 to 6, which call into whichever view model is current at tap
 * time.
 */
package com.peldator.binding;

import android.util.SparseIntArray;

import com.peldator.R;

/**
 * Implementing OnClickListener.Listener lets the six OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick with their own id.
 */
public class FragmentMyBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 13, 14 and 15 to three views that are looked up by id rather than by
        // binding tag, which is why the constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_list, 13);
        sViewsWithIds.put(R.id.my_frament_head_layout, 14);
        sViewsWithIds.put(R.id.my_frament_title_layout, 15);
    }
    // views
    public final com.peldator.views.SimpleImageView avatarImage;
    /**
     * Shows the message count as text and is hidden unless the count is above zero.
     */
    private final android.widget.TextView countText;
    /**
     * Shows one of two sign-in strings and is dimmed to half alpha once hasSignIn is true.
     */
    private final android.widget.TextView signInText;
    /**
     * Receives the view model's name, not a level, in executeBindings.
     */
    private final android.widget.TextView levelText;
    /**
     * Receives the score formatted through R.string.my_score.
     */
    private final android.widget.TextView scoreText;
    private final android.widget.LinearLayout followsLayout;
    /**
     * Receives String.valueOf(getConcerns()).
     */
    private final android.widget.TextView balanceText;
    private final android.widget.LinearLayout fansLayout;
    /**
     * Receives String.valueOf(getFans()).
     */
    private final android.widget.TextView couponText;
    private final android.widget.LinearLayout favoritesLayout;
    /**
     * Receives String.valueOf(getFavorites()).
     */
    private final android.widget.TextView totalText;
    public final android.widget.ImageView messagesIcon;
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.LinearLayout headLayout;
    public final android.widget.RelativeLayout titleLayout;
    public final com.github.ksoichiro.android.observablescrollview.ObservableListView listView;
    // variables
    private com.peldator.main.my.MyFragmentViewModel viewModel;
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 for the view model itself, 0x2 to
     * 0x100 for single properties, 0x200 for a full refresh. It starts at -1 (every bit) and
     * invalidateAll replaces it with 0x200 at the end of the constructor.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener signInClickListener;
    private final android.view.View.OnClickListener messagesClickListener;
    private final android.view.View.OnClickListener favoritesClickListener;
    private final android.view.View.OnClickListener fansClickListener;
    private final android.view.View.OnClickListener followsClickListener;
    private final android.view.View.OnClickListener avatarClickListener;

    public FragmentMyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observed objects; slot 0 is the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Sixteen slots: 0 to 12 come from tagged views, 13 to 15 from sViewsWithIds; the casts
        // below assume the layout puts those view types at those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.avatarImage = (com.peldator.views.SimpleImageView) bindings[1];
        // Clearing the tag once the view is found removes the binding marker from it.
        this.avatarImage.setTag(null);
        this.countText = (android.widget.TextView) bindings[11];
        this.countText.setTag(null);
        this.signInText = (android.widget.TextView) bindings[12];
        this.signInText.setTag(null);
        this.levelText = (android.widget.TextView) bindings[2];
        this.levelText.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[3];
        this.scoreText.setTag(null);
        this.followsLayout = (android.widget.LinearLayout) bindings[4];
        this.followsLayout.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[5];
        this.balanceText.setTag(null);
        this.fansLayout = (android.widget.LinearLayout) bindings[6];
        this.fansLayout.setTag(null);
        this.couponText = (android.widget.TextView) bindings[7];
        this.couponText.setTag(null);
        this.favoritesLayout = (android.widget.LinearLayout) bindings[8];
        this.favoritesLayout.setTag(null);
        this.totalText = (android.widget.TextView) bindings[9];
        this.totalText.setTag(null);
        this.messagesIcon = (android.widget.ImageView) bindings[10];
        this.messagesIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headLayout = (android.widget.LinearLayout) bindings[14];
        this.titleLayout = (android.widget.RelativeLayout) bindings[15];
        this.listView = (com.github.ksoichiro.android.observablescrollview.ObservableListView) bindings[13];
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        this.signInClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.messagesClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.favoritesClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.fansClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.followsClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the first full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, since 0x200 falls inside every mask that
            // executeBindings tests.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or property change until executeBindings clears the
            // field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 250 is the only variable id handled; any other id returns false so the caller knows it
        // was ignored, and a value of the wrong type fails the cast with ClassCastException.
        switch(variableId) {
        case 250 :
            setViewModel((com.peldator.main.my.MyFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(com.peldator.main.my.MyFragmentViewModel viewModel) {
        // Observes the new view model in slot 0, so its later property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every getter mask, so a new view model, or null, makes the next pass
            // re-read all eight properties; it doesn't reattach listeners, which needs 0x200.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.my.MyFragmentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot is reported as not handled.
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.peldator.main.my.MyFragmentViewModel) object, fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed view model property as dirty
    private boolean onViewModelChanged(com.peldator.main.my.MyFragmentViewModel ViewModel, int fieldId) {
        // Each property id sets one bit that executeBindings tests together with 0x1 and 0x200: 85
        // to 0x2 (headUrl), 116 to 0x4 (name), 182 to 0x8 (score), 34 to 0x10 (concerns), 67 to
        // 0x20 (fans), 69 to 0x40 (favorites), 115 to 0x80 (msgCount), 84 to 0x100 (hasSignIn); id
        // 0 sets 0x1 and so refreshes everything; unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 85: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 116: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 182: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 67: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 69: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 115: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 84: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change arriving while the views are updated
        // sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults reach the views when viewModel is null: counts show "0", the score string
        // is formatted with 0, name and headUrl stay null, and hasSignIn reads as false.
        int viewModelScore = 0;
        java.lang.String viewModelGetResourcesGetStringMyScoreScoreStr = null;
        java.lang.String couponTextJavaLangStringViewModelFans = null;
        int countTextVisibility = 0;
        java.lang.String countTextJavaLangStringViewModelMsgCount = null;
        // Reading the field once keeps the whole pass on one view model.
        com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
        int viewModelMsgCount = 0;
        java.lang.String totalTextJavaLangStringViewModelFavorites = null;
        int viewModelFavorites = 0;
        java.lang.String balanceTextJavaLangStringViewModelConcerns = null;
        int viewModelConcerns = 0;
        int viewModelFans = 0;
        java.lang.String viewModelName = null;
        boolean viewModelHasSignIn = false;
        float signInTextAndroidViewViewModelHasSignIn10501f = 0f;
        java.lang.String avatarImageViewModelHeadUrl = null;
        java.lang.String viewModelTitleGetResourcesGetStringCsQiandaoCompleteTextViewModelTitleGetResourcesGetStringCsQiandaoText = null;

        // 0x3ff covers every bit from 0x1 to 0x200, so any pending work enters this block.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: a score change sets 0x8; 0x8 & 0x209 is non-zero, so only the score is
            // re-read and formatted, while name (0x205) and fans (0x221) are skipped.
            if ((dirtyFlags & 0x209L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.score
                        viewModelScore = viewModel.getScore();
                    }


                    // read getString(R.string.my_score, viewModel.score)
                    viewModelGetResourcesGetStringMyScoreScoreStr = getRoot().getResources().getString(R.string.my_score, viewModelScore);
            }
            if ((dirtyFlags & 0x241L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.favorites
                        viewModelFavorites = viewModel.getFavorites();
                    }


                    // read String.valueOf(viewModel.favorites)
                    totalTextJavaLangStringViewModelFavorites = java.lang.String.valueOf(viewModelFavorites);
            }
            // One read drives both text and visibility: msgCount 3 gives "3" and VISIBLE, while 0
            // or a negative count gives that number as text but GONE.
            if ((dirtyFlags & 0x281L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.msgCount
                        viewModelMsgCount = viewModel.getMsgCount();
                    }


                    // read String.valueOf(viewModel.msgCount)
                    countTextJavaLangStringViewModelMsgCount = java.lang.String.valueOf(viewModelMsgCount);


                    // read (viewModel.msgCount) > (0)
                    boolean viewModelMsgCount0 = (viewModelMsgCount) > (0);
                if((dirtyFlags & 0x281L) != 0) {
                    if(viewModelMsgCount0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewModel.msgCount) > (0) ? android.view.View.VISIBLE : android.view.View.GONE
                    countTextVisibility = viewModelMsgCount0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x211L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.concerns
                        viewModelConcerns = viewModel.getConcerns();
                    }


                    // read String.valueOf(viewModel.concerns)
                    balanceTextJavaLangStringViewModelConcerns = java.lang.String.valueOf(viewModelConcerns);
            }
            // Only the URL is read here; loading the image happens after the batch.
            if ((dirtyFlags & 0x203L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.headUrl
                        avatarImageViewModelHeadUrl = viewModel.getHeadUrl();
                    }
            }
            // hasSignIn true picks R.string.cs_qiandao_complete_text at alpha 0.5; false picks
            // R.string.cs_qiandao_text at alpha 1.
            if ((dirtyFlags & 0x301L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasSignIn
                        viewModelHasSignIn = viewModel.getHasSignIn();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelHasSignIn) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.hasSignIn ? @{@string/cs_qiandao_complete_text} : @{@string/cs_qiandao_text}
                    viewModelTitleGetResourcesGetStringCsQiandaoCompleteTextViewModelTitleGetResourcesGetStringCsQiandaoText = ((viewModelHasSignIn) ? (getRoot().getResources().getString(R.string.cs_qiandao_complete_text)) : (getRoot().getResources().getString(R.string.cs_qiandao_text)));


                    // read viewModel.hasSignIn ? 0.5f : 1f
                    signInTextAndroidViewViewModelHasSignIn10501f = viewModelHasSignIn ? 0.5f : 1f;
            }
            // The name is read here and later written into levelText.
            if ((dirtyFlags & 0x205L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.fans
                        viewModelFans = viewModel.getFans();
                    }


                    // read String.valueOf(viewModel.fans)
                    couponTextJavaLangStringViewModelFans = java.lang.String.valueOf(viewModelFans);
            }
    }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only on a full refresh, not by setViewModel. Callbacks go
            // followsLayout→2 (openFollows), fansLayout→3 (openFans), favoritesLayout→4
            // (openFavorites) and signInText→6 (openSignIn).
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.followsLayout.setOnClickListener(this.followsClickListener);
            this.fansLayout.setOnClickListener(this.fansClickListener);
            this.favoritesLayout.setOnClickListener(this.favoritesClickListener);
            this.messagesIcon.setOnClickListener(this.messagesClickListener);
            this.signInText.setOnClickListener(this.signInClickListener);
        }
        // Hands the avatar view and the URL, null when there's no view model, to the static
        // loadImage on MyFragmentViewModel.
        if ((dirtyFlags & 0x203L) != 0) {

            com.peldator.main.my.MyFragmentViewModel.loadImage(this.avatarImage, avatarImageViewModelHeadUrl);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextJavaLangStringViewModelMsgCount);
            this.countText.setVisibility(countTextVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // View.setAlpha exists only from API 11, so older devices keep full opacity and only
            // the text changes.
            if(getBuildSdkInt() >= 11) {
                this.signInText.setAlpha(signInTextAndroidViewViewModelHasSignIn10501f);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signInText, viewModelTitleGetResourcesGetStringCsQiandaoCompleteTextViewModelTitleGetResourcesGetStringCsQiandaoText);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // levelText is fed the name, despite its field name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, viewModelGetResourcesGetStringMyScoreScoreStr);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // balanceText is fed the concerns count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextJavaLangStringViewModelConcerns);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // couponText is fed the fans count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, couponTextJavaLangStringViewModelFans);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // totalText is fed the favorites count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, totalTextJavaLangStringViewModelFavorites);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {

        // Every case reads this.viewModel at tap time, so a tap while no view model is set does
        // nothing.
        switch(callbackId) {
            // Id 1 comes from avatarClickListener.
            case 1 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openUserHome();
                    }
                    break;
                }
            case 2 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openFollows();
                    }
                    break;
                }
            case 3 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openFans();
                    }
                    break;
                }
            case 4 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openFavorites();
                    }
                    break;
                }
            // Id 5 comes from messagesClickListener on messagesIcon.
            case 5 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openMessages();
                    }
                    break;
                }
            case 6 :
                {
                    // viewModel
                    com.peldator.main.my.MyFragmentViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.openSignIn();
                    }
                    break;
                }
        }
    }

    /**
     * Uses the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    public static FragmentMyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for R.layout.fragment_my; the cast relies on that
        // layout producing this class.
        return (FragmentMyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    public static FragmentMyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/fragment_my_0"; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}
