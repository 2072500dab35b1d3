/*
 * Keeps a TabSelectorViewModel's selected button id and the tabGroup radio group in step in both
 * directions. setViewModel, or a model property change with id 185, sets a dirty bit, and
 * executeBindings rereads getSelectBtnId and checks that button in tabGroup. The full pass
 * requested by invalidateAll also attaches the inverse listener held in selectionListener. The
 * bits are 1 for a new model, 2 for a changed selection and 4 for a full pass.
 */
package com.peldator.binding;

import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldator.R;
import com.peldator.main.finance.customize.TabSelectorViewModel;
import com.peldator.views.NoScrollViewPager;

public class FragmentAddCustomRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    TabSelectorViewModel vm;
    /**
     * Created with this binding, so the single instance is reused for whichever model is bound
     * later.
     */
    private InverseBindingListener selectionListener = new FundPurchaseSelectBtnListener(this);
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before the
     * first pass.
     */
    private long mDirtyFlags = -1;
    public final RadioGroup tabGroup;
    public final NoScrollViewPager viewPager;
    public final RadioButton interestTabButton;
    public final RadioButton notInterestTabButton;
    private final LinearLayout rootLayout;

    static {
        // Maps the views found by resource id to slots 2 to 4; tabGroup, at slot 1, and the root,
        // at slot 0, are found through binding tags.
        sViewsWithIds.put(R.id.custom_tab_not_interest, 2);
        sViewsWithIds.put(R.id.custom_tab_interest, 3);
        sViewsWithIds.put(R.id.custom_add_viewpager, 4);
    }

    public FragmentAddCustomRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super is the count of observed local fields; setViewModel registers the
        // model in slot 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tabGroup = (RadioGroup) bindings[1];
        // tabGroup and the root have their tag cleared after mapping; the radio buttons and
        // viewPager keep theirs.
        this.tabGroup.setTag(null);
        this.viewPager = (NoScrollViewPager) bindings[4];
        this.interestTabButton = (RadioButton) bindings[3];
        this.notInterestTabButton = (RadioButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that tabGroup is assigned before the first pass uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4, which lies inside the mask 7, so the next pass rereads
            // the selection and attaches the listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 start value.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 250 is recognised and routed to setViewModel; other ids return false, and a
        // value of the wrong type makes the cast throw.
        boolean z = true;
        switch (variableId) {
            case 250:
                setViewModel((TabSelectorViewModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Setting bit 1 makes executeBindings() reread getSelectBtnId from the new model. Null is allowed and gives
     * a selected id of 0.
     */
    public void setViewModel(TabSelectorViewModel viewModel) {
        // Moves the slot 0 observation from the old model to the new one so its property changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.vm = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public TabSelectorViewModel getViewModel() {
        return this.vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return markDirtyFor((TabSelectorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Id 0 marks the whole model dirty through bit 1, and id 185 sets bit 2; any other id returns
     * false and triggers nothing.
     */
    private boolean markDirtyFor(TabSelectorViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 185:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int selectBtnId = 0;
        // Takes and clears the flags under the lock so that a change arriving mid-pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TabSelectorViewModel viewModel = this.vm;
        // 7 is 1 + 2 + 4, so a new model, a selection change or a full pass each rereads the id;
        // example: flags of 1 give 7 & 1 = 1, so getSelectBtnId is read.
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                selectBtnId = viewModel.getSelectBtnId();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.tabGroup, selectBtnId);
        }
        // The listener is attached only on a full pass and after setCheckedButton, so the first
        // pass's initial check runs before it is in place.
        if ((4 & dirtyFlags) != 0) {
            RadioGroupBindingAdapter.setListeners(this.tabGroup, (RadioGroup.OnCheckedChangeListener) null, this.selectionListener);
        }
    }

    public static FragmentAddCustomRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddCustomRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the given component; whether the view is attached to root is left to
        // DataBindingUtil.inflate.
        return (FragmentAddCustomRecordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_custom_record, root, attachToRoot, bindingComponent);
    }

    public static FragmentAddCustomRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddCustomRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the layout tag.
        return bind(inflater.inflate(R.layout.fragment_add_custom_record, null, false), bindingComponent);
    }

    public static FragmentAddCustomRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddCustomRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, null included, makes bind throw a RuntimeException naming the tag.
        if ("layout/fragment_add_custom_record_0".equals(view.getTag())) {
            return new FragmentAddCustomRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
