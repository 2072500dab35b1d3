package com.peldator.binding;

import android.databinding.a.ar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

/**
 * Binds a FundPurchaseViewModel to the fund purchase form. Dirty bits: 0x1 view model replaced or
 * field 0, 0x2 field 195, 0x4 field 159, 0x8 field 35, 0x10 field 118, 0x20 field 70, 0x40 field
 * 174, 0x80 set only by f(). Bits 0x100 and 0x200 exist only in the local copy inside e().
 */
public class FragmentAddFundPurchaseBinding extends android.databinding.am implements android.databinding.b.a.a_2.a_3 {

    private static final b_2 sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    
    public final EditText principle;
    private final RelativeLayout containerLayout;
    private final LinearLayout selectFundLayout;
    final TextView fundName;
    private final TextView feeLabel;
    private final TextView feeRatio;
    final EditText feeInput;
    final EditText remarksInput;
    private final Button saveButton;
    private final Button cancelButton;

    FundPurchaseViewModel viewModel;
    private android.databinding.n principleListener;
    private android.databinding.n showFundNameListener;
    private android.databinding.n feeListener;
    private android.databinding.n remarksListener;
    /**
     * Starts with every bit set. The f() call at the end of the constructor then replaces this
     * with 0x80 alone.
     */
    private long mDirtyFlags = -1L;
    
    private final View.OnClickListener selectFundClickListener;
    private final View.OnClickListener feeClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener cancelClickListener;

