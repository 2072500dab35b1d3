/*
 * Two-way binds the baobao record form to a BaoBaoViewModel. In the forward direction,
 * executeBindings copies baobaoName, baobaoPrincipal and baobaoRemark into three text fields, and
 * uses editModel to hide the button row and pick the toggle button's label. In the reverse
 * direction, text watchers attached on the full pass fire NameChangeListener,
 * PrincipalChangeListener and RemarkChangeListener, which write the typed text back through the
 * view model's setters. Three click listeners share _internalCallbackOnClick and are told apart by
 * callback id. Dirty bits from setVm and from observable callbacks decide which properties each
 * pass rereads.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.baobao.BaoBaoViewModel;

public class FragmentBaobaoRecordBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final EditText principalEdit;
    /**
     * Package-private, as is viewModel, so the inverse listeners in this package can read them.
     */
    final TextView nameText;
    final EditText remarkEdit;
    public final LinearLayout buttonLayout;
    public final Button toggleButton;
    public final Button saveButton;
    /**
     * Callback ids: first is 1 (name row), second is 2 (save button), third is 3 (toggle button).
     */
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    private final LinearLayout nameLayout;
    private final RelativeLayout rootLayout;
    /**
     * One inverse listener per text field; each reads its field's text and pushes it into the view
     * model.
     */
    private InverseBindingListener principalListener = new PrincipalChangeListener(this);
    private InverseBindingListener nameListener = new NameChangeListener(this);
    private InverseBindingListener remarkListener = new RemarkChangeListener(this);


    // variables
    BaoBaoViewModel viewModel;

    /**
     * Bits: 0x1 view model, 0x2 name, 0x4 principal, 0x8 remark, 0x10 editModel, 0x20 full rebind.
     * All bits start set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentBaobaoRecordBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);

        // Eight slots, all found by binding tag: 0 root, 1 name row, 2 name text, 3 principal, 4
        // remark, 5 button row, 6 save button, 7 toggle button.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.principalEdit = (EditText) bindings[3];
        this.principalEdit.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLayout = (LinearLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.remarkEdit = (EditText) bindings[4];
        this.remarkEdit.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[5];
        this.buttonLayout.setTag(null);
        this.toggleButton = (Button) bindings[7];
        this.toggleButton.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.saveButton.setTag(null);
        setRootTag(view);
        // listeners
        firstClickListener = new OnClickListener(this, 1);
        thirdClickListener = new OnClickListener(this, 3);
        secondClickListener = new OnClickListener(this, 2);
        // Comes after the click listeners are built, because the full pass it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModel((BaoBaoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to its dirty bit so only that property's views are refreshed; other
     * ids return false.
     */
    private boolean onChangeViewModel(BaoBaoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            // editModel
            case 19:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            // baobaoName
            case 20:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            // baobaoPrincipal
            case 21:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            // baobaoRemark
            case 22:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    public static FragmentBaobaoRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaobaoRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBaobaoRecordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_baobao_record, root, attachToRoot, bindingComponent);
    }

    public static FragmentBaobaoRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaobaoRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_baobao_record, null, false), bindingComponent);
    }

    public static FragmentBaobaoRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaobaoRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; anything else, a null tag included,
        // throws.
        if ("layout/fragment_baobao_record_0".equals(view.getTag())) {
            return new FragmentBaobaoRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask used in executeBindings includes 0x20, so this bit alone refreshes
            // everything and attaches the watchers and click listeners.
            dirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the vm variable is accepted; other ids return false so the caller knows this layout
        // does not hold them.
        switch (variableId) {
            // vm
            case 252:
                setVm((BaoBaoViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Exposed under the variable name vm, while the matching getter is getViewModel.
     */
    public void setVm(BaoBaoViewModel ViewModel) {
        // Registers the view model in observable slot 0, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    public BaoBaoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults when no view model is set: null texts and editModel false, so the button row
        // shows and the toggle reads done_account.
        String baobaoPrincipal = null;
        String baobaoName = null;
        String baobaoRemark = null;
        int editModelViewGONEViewVISIBLE = 0;
        String vmEditModelTextViewResourcesStringDoneTextViewResourcesStringDoneAccount = null;
        boolean editModel = false;
        // Local copy, so every read in this pass uses one view-model reference.
        BaoBaoViewModel viewModel = this.viewModel;

        // Mask 0x3f covers every property bit plus the full bit; with none of them set, nothing is
        // read.
        if ((dirtyFlags & 0x3fl) != 0) {


            // Mask 0x31 is the full, editModel or view-model bit. Example: the view model reports
            // editModel and it is true, so bit 0x10 is set; this pass hides the button row and
            // labels the toggle edit_done_account, leaving the three text fields alone.
            if (((dirtyFlags & 0x31l) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.editModel
                        editModel = viewModel.isEditModel();
                    }
                if((dirtyFlags & 0x31l) != 0) {
                    if(editModel) {
                            dirtyFlags |= 0x80l;
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                            dirtyFlags |= 0x100l;
                    }
                }


                    // read editModel ? View.GONE : View.VISIBLE
                    editModelViewGONEViewVISIBLE = editModel ? View.GONE : View.VISIBLE;


                    // read editModel ? @string/edit_done_account : @string/done_account
                    vmEditModelTextViewResourcesStringDoneTextViewResourcesStringDoneAccount = ((editModel) ? (getRoot().getResources().getString(R.string.edit_done_account)) : (getRoot().getResources().getString(R.string.done_account)));
            }
            // Each text property has its own mask made of its bit plus 0x20 and 0x1: 0x25 for
            // principal, 0x23 for name, 0x29 for remark.
            if (((dirtyFlags & 0x25l) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.baobaoPrincipal
                        baobaoPrincipal = viewModel.getBaobaoPrincipal();
                    }
            }
            if (((dirtyFlags & 0x23l) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.baobaoName
                        baobaoName = viewModel.getBaobaoName();
                    }
            }
            if (((dirtyFlags & 0x29l) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.baobaoRemark
                        baobaoRemark = viewModel.getBaobaoRemark();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.principalEdit, baobaoPrincipal);
        }
        // Runs only on full passes, so watchers and click listeners are attached then rather than
        // on every property change.
        if ((dirtyFlags & 0x20l) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.principalEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            this.nameLayout.setOnClickListener(firstClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkListener);

            this.toggleButton.setOnClickListener(thirdClickListener);
            this.saveButton.setOnClickListener(secondClickListener);
        }
        // When the new name differs from the shown text, setting it fires the watcher attached on
        // the full pass, so NameChangeListener passes the value to setBaobao_name.
        if ((dirtyFlags & 0x23l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.nameText, baobaoName);
        }
        if ((dirtyFlags & 0x29l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.remarkEdit, baobaoRemark);
        }
        // The button row and the toggle label both depend on editModel, so they share the one
        // mask.
        if ((dirtyFlags & 0x31l) != 0) {
            // api target 1

            this.buttonLayout.setVisibility(editModelViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.toggleButton, vmEditModelTextViewResourcesStringDoneTextViewResourcesStringDoneAccount);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg0) {
        // localize variables for thread safety
        switch(callbackId) {
        // Name row click: calls openProjectPicker when a view model is set, and otherwise does
        // nothing.
        case 1: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BaoBaoViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.openProjectPicker();
            }
            break;
        }
        // Save button click, which calls submitAndContinue under the same null check.
        case 2: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BaoBaoViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.submitAndContinue();
            }
            break;
        }
        // Toggle button click, which calls submitAndClose; the button's label comes from editModel
        // in executeBindings.
        case 3: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BaoBaoViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.submitAndClose();
            }
            break;
        }
        }
    }
}
