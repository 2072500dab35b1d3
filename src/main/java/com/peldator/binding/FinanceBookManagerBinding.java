/*
 * Binds the finance_book_manager layout to a BookManagerViewModel, keeping the add-book button's
 * text, the footer's visibility and the book grid's edit mode in step with the model. Setters and
 * model property changes only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes just the views whose mask overlaps
 * them. A click on the button comes back through _internalCallbackOnClick and toggles the model's
 * edit mode. Instances come from the static inflate and bind factories, which first check the root
 * view's tag.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.book.BookManagerViewModel;
import com.peldator.views.DynamicGridView;

public class FinanceBookManagerBinding extends ViewDataBinding implements OnClickListener.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Index 4 of the array that mapBindings returns is the view found by this id; mapBindings
		// fills the other four slots from the layout itself.
		sViewsWithIds.put(R.id.other_book_gridview, 4);
	}
	
	public final DynamicGridView bookGridView;
	public final GridView otherBookGridView;
	
	/**
	 * Pending-update bits: 0x1 model replaced, 0x2 button text, 0x4 edit mode, 0x8 footer
	 * visibility, 0x10 full refresh including the click listener. Every read and write is done
	 * under synchronized(this), and the constructor's invalidateAll replaces the initial -1.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout headerLayout;
	private final TextView addBookButton;
	private final LinearLayout footerLayout;
	private BookManagerViewModel vm;
	
	private final View.OnClickListener mCallback;
	
	public FinanceBookManagerBinding(DataBindingComponent component, View root) {
		// The 1 is the number of observed fields; the view model is local field 0, as setVm
		// registers it.
		super(component, root, 1);
		
		final Object[] os = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
		this.headerLayout = ((LinearLayout)os[0]);
		this.headerLayout.setTag(null);
		this.addBookButton = ((TextView)os[1]);
		this.addBookButton.setTag(null);
		this.footerLayout = ((LinearLayout)os[3]);
		this.footerLayout.setTag(null);
		this.bookGridView = ((DynamicGridView)os[2]);
		this.bookGridView.setTag(null);
		this.otherBookGridView = ((GridView) os[4]);
		
		setRootTag(root);
		// Listener id 1; the click handler ignores the id, so every click on the button takes the
		// same path.
		this.mCallback = new OnClickListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs: 0x10 overlaps every mask in executeBindings (0x1f,
			// 0x15, 0x19, 0x13), so the next pass rereads all values and reattaches the click
			// listener.
			mDirtyFlags = 0x10L;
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
			// Only this variable id is accepted; any other id returns false so the caller knows
			// this layout has no such variable.
			case 0xfc:
				setVm((BookManagerViewModel)variable);
				returnValue = true;
				break;
			default:
				returnValue = false;
				break;
		}
		
		return returnValue;
	}
	
	public void setVm(BookManagerViewModel vm) {
		// Registers the new model at local field 0 so its property changes arrive in onFieldChange
		// with that local id.
		updateRegistration(0, vm);
		this.vm = vm;
		synchronized (this) {
			// Bit 0x1 lies in every value mask, so a new model refreshes the text, the footer and
			// the edit mode, but not the listener, which only 0x10 attaches.
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(0xfc);
		super.requestRebind();
	}
	
	public BookManagerViewModel getVm() {
		return vm;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean returnValue = true;
		
		switch (localFieldId) {
			case 0:
				returnValue = onChangeVm((BookManagerViewModel)object, fieldId);
				break;
			default:
				returnValue = false;
				break;
		}
		
		return returnValue;
	}
	
	// Maps an observed property id of the view model to its dirty-flag bit.
	private boolean onChangeVm(BookManagerViewModel vm, int fieldId) {
		boolean returnValue = true;
		
		switch (fieldId) {
			case 0:
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				returnValue = true;
				break;
			// Trace: 57 sets 0x2, which only the 0x13 mask holds, so only the button text is
			// reread; 58 (0x4) reaches only the edit mode via 0x15, and 203 (0x8) reaches only the
			// footer via 0x19.
			case 57:
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				returnValue = true;
				break;
			case 58:
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				returnValue = true;
				break;
			case 203:
				synchronized (this) {
					mDirtyFlags |= 0x8L;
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
		
		// Copying and clearing together under the lock keeps bits that are set during this pass
		// for the next pass instead of losing them.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		
		java.lang.String addButton1 = null;
		
		boolean editMode = false;
		boolean showOtherBook = false;
		
		int footerLayoutVisibility = 0;
		
		// The field is read once so one pass uses one model; when it is null the defaults stand:
		// edit mode off, footer GONE (8) and button text null.
		BookManagerViewModel vm = this.vm;
		
		if ((0x1fL & dirtyFlags) != 0) {
			if ((0x15L & dirtyFlags) != 0) {
				if (vm != null) {
					editMode = vm.getEditMode();
				}
			}
			if ((0x19L & dirtyFlags) != 0) {
				if (vm != null) {
					showOtherBook = vm.getShowOtherBook();
				}
				if ((0x19L & dirtyFlags) != 0) {
					if (showOtherBook == true) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}
				// View.VISIBLE is 0 and View.GONE is 8, so showOtherBook true shows the footer and
				// false removes it from layout.
				if (showOtherBook == true) {
					footerLayoutVisibility = 0;
				} else {
					footerLayoutVisibility = 8;
				}
			}
			if ((0x13L & dirtyFlags) != 0) {
				if (vm != null) {
					addButton1 = vm.getEditButton();
				}
			}
		}
		
		if ((0x13L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.addBookButton, addButton1);
		}
		if ((0x10L & dirtyFlags) != 0) {
			// The listener is attached only on a full refresh (0x10), which the constructor
			// triggers once; later model swaps keep the same listener.
			this.addBookButton.setOnClickListener(mCallback);
		}
		if ((0x19L & dirtyFlags) != 0) {
			this.footerLayout.setVisibility(footerLayoutVisibility);
		}
		if ((0x15L & dirtyFlags) != 0) {
			this.bookGridView.setmIsEditMode(editMode);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int id, View view) {
		// The model is read at click time, so a later setVm changes which model gets toggled; with
		// no model the click does nothing.
		final BookManagerViewModel vm = this.vm;
		
		final boolean vmNotNull = (vm != null);
		
		if (vmNotNull) {
			vm.toggleEditMode();
		}
	}
	
	public static FinanceBookManagerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
		return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceBookManagerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
		return (FinanceBookManagerBinding)DataBindingUtil.inflate(inflater, com.peldator.R.layout.finance_book_manager, viewGroup, attachToParent, component);
	}
	public static FinanceBookManagerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceBookManagerBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		// Inflates without a parent and goes through bind, so the root tag check applies here too.
		return bind(inflater.inflate(com.peldator.R.layout.finance_book_manager, null, false), component);
	}
	public static FinanceBookManagerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static FinanceBookManagerBinding bind(View view, DataBindingComponent component) {
		// The root must carry exactly this tag; any other tag, or none, throws instead of binding
		// views of a different layout.
		if (!"layout/finance_book_manager_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FinanceBookManagerBinding(component, view);
	}
}