    public FragmentAddFundPurchaseBinding(android.databinding.j bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.principleListener = new PrincipleListener(this);
        this.showFundNameListener = new ShowFundNameListener(this);
        this.feeListener = new FeeListener2(this);
        this.remarksListener = new RemarksListener(this);
            // Ten slots, each view below is taken from a fixed index. A wrong index either fails
            // the cast or binds the wrong view.
            final Object[] bindings = a(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.principle = (EditText) bindings[3];
        this.principle.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.selectFundLayout = (LinearLayout) bindings[1];
        this.selectFundLayout.setTag(null);
        this.fundName = (TextView) bindings[2];
        this.fundName.setTag(null);
        this.feeLabel = (TextView) bindings[4];
        this.feeLabel.setTag(null);
        this.feeRatio = (TextView) bindings[5];
        this.feeRatio.setTag(null);
        this.feeInput = (EditText) bindings[6];
        this.feeInput.setTag(null);
        this.remarksInput = (EditText) bindings[7];
        this.remarksInput.setTag(null);
        this.saveButton = (Button) bindings[8];
        this.saveButton.setTag(null);
        this.cancelButton = (Button) bindings[9];
        this.cancelButton.setTag(null);
        a(root);
		// Ids 1 to 4 pick the branch in a(int, View): 1 openFundSearch, 2 onConfirmDateClick, 3
		// savePurchase, 4 saveAndContinue.
		this.selectFundClickListener = new android.databinding.b.a.a_2(this, 1);
		this.feeClickListener = new android.databinding.b.a.a_2(this, 2);
		this.saveClickListener = new android.databinding.b.a.a_2(this, 3);
		this.cancelClickListener = new android.databinding.b.a.a_2(this, 4);
        f();
    }

    @Override
    public void f() {
        // Assigns rather than ORs, so pending bits are dropped. That is enough, because 0x80 is in
        // every mask in e() and refreshes every view and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        j();
    }

    @Override
    public boolean g() {
        // Reads under the same lock that guards every write, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        
            case 250 : {
                setViewModel((FundPurchaseViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setViewModel(FundPurchaseViewModel viewModel) {
        a(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every view model mask in e(), so replacing the model, even with null,
            // refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.j();
    }
    public FundPurchaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateViewModelField((FundPurchaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model field id to its dirty bit. An unknown id returns false and leaves the
     * flags unchanged.
     */
    private boolean updateViewModelField(FundPurchaseViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        String stringRepresentationViewModelNewValue = null;
        long viewModelConfirmDate = 0;
        String viewModelRemarks = null;
        String viewModelPrincipal = null;
        String viewModelShowFundName = null;
        String stringRepresentationViewModelConfirmDate = null;
        String formattedViewModelConfirmDate = null;
        String viewModelFee = null;
        float viewModelNewValueJavaLangFloat = 0F;
        // Snapshot and clear under the lock. A change that arrives while this pass runs then sets
        // bits for the next pass instead of being wiped with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model. When it is null the getters are skipped and
        // every value stays null or 0.
        FundPurchaseViewModel viewModel = this.viewModel;

        if (((dirtyFlags & 0xff) != 0)) {


                if (((dirtyFlags & 0x85) != 0)) {

                        if (viewModel != null) {
                            viewModelPrincipal = viewModel.getPrincipal();
                        }
                }
                if (((dirtyFlags & 0xa1) != 0)) {

                        if (viewModel != null) {
                            viewModelFee = viewModel.getFee();
                        }
                }
                if (((dirtyFlags & 0xc1) != 0)) {

                        if (viewModel != null) {
                            viewModelRemarks = viewModel.getRemarks();
                        }
                }
                if (((dirtyFlags & 0x83) != 0)) {

                        if (viewModel != null) {
                            viewModelShowFundName = viewModel.getShowFundName();
                        }
                }
                if (((dirtyFlags & 0x89) != 0)) {

                        if (viewModel != null) {
                            viewModelConfirmDate = viewModel.getConfirmDate();
                        }


                        // 0x100 or 0x200 records in the local copy whether the date is set, so the
                        // formatting below runs only for a non-zero date.
                        if (((dirtyFlags & 0x89) != 0)) {
                            if((viewModelConfirmDate == 0)) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                if (((dirtyFlags & 0x91) != 0)) {

                        if (viewModel != null) {
                            viewModelNewValueJavaLangFloat = viewModel.getNewValue();
                        }


                        // The stored value is divided by 10000 before four-decimal formatting,
                        // e.g. 12345 becomes 1.2345. With no view model this formats 0.
                        stringRepresentationViewModelNewValue = NumberFormatUtil.formatFloatFourDecimals(((viewModelNewValueJavaLangFloat) / (10000f)));
                }
        }// batch finished
        // A zero date skips formatting entirely.
        if (((dirtyFlags & 0x100L) != 0)) {

                formattedViewModelConfirmDate = DateUtils.formatYearMonthDay(viewModelConfirmDate);
        }
        if (((dirtyFlags & 0x89) != 0)) {

                // an unset confirm date shows a blank instead of a formatted date
                stringRepresentationViewModelConfirmDate = ((viewModelConfirmDate) == (0) ? true : false)?i().getResources().getString(R.string.space):formattedViewModelConfirmDate;
        }
        // batch finished
        if (((dirtyFlags & 0x85) != 0)) {

            ar.a(this.principle, viewModelPrincipal);
        }
        // 0x80 comes only from f(), so the text and click listeners are attached on that pass and
        // not on every field change.
        if (((dirtyFlags & 0x80) != 0)) {

            ar.a(this.principle, (ar.b_2) null, (ar.c_2) null, (ar.a_2) null, principleListener);
            this.selectFundLayout.setOnClickListener(selectFundClickListener);
            ar.a(this.fundName, (ar.b_2) null, (ar.c_2) null, (ar.a_2) null, showFundNameListener);
            // feeLabel raises callback 2 (onConfirmDateClick) and, under bit 0x8, shows the
            // confirm date.
            this.feeLabel.setOnClickListener(feeClickListener);
            ar.a(this.feeInput, (ar.b_2) null, (ar.c_2) null, (ar.a_2) null, feeListener);
            ar.a(this.remarksInput, (ar.b_2) null, (ar.c_2) null, (ar.a_2) null, remarksListener);
            this.saveButton.setOnClickListener(saveClickListener);
            // cancelButton raises callback 4, which calls saveAndContinue.
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
        if (((dirtyFlags & 0x83) != 0)) {

            ar.a(this.fundName, viewModelShowFundName);
        }
        if (((dirtyFlags & 0x89) != 0)) {

            ar.a(this.feeLabel, stringRepresentationViewModelConfirmDate);
        }
        if (((dirtyFlags & 0x91) != 0)) {

            ar.a(this.feeRatio, stringRepresentationViewModelNewValue);
        }
        if (((dirtyFlags & 0xa1) != 0)) {

            ar.a(this.feeInput, viewModelFee);
        }
        if (((dirtyFlags & 0xc1) != 0)) {

            ar.a(this.remarksInput, viewModelRemarks);
        }
    }
    @Override
    public final void a(int callbackId, View sourceView) {
        // viewModel
        FundPurchaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(callbackId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.openFundSearch()
                if (viewModelJavaLangObjectNull) {



                    viewModel.openFundSearch();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onConfirmDateClick()
                if (viewModelJavaLangObjectNull) {



                    viewModel.onConfirmDateClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.savePurchase()
                if (viewModelJavaLangObjectNull) {



                    viewModel.savePurchase();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.saveAndContinue()
                if (viewModelJavaLangObjectNull) {



                    viewModel.saveAndContinue();
                }
                break;
            }
        }
    }
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (FragmentAddFundPurchaseBinding)android.databinding.k.a(inflater, R.layout.fragment_add_fund_purchase, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    /**
     * The view is inflated detached and then goes through bind, so the tag check below still
     * applies.
     */
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_fund_purchase, null, false), bindingComponent);
    }
    public static FragmentAddFundPurchaseBinding bind(View view) {
        return bind(view, android.databinding.k.a());
    }
    /**
     * Throws RuntimeException unless the view's tag is exactly the expected layout string. A null
     * tag fails the check rather than throwing NullPointerException.
     */
    public static FragmentAddFundPurchaseBinding bind(View view, android.databinding.j bindingComponent) {
        if (!"layout/fragment_add_fund_purchase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFundPurchaseBinding(bindingComponent, view);
    }
}
