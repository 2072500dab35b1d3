/*
 * Binds the finance_record_buttom_layout summary bar to a TotalSummaryViewModel: a count row and
 * left, middle and right rows, each with a title and a value. A row's container is shown only when
 * its data calls for it: the count row when the count is above zero, and each other row when its
 * title is not empty. Setters and model changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock and recomputes only the values
 * whose mask overlaps them. The static inflate and bind factories build instances after checking
 * the root tag.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.main.finance.p2p.TotalSummaryViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

public class FinanceRecordButtomLayoutBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	
	/**
	 * Pending-update bits: 0x1 model replaced, 0x2 count, 0x4 count title, 0x8 left title, 0x10
	 * left data, 0x20 middle title, 0x40 middle data, 0x80 right title, 0x100 right data, 0x200
	 * full refresh. Each mask in executeBindings is 0x200 plus 0x1 plus one of these bits, e.g.
	 * 0x209 for the left title.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout countContainer;
	private final TextView countText;
	private final TextView rateText;
	private final TextView remarkText;
	private final TextView titleText;
	private final LinearLayout amountContainer;
	private final TextView amountText;
	private final TextView amountValueText;
	private final LinearLayout noteContainer;
	private final TextView interestText;
	private final TextView noteText;
	private final LinearLayout remarkContainer;
	private TotalSummaryViewModel vm;
	
	public FinanceRecordButtomLayoutBinding(DataBindingComponent component, View root) {
		super(component, root, 1);
		
		// There are twelve slots, all filled from the layout itself because no ids or includes are
		// mapped; each view's tag is cleared once it has been looked up.
		final Object[] os = mapBindings(component, root, 12, sIncludes, sViewsWithIds);
		this.countContainer = ((LinearLayout)os[0]);
		this.countContainer.setTag(null);
		this.countText = ((TextView)os[1]);
		this.countText.setTag(null);
		this.rateText = ((TextView)os[10]);
		this.rateText.setTag(null);
		this.remarkText = ((TextView)os[11]);
		this.remarkText.setTag(null);
		this.titleText = ((TextView)os[2]);
		this.titleText.setTag(null);
		this.amountContainer = ((LinearLayout)os[3]);
		this.amountContainer.setTag(null);
		this.amountText = ((TextView)os[4]);
		this.amountText.setTag(null);
		this.amountValueText = ((TextView)os[5]);
		this.amountValueText.setTag(null);
		this.noteContainer = ((LinearLayout)os[6]);
		this.noteContainer.setTag(null);
		this.interestText = ((TextView)os[7]);
		this.interestText.setTag(null);
		this.noteText = ((TextView)os[8]);
		this.noteText.setTag(null);
		this.remarkContainer = ((LinearLayout)os[9]);
		this.remarkContainer.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x200 is in every mask, so the next pass recomputes all eight values and all four
			// visibilities.
			mDirtyFlags = 0x200L;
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
		boolean returnValue = true;
		
		switch (variableId) {
			// Only this variable id is accepted; any other id returns false and leaves the binding
			// unchanged.
			case 0xfa:
				setViewModel((TotalSummaryViewModel)variable);
				returnValue = true;
				break;
			default:
				returnValue = false;
				break;
		}
		
		return returnValue;
	}
	
	public void setViewModel(TotalSummaryViewModel viewModel) {
		// Registers the model at local field 0, the only observed field given to the constructor,
		// so its changes reach onFieldChange.
		updateRegistration(0, viewModel);
		vm = viewModel;
		synchronized (this) {
			// Bit 0x1 is in every mask as well, so a new model refreshes every view in the next
			// pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(0xfa);
		super.requestRebind();
	}
	
	public TotalSummaryViewModel getViewModel() {
		return vm;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean returnValue = true;
		
		switch (localFieldId) {
			case 0:
				returnValue = onChangeViewModel((TotalSummaryViewModel)object, fieldId);
				break;
			default:
				returnValue = false;
				break;
		}
		
		return returnValue;
	}
	
	// Maps an observed property id of the view model to its dirty-flag bit.
	private boolean onChangeViewModel(TotalSummaryViewModel viewModel, int fieldId) {
		boolean returnValue = true;
		
		switch (fieldId) {
			case 0:
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				returnValue = true;
				break;
			case 37:
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				returnValue = true;
				break;
			case 38:
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				returnValue = true;
				break;
			// The ids don't follow the bit order: 236 marks left data (0x10) while 237 marks left
			// title (0x8), and in the same way 238/239 and 240/241 mark the data bit before the
			// title bit.
			case 236:
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				returnValue = true;
				break;
			case 237:
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				returnValue = true;
				break;
			case 238:
				synchronized (this) {
					mDirtyFlags |= 0x40L;
				}
				returnValue = true;
				break;
			case 239:
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				returnValue = true;
				break;
			case 240:
				synchronized (this) {
					mDirtyFlags |= 0x100L;
				}
				returnValue = true;
				break;
			case 241:
				synchronized (this) {
					mDirtyFlags |= 0x80L;
				}
				returnValue = true;
				break;
			default:
				// Unknown ids return false and mark nothing dirty.
				returnValue = false;
				break;
		}
		
		return returnValue;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		
		// Snapshot and reset happen together under the lock, so bits set during this pass survive
		// for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		
		java.lang.String count = null;
		java.lang.String countTitle = null;
		java.lang.String leftData = null;
		java.lang.String leftTitle = null;
		java.lang.String middleData = null;
		java.lang.String middleTitle = null;
		java.lang.String totalRightData = null;
		java.lang.String totalRightTitle = null;
		int countVisibility = 0;
		int amountVisibility = 0;
		int noteVisibility = 0;
		int remarkVisibility = 0;
		
		// The model is read once for the whole pass; when it is null the titles go to
		// StringUtil.isEmpty as null, the count is 0, and the numbers are formatted from 0.0.
		TotalSummaryViewModel viewModel = this.vm;
		
		if ((0x3ffL & dirtyFlags) != 0) {
			if ((0x205L & dirtyFlags) != 0) {
				if (viewModel != null) {
					countTitle = viewModel.getCountTitle();
				}
			}
			if ((0x221L & dirtyFlags) != 0) {
				if (viewModel != null) {
					middleTitle = viewModel.getTotalMiddleTitle();
				}
				// Visibility follows the title, not the data: an empty middle title hides the
				// whole note row (GONE, 8) even when its amount is set.
				boolean middleTitleEmpty = StringUtil.isEmpty(middleTitle);
				if ((0x221L & dirtyFlags) != 0) {
					if (middleTitleEmpty) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				noteVisibility = middleTitleEmpty ? 8 : 0;
			}
			if ((0x209L & dirtyFlags) != 0) {
				if (viewModel != null) {
					leftTitle = viewModel.getTotalLeftTitle();
				}
				boolean leftTitleEmpty = StringUtil.isEmpty(leftTitle);
				if ((0x209L & dirtyFlags) != 0) {
					if (leftTitleEmpty) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
				amountVisibility = leftTitleEmpty ? 8 : 0;
			}
			if ((0x203L & dirtyFlags) != 0) {
				int countValue = 0;
				if (viewModel != null) {
					countValue = viewModel.getCount();
				}
				// Trace: a count of 3 shows "3" with the row visible; a count of 0 or any negative
				// value hides the row (8), though the text is still set to that number.
				boolean countGreaterThan0 = countValue > 0;
				count = String.valueOf(countValue);
				if ((0x203L & dirtyFlags) != 0) {
					if (countGreaterThan0) {
						dirtyFlags |= 0x8000L;
					} else {
						dirtyFlags |= 0x4000L;
					}
				}
				countVisibility = countGreaterThan0 ? 0 : 8;
			}
			if ((0x241L & dirtyFlags) != 0) {
				// The value is formatted even when the model is null, from 0.0, so the text view
				// always receives whatever NumberFormatUtil.format returns.
				middleData = NumberFormatUtil.format(viewModel != null ? viewModel.getTotalMiddleData() : 0.0);
			}
			if ((0x281L & dirtyFlags) != 0) {
				if (viewModel != null) {
					totalRightTitle = viewModel.getTotalRightTitle();
				}
				boolean totalRightTitleEmpty = StringUtil.isEmpty(totalRightTitle);
				if ((0x281L & dirtyFlags) != 0) {
					if (totalRightTitleEmpty) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				remarkVisibility = totalRightTitleEmpty ? 8 : 0;
			}
			if ((0x301L & dirtyFlags) != 0) {
				totalRightData = NumberFormatUtil.format(viewModel != null ? viewModel.getTotalRightData() : 0.0);
			}
			if ((0x211L & dirtyFlags) != 0) {
				leftData = NumberFormatUtil.format(viewModel != null ? viewModel.getTotalLeftData() : 0.0);
			}
		}
		
		// Each view update uses the same mask as the value it shows, so a title change also
		// updates its row's visibility in the same pass.
		if ((0x203L & dirtyFlags) != 0) {
			this.countContainer.setVisibility(countVisibility);
			TextViewBindingAdapter.setText(this.countText, count);
		}
		// View names don't match their content: right data goes into rateText, right title into
		// remarkText, left title into amountValueText, left data into amountText, middle title
		// into noteText and middle data into interestText.
		if ((0x301L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.rateText, totalRightData);
		}
		if ((0x281L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.remarkText, totalRightTitle);
			this.remarkContainer.setVisibility(remarkVisibility);
		}
		if ((0x205L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.titleText, countTitle);
		}
		if ((0x209L & dirtyFlags) != 0) {
			this.amountContainer.setVisibility(amountVisibility);
			TextViewBindingAdapter.setText(this.amountValueText, leftTitle);
		}
		if ((0x211L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.amountText, leftData);
		}
		if ((0x221L & dirtyFlags) != 0) {
			this.noteContainer.setVisibility(noteVisibility);
			TextViewBindingAdapter.setText(this.noteText, middleTitle);
		}
		if ((0x241L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.interestText, middleData);
		}
	}
	
	public static FinanceRecordButtomLayoutBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
		return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceRecordButtomLayoutBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
		return (FinanceRecordButtomLayoutBinding)DataBindingUtil.inflate(inflater, com.peldator.R.layout.finance_record_buttom_layout, viewGroup, attachToParent, component);
	}
	public static FinanceRecordButtomLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceRecordButtomLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		// Inflates without a parent and then goes through bind, so the root tag check applies here
		// too.
		return bind(inflater.inflate(com.peldator.R.layout.finance_record_buttom_layout, null, false), component);
	}
	public static FinanceRecordButtomLayoutBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceRecordButtomLayoutBinding bind(View view, DataBindingComponent component) {
		// The root must carry exactly this tag; any other tag, or none, throws instead of binding
		// views of a different layout.
		if (!"layout/finance_record_buttom_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FinanceRecordButtomLayoutBinding(component, view);
	}
}
