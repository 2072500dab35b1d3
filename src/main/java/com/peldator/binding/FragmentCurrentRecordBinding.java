/*
 * Ties the fragment_current_record layout to an AddCurrentViewModel in both directions. setVm, or
 * a property change reported by the model, sets bits in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, reads only the model values whose bits are
 * set, and pushes them into the views. The Baobao*Listener objects write user edits back into the
 * model, and four click listeners go through _internalCallbackOnClick by index to model actions.
 * Instances come from the static inflate and bind methods, and bind requires the layout's root
 * tag.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.current.AddCurrentViewModel;
import com.peldator.views.ClearEditText;

public class FragmentCurrentRecordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Both this and sViewsWithIds are null, so mapBindings runs with no included layouts and no
     * extra id-mapped views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    public final EditText principalEdit;
    
    private final RelativeLayout rootLayout;
    
    private final LinearLayout nameRow;
    
    /**
     * This view, yeildEdit and remarkEdit are package-visible so the listener classes in this
     * package can read their text.
     */
    final TextView nameView;
    
    final ClearEditText yeildEdit;
    
    final EditText remarkEdit;
    
    private final LinearLayout detailLayout;
    
    private final Button firstButton;
    
    private final Button secondButton;
    
    /**
     * Package-visible so the listeners can read the model at each change; only setVm assigns it.
     */
    AddCurrentViewModel vm;
    /**
     * Each listener holds this binding. They are created with the object but attached to their
     * views only when executeBindings sees bit 0x40.
     */
    private InverseBindingListener principalListener = new BaobaoPrincipalListener(this);
    private InverseBindingListener nameListener = new BaobaoNameListener(this);
    private InverseBindingListener yeildListener = new BaobaoYeildListener(this);
    private InverseBindingListener remarkListener = new BaobaoRemarkListener(this);
    /**
     * Bits read by executeBindings: 0x1 for a new model or a field id 0 change, 0x2 name, 0x4
     * principal, 0x8 yield, 0x10 remark, 0x20 edit mode, and 0x40 for a full pass that also
     * attaches listeners. The field starts at -1 so that hasPendingBindings is true before
     * invalidateAll runs. Every change happens under synchronized(this).
     */
    private long dirtyFlags = -1;
    
    /**
     * Each of these wraps this binding with a fixed index that _internalCallbackOnClick switches
     * on.
     */
    private final android.view.View.OnClickListener rowClickListener;
    private final android.view.View.OnClickListener firstButtonClickListener;
    private final android.view.View.OnClickListener nameClickListener;
    private final android.view.View.OnClickListener secondButtonClickListener;
    
    public FragmentCurrentRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot, slot 0, which setVm fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Collects the layout's nine bound views into an array indexed 0 to 8; each cast below
        // relies on that index matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.principalEdit = (android.widget.EditText) bindings[3];
        // Each tag is cleared once the view is captured, and setRootTag then associates root with
        // this binding.
        this.principalEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameRow = (android.widget.LinearLayout) bindings[1];
        this.nameRow.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.yeildEdit = (com.peldator.views.ClearEditText) bindings[4];
        this.yeildEdit.setTag(null);
        this.remarkEdit = (android.widget.EditText) bindings[5];
        this.remarkEdit.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[6];
        this.detailLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[7];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[8];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        firstButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        nameClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        secondButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty so the first executeBindings pass both fills the views and
        // attaches the listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x40 alone still matches every test in
                // executeBindings, because each mask (0x45, 0x43, 0x61, 0x51, 0x49, 0x7f) includes
                // 0x40.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 252 returns false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        switch(variableId) {
            case 252 :
                setVm((com.peldator.main.finance.current.AddCurrentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setVm(AddCurrentViewModel vm) {
        // Moves the slot-0 observation to the new model, so property changes on the previous model
        // stop reaching onChangeVm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model refreshes all five outputs but does
            // not attach the listeners again.
            dirtyFlags |= 0x1L;
        }
        // Reports id 252 to this binding's own observers, then schedules the rebind.
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    public AddCurrentViewModel getVm() {
        return vm;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldator.main.finance.current.AddCurrentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(AddCurrentViewModel VmObj, int fieldId) {
        // Maps the model's changed field id to one dirty bit, and returning true lets the library
        // schedule a rebind. For example, field 22 sets 0x10; only the 0x51 tests match it, so
        // only the remark text is read and set again.
        switch (fieldId) {
            // Field id 0 sets the same bit as setVm, so all five outputs refresh.
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 19 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 20 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 21 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 22 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 23 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        // Unknown field ids leave dirtyFlags untouched and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmBaobaoPrincipal = null;
        java.lang.String vmBaobaoName = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // model even if setVm runs meanwhile.
        com.peldator.main.finance.current.AddCurrentViewModel vm = this.vm;
        java.lang.String vmBaobaoYield = null;
        java.lang.String vmBaobaoRemark = null;
        java.lang.String vmBaobaoIsEditModelDoneAccountJavaLangObjectJavaLangObject = null;
        int vmBaobaoIsEditModelGoneViewGONEViewVISIBLE = 0;
        boolean vmBaobaoIsEditModel = false;

        // 0x7f covers bits 0 to 6. If none of them is set, every read is skipped, and the setters
        // below are skipped too, because their masks lie inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // With a null model these reads give null, and setText below then receives null.
            if ((dirtyFlags & 0x45L) != 0) {
                // read vm.baobaoPrincipal
                vmBaobaoPrincipal = ((vm != null) ? vm.getBaobaoPrincipal() : null);
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read vm.baobaoName
                vmBaobaoName = ((vm != null) ? vm.getBaobaoName() : null);
            }

            // With a null model, edit mode reads as false, so detailLayout ends up VISIBLE and the
            // second button shows the done_account string.
            if ((dirtyFlags & 0x61L) != 0) {

                        // read vm.baobaoIsEditModel
                        vmBaobaoIsEditModel = ((vm != null) ? vm.isBaobaoEditModel() : false);
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmBaobaoIsEditModel) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read vm.baobaoIsEditModel ? View.GONE : View.VISIBLE
                        vmBaobaoIsEditModelGoneViewGONEViewVISIBLE = ((vmBaobaoIsEditModel) ? (View.GONE) : (View.VISIBLE));
                        // read vm.baobaoIsEditModel ? @string/edit_done_account : @string/done_account
                        vmBaobaoIsEditModelDoneAccountJavaLangObjectJavaLangObject = ((vmBaobaoIsEditModel) ? (getRoot().getResources().getString(R.string.edit_done_account)) : (getRoot().getResources().getString(R.string.done_account)));
            }
            // Remark and yield keep their null default when vm is null, because the getter is
            // simply not called.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.baobaoRemark
                        vmBaobaoRemark = vm.getBaobaoRemark();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (vm != null) {
                        // read vm.baobaoYield
                        vmBaobaoYield = vm.getBaobaoYield();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {

            // For example, after a field 21 change dirtyFlags is 0x4, which matches only 0x45, so
            // principalEdit is the only view rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalEdit, vmBaobaoPrincipal);
        }
        // This runs only after invalidateAll has set 0x40, so later model changes do not attach
        // the listeners again.
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the after-change slot is filled, with the listener that writes the text back
            // into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.principalEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            // The row and the name view use different indices, but both lead to openProjectList.
            this.nameRow.setOnClickListener(rowClickListener);
            this.nameView.setOnClickListener(nameClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.yeildEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, yeildListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
            this.firstButton.setOnClickListener(firstButtonClickListener);
            this.secondButton.setOnClickListener(secondButtonClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, vmBaobaoName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.yeildEdit, vmBaobaoYield);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, vmBaobaoRemark);
        }
        // Edit mode drives two views at once: it hides or shows detailLayout and switches the
        // second button's label.
        if ((dirtyFlags & 0x61L) != 0) {

            this.detailLayout.setVisibility(vmBaobaoIsEditModelGoneViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, vmBaobaoIsEditModelDoneAccountJavaLangObjectJavaLangObject);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View callbackArg_0) {
        // index is the number given to each listener in the constructor. Every case does nothing
        // when no model is set.
        switch(index) {
            case 1:{
                // localize variables for thread safety
                com.peldator.main.finance.current.AddCurrentViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Index 1 (row) and index 2 (name view) end in the same call.
                    vm.openProjectList();
                }
                break;
            }
            case 3:{
                // localize variables for thread safety
                com.peldator.main.finance.current.AddCurrentViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Index 3 belongs to firstButton.
                    vm.submitDraft();
                }
                break;
            }
            case 2:{
                // localize variables for thread safety
                com.peldator.main.finance.current.AddCurrentViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.openProjectList();
                }
                break;
            }
            case 4:{
                // localize variables for thread safety
                com.peldator.main.finance.current.AddCurrentViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Index 4 belongs to secondButton, whose label follows edit mode.
                    vm.submit();
                }
                break;
            }
        }
    }
    public static FragmentCurrentRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return (FragmentCurrentRecordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_current_record, root, attachToRoot, bindingComponent);
    }
    public static FragmentCurrentRecordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentRecordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so nothing is attached, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.fragment_current_record, null, false), bindingComponent);
    }
    public static FragmentCurrentRecordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentRecordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout string is accepted; any other tag, including
        // null, throws.
        if (!"layout/fragment_current_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCurrentRecordBinding(bindingComponent, view);
    }
}
