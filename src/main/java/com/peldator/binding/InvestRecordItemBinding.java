/*
 * Binds one invest-record list row to an InvestRecordItemViewModel. It shows the record's platform
 * logo, project name, principal, value date and expected revenue, and it sends taps on the whole
 * row to openProjectDetail. setViewModel and a change to property 169 or to the view model itself
 * set dirty bits and request a rebind. executeBindings recomputes all five values whenever any bit
 * is set, because every bit falls in its single mask 0x7.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.main.finance.p2p.InvestRecordItemViewModel;
import com.peldator.views.PlatformLogoView;

public class InvestRecordItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// No view is looked up by id; all six views are found through binding tags.
		sViewsWithIds = null;
	}
	// views
	private final LinearLayout rootLayout;

	private final PlatformLogoView platformLogo;

	private final TextView projectName;

	private final TextView principalText;

	private final TextView valueDateText;

	private final TextView expectedRevenueText;

	private InvestRecordItemViewModel viewModel;

	/**
	 * Bits: 0x1 view model replaced or all its properties changed, 0x2 property 169, 0x4 full
	 * invalidation set by invalidateAll, which the constructor calls to replace the initial -1.
	 */
	private long dirtyFlags = -1L;

	private final android.view.View.OnClickListener clickListener;

	public InvestRecordItemBinding(DataBindingComponent bindingComponent, View root) {
		// One observed local field, the view model in slot 0.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.platformLogo = (PlatformLogoView) bindings[1];
		this.platformLogo.setTag(null);
		this.projectName = (TextView) bindings[2];
		this.projectName.setTag(null);
		this.principalText = (TextView) bindings[3];
		this.principalText.setTag(null);
		this.valueDateText = (TextView) bindings[4];
		this.valueDateText.setTag(null);
		this.expectedRevenueText = (TextView) bindings[5];
		this.expectedRevenueText.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is the only bit that attaches the row listener, and it is also inside the 0x7
			// value mask, so a full pass does both.
			dirtyFlags = 0x4l;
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
		switch (variableId) {
		case 250 :
			setViewModel((InvestRecordItemViewModel) variable);
			return true;
		}
		return false;
	}

	public void setViewModel(InvestRecordItemViewModel viewModel) {
		// Registers for the view model's property notifications under local field 0, replacing any
		// earlier registration in that slot.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1l;
		}
		notifyPropertyChanged(250);
		super.requestRebind();
	}
	public InvestRecordItemViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeViewModel((InvestRecordItemViewModel) object, fieldId);
		}
		return false;
	}
	/**
	 * Field 0 maps to 0x1 and field 169 to 0x2; both fall under the 0x7 mask, so either refreshes
	 * every text. Other ids return false and trigger nothing.
	 */
	private boolean onChangeViewModel(InvestRecordItemViewModel viewModel, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized(this) {
					dirtyFlags |= 0x1l;
			}
			return true;
		}
		case 169: {
			synchronized(this) {
					dirtyFlags |= 0x2l;
			}
			return true;
		}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under the lock so a change during this pass schedules a new
		// one instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String viewModelRecordPlatformname = null;
		java.lang.String principalRevenueData = null;
		java.lang.String projectNameData = null;
		long valuedateData = 0l;
		java.lang.String viewModelRecordIconurl = null;
		com.peldator.database.entity.InVestPrjRecord viewModelRecord = null;
		double expectedrevenueRevenueData = 0.0;
		com.peldator.main.finance.p2p.InvestRecordItemViewModel viewModel = this.viewModel;
		java.lang.String principalRevenueDataExpectedrevenueDataDateUtilsFormatDottedDateValuedateData = null;
		java.lang.String expectedrevenueData = null;
		double principalPrincipal = 0.0;

		if ((dirtyFlags & 0x7l) != 0) {



				// With no view model or no record, principal and revenue stay 0.0 and the value
				// date 0, and these are still formatted, while the platform name, icon url and
				// project name stay null.
				if (viewModel != null) {
					// read viewModel.record
					viewModelRecord = viewModel.getRecord();
				}


				if (viewModelRecord != null) {
					// read viewModel.record.platformname
					viewModelRecordPlatformname = viewModelRecord.getPlatformname();
					// read viewModel.record.iconurl
					viewModelRecordIconurl = viewModelRecord.getIconurl();
					// read viewModel.record.principal
					principalPrincipal = viewModelRecord.getPrincipal();
					// read viewModel.record.valuedate
					valuedateData = viewModelRecord.getValuedate();
					// read viewModel.record.expectedrevenue
					expectedrevenueRevenueData = viewModelRecord.getExpectedrevenue();
					// read viewModel.record.projectname
					projectNameData = viewModelRecord.getProjectname();
				}


				// read NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.record.principal)
				principalRevenueData = com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(principalPrincipal);
				// read DateUtils.formatDottedDate(viewModel.record.valuedate)
				principalRevenueDataExpectedrevenueDataDateUtilsFormatDottedDateValuedateData = com.peldator.util.DateUtils.formatDottedDate(valuedateData);
				// read NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.record.expectedrevenue)
				expectedrevenueData = com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(expectedrevenueRevenueData);
		}
		// batch finished
		if ((dirtyFlags & 0x4l) != 0) {

			// Attaches the row listener only on full invalidation; it reads the view model at
			// click time, so swapping the model needs no reattaching.
			this.rootLayout.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x7l) != 0) {

			// Platform name and icon url go to a static adapter on ProjectDetailViewModel and are
			// both null when no record is set.
			com.peldator.main.finance.p2p.ProjectDetailViewModel.bindPlatformLogo(this.platformLogo, viewModelRecordPlatformname, viewModelRecordIconurl);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.projectName, projectNameData);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.principalText, principalRevenueData);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.valueDateText, principalRevenueDataExpectedrevenueDataDateUtilsFormatDottedDateValuedateData);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.expectedRevenueText, expectedrevenueData);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int _k, android.view.View callbackArg_0) {
		// Read once into a local; a tap while no view model is set does nothing.
		final com.peldator.main.finance.p2p.InvestRecordItemViewModel viewModel = this.viewModel;
		final boolean viewModelNonNull = viewModel != null;
		if (viewModelNonNull) {
			viewModel.openProjectDetail();
		}
	}

	/**
	 * Creates a new InvestRecordItemBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static InvestRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new InvestRecordItemBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static InvestRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// Inflates through DataBindingUtil, which creates the binding for this layout; the cast
		// relies on that layout mapping to this class.
		return (InvestRecordItemBinding) DataBindingUtil.inflate(inflater, com.peldator.R.layout.invest_record_item, root,
				attachToRoot, bindingComponent);
	}

	/**
	 * Creates a new InvestRecordItemBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static InvestRecordItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new InvestRecordItemBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static InvestRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflated without a parent and not attached, then checked and wrapped by bind.
		View root = inflater.inflate(com.peldator.R.layout.invest_record_item, null, false);
		return bind(root, bindingComponent);
	}

	/**
	 * Creates a new InvestRecordItemBinding from the given View.
	 */
	public static InvestRecordItemBinding bind(View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new InvestRecordItemBinding from the given View.
	 */
	public static InvestRecordItemBinding bind(View root, DataBindingComponent bindingComponent) {
		// The root tag must equal this layout's tag exactly; any other view throws a
		// RuntimeException naming the tag it found.
		if (!"layout/invest_record_item_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		return new InvestRecordItemBinding(bindingComponent, root);
	}
}
