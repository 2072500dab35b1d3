/*
 * Binds one stage item row to a StageItemViewModel. Property changes of the model set bits in
 * mDirtyFlags through onChangeViewModel(), and executeBindings() takes and clears them, then calls
 * only the getters whose masks match. The income flag picks the sort label, the hint's visibility
 * and whether the value view shows the income or the principal. An empty subtitle hides the
 * autofit view. With no includes, id-only views or click handlers, the binding only pushes model
 * values to views.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.p2p.StageItemViewModel;
import com.peldator.util.StringUtil;
import com.peldator.views.IconFontView;
import com.peldator.widget.AutofitTextView;

public class FragmentP2pCustomDataItemBinding extends android.databinding.ViewDataBinding  {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout layoutRoot;
  private final IconFontView iconStatus;
  private final AutofitTextView tvAutofitValue;
  private final TextView tvAmount;
  private final TextView tvSortLabel;
  private final TextView tvValue;
  private final TextView tvHint;
  /**
   * Current model. When it is null every getter call is skipped, so texts are null and the income
   * flag counts as false.
   */
  private StageItemViewModel mViewModel;
  /**
   * Starts with every bit set, but the constructor's call to invalidateAll() narrows it to 0x80 before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;

  /**
   * Maps seven views, all carrying binding expressions, so every tag is cleared. One observed slot
   * holds the model.
   */
  public FragmentP2pCustomDataItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.layoutRoot = (LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.iconStatus = (IconFontView) bindings[1];
    this.iconStatus.setTag(null);
    this.tvAutofitValue = (AutofitTextView) bindings[2];
    this.tvAutofitValue.setTag(null);
    this.tvAmount = (TextView) bindings[3];
    this.tvAmount.setTag(null);
    this.tvSortLabel = (TextView) bindings[4];
    this.tvSortLabel.setTag(null);
    this.tvValue = (TextView) bindings[5];
    this.tvValue.setTag(null);
    this.tvHint = (TextView) bindings[6];
    this.tvHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is included in every mask in executeBindings(), so the next pass rewrites every view.
      this.mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * Only this binding's own bits count, since the layout has no included bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only variable id 250. Any other id changes nothing and returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
    case 250: {
      setViewModel((StageItemViewModel) variable);
      break;
    }
    default:
      variableSet = false;
    }
    return variableSet;
  }
  public void setViewModel(StageItemViewModel ViewModel) {
    // Observed slot 0 routes the new model's property changes to onChangeViewModel(), replacing
    // any earlier registration.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(250);
    super.requestRebind();
  }
  public StageItemViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
      return onChangeViewModel((StageItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each property id sets one bit. Example: id 225 sets 0x8, found only in mask 0x89, so only
   * getTitle() runs and only tvAmount is rewritten. Id 197 sets 0x10, which reaches masks 0x91 and
   * 0xf1 and rewrites the sort label, the hint's visibility and the value text. Unlisted ids
   * return false.
   */
  private boolean onChangeViewModel(StageItemViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 102: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 105: {
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 158: {
        synchronized (this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
      case 197: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 219: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 225: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so a change arriving during the pass marks the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence viewModelLeftIndicator = null;
    StageItemViewModel viewModel = mViewModel;
    boolean viewModelIsIncome = false;
    java.lang.String viewModelAutofitText = null;
    int hintVisibility = 0;
    java.lang.String viewModelRemark = null;
    java.lang.String viewModelAmount = null;
    java.lang.String sortLabel = null;
    boolean autofitTextEmpty = false;
    int autofitVisibility = 0;
    java.lang.String viewModelValue = null;

    // 0xff covers every stored bit, so this block runs on any change, including the 0x80 of a full
    // invalidation.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0x83L) != 0) {
        if (viewModel != null) {
          viewModelLeftIndicator = viewModel.getIconString();
        }
      }
      // The income flag is read for the value text under 0xf1 and for the label and hint
      // visibility under 0x91.
      if ((dirtyFlags & 0xf1L) != 0) {
        if (viewModel != null) {
          viewModelIsIncome = viewModel.isShowIncome();
        }
        if ((dirtyFlags & 0x91L) != 0) {
          if (viewModelIsIncome) {
            // Bits from 0x100 up exist only in this local copy to record branches. Example: income
            // sets 0x8000, so getIncome() runs below. Non-income sets 0x4000, so getPrincipal() runs
            // instead.
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x1000L;
          }
        }
        if ((dirtyFlags & 0xf1L) != 0) {
          if (viewModelIsIncome) {
            dirtyFlags |= 0x8000L;
          }
          else {
            dirtyFlags |= 0x4000L;
          }
        }
        if ((dirtyFlags & 0x91L) != 0) {
          // Example: income true gives the interest sort label and a visible hint. Income false
          // gives the principal label and hides the hint.
          sortLabel = viewModelIsIncome ? getRoot().getResources().getString(R.string.item_text_interest_sort) : getRoot().getResources().getString(R.string.item_text_princle_sort);
          hintVisibility = viewModelIsIncome ? View.VISIBLE : View.GONE;
        }
      }
      if ((dirtyFlags & 0x85L) != 0) {
        if (viewModel != null) {
          viewModelAutofitText = viewModel.getSub();
        }
        autofitTextEmpty = StringUtil.isEmpty(viewModelAutofitText);
        if ((dirtyFlags & 0x85L) != 0) {
          if (autofitTextEmpty) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
        // Example: an empty subtitle gives GONE and any other gives VISIBLE. Text and visibility
        // are written together under 0x85.
        autofitVisibility = autofitTextEmpty ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x89L) != 0) {
        if (viewModel != null) {
          viewModelAmount = viewModel.getTitle();
        }
      }
      // The principal is read here for the hint text under 0xc1, and again below when the value
      // view needs it.
      if ((dirtyFlags & 0xc1L) != 0) {
        if (viewModel != null) {
          viewModelRemark = viewModel.getPrincipal();
        }
      }
    }
    if ((dirtyFlags & 0x8000L) != 0) {
      if (viewModel != null) {
        viewModelValue = viewModel.getIncome();
      }
    }
    if ((dirtyFlags & 0x4000L) != 0) {
      if (viewModel != null) {
        viewModelRemark = viewModel.getPrincipal();
      }
    }
    // non-income items show the remark in place of the value
    if ((dirtyFlags & 0xf1L) != 0) {
      if (!viewModelIsIncome) {
        viewModelValue = viewModelRemark;
      }
    }
    else {
      viewModelValue = null;
    }
    if ((dirtyFlags & 0x83L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.iconStatus, viewModelLeftIndicator);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAutofitValue, viewModelAutofitText);
      this.tvAutofitValue.setVisibility(autofitVisibility);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelAmount);
    }
    if ((dirtyFlags & 0x91L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSortLabel, sortLabel);
      // Visibility follows the income flag, while the hint's text comes from the principal under
      // 0xc1, so either can change without the other.
      this.tvHint.setVisibility(hintVisibility);
    }
    if ((dirtyFlags & 0xf1L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, viewModelValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelRemark);
    }
  }
  public static FragmentP2pCustomDataItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentP2pCustomDataItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentP2pCustomDataItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_custom_data_item, root, attachToRoot, bindingComponent);
  }
  public static FragmentP2pCustomDataItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentP2pCustomDataItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and then goes through bind(), so the tag check applies.
    return bind(inflater.inflate(R.layout.fragment_p2p_custom_data_item, null, false), bindingComponent);
  }
  public static FragmentP2pCustomDataItemBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentP2pCustomDataItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view without this layout's tag, including one with a null tag, throws instead of being
    // bound.
    if (!"layout/fragment_p2p_custom_data_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentP2pCustomDataItemBinding(bindingComponent, view);
  }
  static {
    // The layout has no includes and no views located by id alone.
    sIncludes = null;
    sViewsWithIds = null;
  }
}
