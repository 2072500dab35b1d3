/*
 * Binds the non-interest custom asset form to a BasicAssetEditor in both directions. The name,
 * principal and description fields show the editor's values, and their text listeners push edits
 * back. Dirty bits in one long, set under a lock by invalidateAll, setViewModel and property
 * events, decide which views executeBindings refreshes. In edit mode the button row is hidden, and
 * the two buttons route through one id-keyed click callback to the editor's save actions.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.views.BounceScrollView;
import com.peldator.views.ClearEditText;

public class NotInterestCustomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
       sViewsWithIds = new SparseIntArray();
        		// The scroll view is found by id in slot 7, after the seven tagged views in slots
        		// 0 to 6.
        		sViewsWithIds.put(R.id.finance_scrollview, 7);
    }
    // views
    public final LinearLayout buttonLayout;
    /**
     * These views and viewModel are package-private so the listener classes in this package can
     * read them.
     */
    final EditText descriptionEdit;
    final EditText principalEdit;
    final ClearEditText recordNameEdit;
    public final Button doneButton;
    public final Button continueButton;
    public final BounceScrollView scrollView;
    private final RelativeLayout rootLayout;

    // variables
    com.peldator.main.finance.customize.BasicAssetEditor viewModel;
    // listeners
    private InverseBindingListener recordNameListener = new NotInterestRecordNameListener(this);
    private InverseBindingListener principalListener = new NotInterestPrincipalListener(this);
    /**
     * Attached to descriptionEdit in the first executeBindings pass, together with the other two
     * text listeners.
     */
    private InverseBindingListener descriptionListener = new RemarkListener2(this);
    private final View.OnClickListener continueClickListener;
    private final View.OnClickListener doneClickListener;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x20.
     */
    private long dirtyFlags = -1;

    public NotInterestCustomBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot. setViewModel registers the editor in slot 0, and onFieldChange
        // handles slot 0.
        super(bindingComponent, root, 1);
        // 8 is the total view count: tagged slots 0 to 6 plus the id-mapped slot 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.scrollView = (BounceScrollView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordNameEdit = (ClearEditText) bindings[1];
        this.recordNameEdit.setTag(null);
        this.principalEdit = (EditText) bindings[2];
        this.principalEdit.setTag(null);
        this.descriptionEdit = (EditText) bindings[3];
        this.descriptionEdit.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[4];
        this.buttonLayout.setTag(null);
        this.doneButton = (Button) bindings[6];
        this.doneButton.setTag(null);
        this.continueButton = (Button) bindings[5];
        this.continueButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it later.
        setRootTag(root);
        // listeners
        continueClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        doneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every refresh mask in executeBindings, so setting it alone marks
                // everything dirty.
                dirtyFlags = 0x20L;
        }
        // Schedules a pass of executeBindings instead of running it now.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 250 is the id for the view model variable, the same id setViewModel passes to
            // notifyPropertyChanged.
            case 250 :
                setViewModel((com.peldator.main.finance.customize.BasicAssetEditor) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.peldator.main.finance.customize.BasicAssetEditor viewModel) {
        // Moves observation in slot 0 to the new editor, or ends it when null is passed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every read mask, so a new editor reloads all three fields and the button
            // row's visibility. The 0x20-only listener setup is not repeated.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.customize.BasicAssetEditor getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.customize.BasicAssetEditor) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits: recordName 0x2, principal 0x4, remark 0x8 and isEditModel
     * 0x10. Unknown ids return false and set nothing.
     */
    private boolean onChangeViewModel(com.peldator.main.finance.customize.BasicAssetEditor ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to all properties and sets the same bit as a new editor.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // isEditModel
            case 59: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            // principal
            case 158: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // recordName
            case 170: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // remark
            case 173: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String recordName = null;
        java.lang.String remark = null;
        int isEditModelViewGONEViewVISIBLE = 0;
        boolean viewModelIsEditModel = false;
        // The field is read once, so the pass works on a single editor.
        com.peldator.main.finance.customize.BasicAssetEditor viewModel = this.viewModel;
        java.lang.String principal = null;

        // 0x3f covers the six bits 0x1 to 0x20, so no getter runs when nothing is dirty.
        if(     (dirtyFlags & 0x3fL) != 0) {

                // 0x31 is 0x20 | 0x10 | 0x1: a full invalidation, an isEditModel change or a new
                // editor. With no editor, isEditModel counts as false.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.isEditModel
                    viewModelIsEditModel = viewModel != null ? viewModel.isEditModel() : false;
                    if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModelIsEditModel) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read viewModel.isEditModel ? View.GONE : View.VISIBLE
                    isEditModelViewGONEViewVISIBLE = viewModelIsEditModel ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Each read shares its mask with the view update below. For example, a remark
                // event sets 0x8, which matches 0x29 (0x20 | 0x8 | 0x1), so only remark is read
                // and only descriptionEdit is updated.
                if ((dirtyFlags & 0x29L) != 0) {
                    // read viewModel.remark
                    remark = viewModel != null ? viewModel.getRemark() : null;
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    // read viewModel.recordName
                    recordName = viewModel != null ? viewModel.getRecordName() : null;
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    // read viewModel.principal
                    principal = viewModel != null ? viewModel.getPrincipal() : null;
                }
        }

        // setText leaves the field alone when its text already matches, which stops the text
        // watcher from echoing the value straight back to the editor.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.recordNameEdit, recordName);
        }
        // Listeners and click handlers are attached only when 0x20 is set, after invalidateAll. A
        // new editor reuses them because they read binding.viewModel on each call.
        if((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.recordNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recordNameListener);
            TextViewBindingAdapter.setTextWatcher(this.principalEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionListener);
            this.doneButton.setOnClickListener(doneClickListener);
            this.continueButton.setOnClickListener(continueClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.principalEdit, principal);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // descriptionEdit shows the editor's remark property.
            TextViewBindingAdapter.setText(this.descriptionEdit, remark);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The row holding the continue and done buttons is GONE in edit mode and VISIBLE
            // otherwise, including when no editor is set.
            this.buttonLayout.setVisibility(isEditModelViewGONEViewVISIBLE);
        }
    }
    // callback listeners
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View viewArg) {
        // Id 1 is continueButton (saveAndContinue) and id 2 is doneButton (saveAndClose). A click with
        // no view model does nothing.
        switch(id) {
            // The viewModel field is read into a local, so the null check and the call use the
            // same object.
            case 1: {
                // viewModel
		com.peldator.main.finance.customize.BasicAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                viewModel.saveAndContinue();
            }
                
                break;
                }
            case 2: {
                // viewModel
		com.peldator.main.finance.customize.BasicAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                viewModel.saveAndClose();
            }
                
                break;
                }
        }
    }
	/**
	 * Uses the default DataBindingComponent.
	 */
	public static NotInterestCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	public static NotInterestCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding, which is cast to this class.
        return (NotInterestCustomBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_not_insterest_custom, root, attachToRoot, bindingComponent);
    }
    public static NotInterestCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NotInterestCustomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // is applied.
        return bind(inflater.inflate(R.layout.fragment_add_not_insterest_custom, null, false), bindingComponent);
    }
    public static NotInterestCustomBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NotInterestCustomBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
       // The root view's tag must equal this layout's binding tag. Any other tag, or none, makes
       // this throw.
       if(!"layout/fragment_add_not_insterest_custom_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new NotInterestCustomBinding(bindingComponent, view);
    }
}
