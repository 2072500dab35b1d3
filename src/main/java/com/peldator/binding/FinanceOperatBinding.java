/*
 * Binds a row of four tappable actions and a tip label to a FinanceHeaderViewModel held in
 * presenter. The label shows presenter.getTip() and is made visible or gone from
 * getShowRimendTip(). Each action layout gets its own OnClickListener, whose id picks the
 * presenter method that _internalCallbackOnClick calls, and each action icon receives fixed
 * arguments once through FinanceHeaderViewModel.setTextGradient. Setters and property
 * notifications OR bits into mDirtyFlags and queue a rebind, and executeBindings consumes those
 * bits under the lock. inflate and bind create instances from the p2p_finance_operat layout.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.IconFontView;

/**
 * The four click callbacks all route into _internalCallbackOnClick, which tells them apart by the
 * id each was built with.
 */
public class FinanceOperatBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout actionContainer;
    private final LinearLayout firstActionLayout;
    private final IconFontView firstActionIcon;
    private final LinearLayout secondActionLayout;
    private final IconFontView secondActionIcon;
    private final LinearLayout thirdActionLayout;
    private final IconFontView thirdActionIcon;
    private final RelativeLayout fourthActionLayout;
    private final IconFontView fourthActionIcon;
    /**
     * labelText is public, so callers can reach the tip label directly; the action views stay
     * private.
     */
    public final TextView labelText;
    // variables
    private com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Declaration order does not matter here, because each callback's id is fixed when it is
     * constructed.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    /* dirty flags
        0x1: presenter
        0x2: presenter tip
        0x4: presenter showRimendTip
        0x8: listeners and initial binding
    */
    private long mDirtyFlags = -1L;

    /**
     * Ten tagged views are mapped: index 0 is the container and 9 is the label, and the
     * layout/icon pairs sit at 1-2, 3-4, 5-6 and 7-8.
     */
    public FinanceOperatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.labelText = (TextView) bindings[9];
        this.labelText.setTag(null);
        this.actionContainer = (LinearLayout) bindings[0];
        this.actionContainer.setTag(null);
        this.firstActionLayout = (LinearLayout) bindings[1];
        this.firstActionLayout.setTag(null);
        this.firstActionIcon = (IconFontView) bindings[2];
        this.firstActionIcon.setTag(null);
        this.secondActionLayout = (LinearLayout) bindings[3];
        this.secondActionLayout.setTag(null);
        this.secondActionIcon = (IconFontView) bindings[4];
        this.secondActionIcon.setTag(null);
        this.thirdActionLayout = (LinearLayout) bindings[5];
        this.thirdActionLayout.setTag(null);
        this.thirdActionIcon = (IconFontView) bindings[6];
        this.thirdActionIcon.setTag(null);
        this.fourthActionLayout = (RelativeLayout) bindings[7];
        this.fourthActionLayout.setTag(null);
        this.fourthActionIcon = (IconFontView) bindings[8];
        this.fourthActionIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Starts from 0x8 alone, which lies in every mask, so the first pass attaches the four
        // listeners, applies the icon gradients and fills the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
            switch (variableId) {
                // Variable id 157 is the only one this layout accepts; any other id returns false.
                case 157 :
                    setPresenter((com.peldator.main.finance.p2p.FinanceHeaderViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter) {
        // Registers the presenter in observed slot 0, replacing whatever that slot held, so its
        // property notifications reach onFieldChange.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            // 0x1 is in both label masks, so a new presenter refreshes the label's text and its
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    public com.peldator.main.finance.p2p.FinanceHeaderViewModel getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a notification from any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.peldator.main.finance.p2p.FinanceHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter, int fieldId) {
        // Field id 0 sets 0x1 and redraws both label values. Id 210 sets 0x4, which only mask 0xd
        // reads, so only visibility is recomputed; id 224 sets 0x2, which only mask 0xb reads, so
        // only the text changes. Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 210: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 224: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change made during binding
        // lands in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter = this.presenter;
        java.lang.String presenterTip;
        int labelTextVisibility;

        // 0xf covers all four bits; with none set, neither label value is written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1; a null presenter counts as false, so the label is hidden.
            if ((dirtyFlags & 0xdL) != 0) {
                boolean presenterShowRimendTip;
                if (presenter != null) {
                    // read presenter.showRimendTip
                    presenterShowRimendTip = presenter.getShowRimendTip();
                } else {
                    presenterShowRimendTip = false;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(presenterShowRimendTip) {dirtyFlags |= 0x20L;}
                    else {dirtyFlags |= 0x10L;}
                }
                    // read presenter.showRimendTip ? View.VISIBLE : View.GONE
                    labelTextVisibility = presenterShowRimendTip ? 0 : 8;
            } else {
                labelTextVisibility = 0;
            }
            // 0xb is 0x8 | 0x2 | 0x1; a null presenter yields a null tip, which clears the label
            // text.
            if ((dirtyFlags & 0xbL) != 0 && presenter != null) {
                    // read presenter.tip
                    presenterTip = presenter.getTip();
            } else {
                presenterTip = null;
            }
        } else {
            labelTextVisibility = 0;
            presenterTip = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, presenterTip);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.labelText.setVisibility(labelTextVisibility);
        }
        // Only passes carrying 0x8 (construction or invalidateAll) do this step. Each icon gets
        // two fixed int arguments, and the first icon's two arguments are equal.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstActionLayout.setOnClickListener(mCallback1);
            com.peldator.main.finance.p2p.FinanceHeaderViewModel.setTextGradient(this.firstActionIcon, -15870, -15870);
            this.secondActionLayout.setOnClickListener(mCallback2);
            com.peldator.main.finance.p2p.FinanceHeaderViewModel.setTextGradient(this.secondActionIcon, -27648, -39680);
            this.thirdActionLayout.setOnClickListener(mCallback3);
            com.peldator.main.finance.p2p.FinanceHeaderViewModel.setTextGradient(this.thirdActionIcon, -166219, -447091);
            this.fourthActionLayout.setOnClickListener(mCallback4);
            com.peldator.main.finance.p2p.FinanceHeaderViewModel.setTextGradient(this.fourthActionIcon, -11357192, -12611597);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 to 4 match the first, second, third and fourth action layouts, as wired in
        // executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                // The presenter is copied to a local so that the null check and the call use the
                // same reference; a click before any presenter is set does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openInvestRecord();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                // Same local copy and null check as case 1, here for the second action.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openPlatformConfiguration();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                // Same pattern for the third action layout.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openInvestAnalysis();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.peldator.main.finance.p2p.FinanceHeaderViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                // Same pattern for the fourth action layout.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openFinanceStageInfo();
                }
                break;
            }
        }
    }

    /**
     * These overloads use the process-wide default DataBindingComponent.
     */
    public static FinanceOperatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceOperatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FinanceOperatBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.p2p_finance_operat, root, attachToRoot, bindingComponent);
    }
    public static FinanceOperatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceOperatBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and constructs the binding through bind.
        return bind(inflater.inflate(R.layout.p2p_finance_operat, null, false), bindingComponent);
    }
    public static FinanceOperatBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceOperatBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string fails with RuntimeException before
        // any tagged view is cast.
        if (!"layout/p2p_finance_operat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceOperatBinding(bindingComponent, view);
    }
}
