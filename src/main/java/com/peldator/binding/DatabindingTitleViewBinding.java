/*
 * Drives a title bar from an observable view model: a title, a left button, a centre text that
 * acts as the right-side action, and a second right button. Setting the view model or changing one
 * of three tracked properties only ORs bits into dirtyFlags and requests a rebind.
 * executeBindings() then takes the bits and re-reads just the getters whose masks they hit. The
 * three click listeners are attached on the first pass and forward each click to a view-model
 * method, looking the view model up at click time.
 */
package com.peldator.binding;

import android.view.View;

import com.peldator.R;

public class DatabindingTitleViewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView centerText;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView leftButton;
    private final android.widget.TextView titleText;
    private final android.widget.TextView rightButton;

    // variables
    private com.peldator.main.base.TitleBarViewModel mViewModel;
    /**
     * The bits are 0x1 for the view model, 0x2 for field 225, 0x4 for field 181, 0x8 for field 180
     * and 0x10 for the first pass. The -1 start is replaced by invalidateAll() in the constructor.
     */
    private long dirtyFlags = -1L;

    // listeners
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback80;

    public DatabindingTitleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 gives one observable slot, filled by updateRegistration(0, ...) in setViewModel().
        super(bindingComponent, root, 1);
        // Five views are bound at indices 0 to 4, and each has its tag cleared after it is found.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.centerText = (android.widget.TextView) bindings[3];
        this.centerText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (android.widget.TextView) bindings[1];
        this.leftButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.rightButton = (android.widget.TextView) bindings[4];
        this.rightButton.setTag(null);
        // tag the root view
        setRootTag(root);
        // listeners
        this.mCallback82 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback81 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback80 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside every mask used in executeBindings(), so the first pass applies all values
                // and attaches the three click listeners even with no view model.
                dirtyFlags = 0x10l;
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
        // Any id but 250 returns false and leaves the binding unchanged.
        boolean variableSet = true;
        switch(variableId) {
            // 250 is the id of the viewModel variable
            case 250 :
                setViewModel((com.peldator.main.base.TitleBarViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.peldator.main.base.TitleBarViewModel ViewModel) {
        // register for the view model's property changes
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every mask in executeBindings() except the first-pass listener test. A new
            // view model therefore refreshes every getter but does not reattach listeners.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public com.peldator.main.base.TitleBarViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; callbacks for any other slot report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.base.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldator.main.base.TitleBarViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole view model as changed, and fields 180, 181 and 225 each mark one
        // getter. Unknown ids return false, so no rebind is requested for them.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
            // Field 180 feeds getRightIcon() (mask 0x19), 181 feeds getRightText() (mask 0x15),
            // and 225 feeds getTitle() (mask 0x13).
            case 180: {
                synchronized (this) {
                        dirtyFlags |= 0x8l;
                }
                return true;
            }
            case 181: {
                synchronized (this) {
                        dirtyFlags |= 0x4l;
                }
                return true;
            }
            case 225: {
                synchronized (this) {
                        dirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldator.main.base.TitleBarViewModel viewModel = mViewModel;
        int integerValueOfRightIcon = 0;
        int viewModelRightTextColor = 0;
        int viewModelRightButtonIcon = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelRightText = null;

        if ((dirtyFlags & 0x1f) != 0) {


            // Text colour, the second icon and the left button depend only on 0x1 or 0x10. Only a
            // new view model, a field-0 change or the first pass refreshes them; no single
            // property id does.
            if ((dirtyFlags & 0x11) != 0) {

                if (viewModel != null) {
                    // centerText takes its colour from getRightTextColor, its text from
                    // getRightText and its icon from getRightIcon. Only getRightSecondIcon goes to
                    // rightButton.
                    viewModelRightTextColor = viewModel.getRightTextColor();
                    viewModelRightButtonIcon = viewModel.getRightSecondIcon();
                }
            }
            if ((dirtyFlags & 0x19) != 0) {

                if (viewModel != null) {
                    integerValueOfRightIcon = viewModel.getRightIcon();
                }
            }
            if ((dirtyFlags & 0x13) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x15) != 0) {

                if (viewModel != null) {
                    viewModelRightText = viewModel.getRightText();
                }
            }
        }
        // 0x10 is set by invalidateAll() for the first binding pass
        if ((dirtyFlags & 0x10) != 0) {
            // Attached once. Each listener looks up mViewModel when clicked, so a changed view
            // model needs no new listeners.
            this.centerText.setOnClickListener(mCallback81);
            this.leftButton.setOnClickListener(mCallback80);
            this.rightButton.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x11) != 0) {
            // With a null view model the colour stays 0, which as an ARGB value is fully
            // transparent, and 0 is passed as the second icon. initLeft() receives the view model
            // itself, even when it is null.
            this.centerText.setTextColor(viewModelRightTextColor);
            com.peldator.main.base.TitleBarViewModel.initLeft(this.leftButton, viewModel);
            com.peldator.main.base.TitleBarViewModel.setTextIcon(this.rightButton, viewModelRightButtonIcon);
        }
        if ((dirtyFlags & 0x15) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.centerText, viewModelRightText);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // centerText is written by three blocks: its colour under 0x11, its text under 0x15
            // and its icon under 0x19. A field-181 change, for example, reaches only its text.
            com.peldator.main.base.TitleBarViewModel.setTextIcon(this.centerText, integerValueOfRightIcon);
        }
        if ((dirtyFlags & 0x13) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // Source ids match the listeners set in executeBindings(): 1 is leftButton, 2 is centerText and 3 is
            // rightButton. Other ids do nothing, and so does any click while no view model is set.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.peldator.main.base.TitleBarViewModel viewModel = mViewModel;



                    // The view model is read when the click happens, not when the listener was
                    // attached, so a click after setViewModel(null) is dropped.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.onLeftClick();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.peldator.main.base.TitleBarViewModel viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // centerText is the right-side action, so its click goes to
                        // onRightClick().
                        viewModel.onRightClick();
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.peldator.main.base.TitleBarViewModel viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // rightButton, which shows the second right icon, calls reset() instead of
                        // a click handler.
                        viewModel.reset();
                    }
                    break;
                }
            }
    }

    public static DatabindingTitleViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads use the default binding component, and passing attachToRoot as true adds
        // the inflated bar to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DatabindingTitleViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DatabindingTitleViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.databinding_title_view, root, attachToRoot, bindingComponent);
    }
    public static DatabindingTitleViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DatabindingTitleViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so nothing is attached here, and then checks the root tag in
        // bind().
        return bind(inflater.inflate(R.layout.databinding_title_view, null, false), bindingComponent);
    }
    public static DatabindingTitleViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DatabindingTitleViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails the tag check and throws a RuntimeException
        // that names the tag it found.
        if (!"layout/databinding_title_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DatabindingTitleViewBinding(bindingComponent, view);
    }
}
