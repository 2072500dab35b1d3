/*
 * Binds a finance header layout to a FinanceHeaderViewModel: the constructor maps the inflated
 * views, and each observed property change of the model sets one bit in mDirtyFlags through
 * onChangeViewModel(). executeBindings() takes and clears those bits under the lock, calls only
 * the getters whose masks match, and writes text, text colour, an image resource and click
 * listeners to the views. A "show data" flag decides whether four amounts are shown or replaced by
 * a placeholder string. The model is handed as presenter to the included operate binding, which is
 * flushed at the end of every pass. Clicks on three areas come back through
 * _internalCallbackOnClick() and call the model.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.BookHeaderViewModel2;
import com.peldator.main.finance.p2p.FinanceHeaderViewModel;
import com.peldator.views.ExpandableHeightListView;
import com.peldator.views.IconFontView;
import com.peldator.views.SimpleImageView;

public class FragmentP2pBookHeadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  /**
   * Ids of the five views that have no binding expression, mapped to their indices 16 to 20 so
   * mapBindings() can place them; filled once in the static block.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Records that index 15 of the bindings array holds the included operate layout; filled once in
   * the static block.
   */
  private static final IncludedLayouts sIncludes;
  public final LinearLayout layoutFourDetail;
  public final LinearLayout layoutFirstAction;
  public final LinearLayout layoutThreeDetail;
  public final LinearLayout layoutTwoDetail;
  public final LinearLayout layoutHeadDetailItem;
  public final TextView tvAmount;
  private final RelativeLayout layoutRoot;
  private final LinearLayout layoutSecondAction;
  private final TextView tvSubtitle;
  private final IconFontView iconEye;
  private final RelativeLayout layoutToggleEye;
  private final TextView tvRate;
  private final TextView tvInterestHide;
  private final TextView tvTotal;
  private final TextView tvPrincipal;
  private final TextView tvPeriod;
  private final TextView tvExpectedHide;
  private final TextView tvDetailHide;
  public final ExpandableHeightListView listCustom;
  public final SimpleImageView imageIcon;
  public final FinanceOperatBinding includedOperate;
  /**
   * Current model. Null is allowed: every getter call is then skipped, so texts become null and
   * both boolean flags stay false.
   */
  private FinanceHeaderViewModel mViewModel;
  /**
   * Starts with every bit set, but the constructor's call to invalidateAll() narrows it to 0x4000 before any
   * pass runs. Only bits 0x1 to 0x4000 are ever stored here.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each listener forwards to _internalCallbackOnClick() with its own number. They are created
   * once and attached only on a pass that carries bit 0x4000.
   */
  private final View.OnClickListener mClickFirst;
  private final View.OnClickListener mClickSecond;
  private final View.OnClickListener mClickThird;

  /**
   * Looks up all 21 views in one pass over root and keeps typed references. It clears the tags of
   * views that carry binding expressions, and leaves the include at index 15 and the views at 16
   * to 20 as found.
   */
  public FragmentP2pBookHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 2 matches the two observed slots handled in onFieldChange(int, Object, int): 0 for the view model
    // and 1 for the included binding.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.layoutFourDetail = (LinearLayout) bindings[19];
    this.layoutFirstAction = (LinearLayout) bindings[8];
    this.layoutFirstAction.setTag(null);
    this.layoutThreeDetail = (LinearLayout) bindings[18];
    this.layoutTwoDetail = (LinearLayout) bindings[17];
    this.layoutHeadDetailItem = (LinearLayout) bindings[16];
    this.tvAmount = (TextView) bindings[14];
    this.tvAmount.setTag(null);
    this.layoutRoot = (RelativeLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.layoutSecondAction = (LinearLayout) bindings[10];
    this.layoutSecondAction.setTag(null);
    this.tvSubtitle = (TextView) bindings[11];
    this.tvSubtitle.setTag(null);
    this.iconEye = (IconFontView) bindings[12];
    this.iconEye.setTag(null);
    this.layoutToggleEye = (RelativeLayout) bindings[13];
    this.layoutToggleEye.setTag(null);
    this.tvRate = (TextView) bindings[2];
    this.tvRate.setTag(null);
    this.tvInterestHide = (TextView) bindings[3];
    this.tvInterestHide.setTag(null);
    this.tvTotal = (TextView) bindings[4];
    this.tvTotal.setTag(null);
    this.tvPrincipal = (TextView) bindings[5];
    this.tvPrincipal.setTag(null);
    this.tvPeriod = (TextView) bindings[6];
    this.tvPeriod.setTag(null);
    this.tvExpectedHide = (TextView) bindings[7];
    this.tvExpectedHide.setTag(null);
    this.tvDetailHide = (TextView) bindings[9];
    this.tvDetailHide.setTag(null);
    this.listCustom = (ExpandableHeightListView) bindings[20];
    this.imageIcon = (SimpleImageView) bindings[1];
    this.imageIcon.setTag(null);
    this.includedOperate = (FinanceOperatBinding) bindings[15];
    setRootTag(root);
    // These numbers 1 to 3 must match the cases in _internalCallbackOnClick(int, View). A mismatch would route a click to
    // the wrong action, or to none.
    this.mClickFirst = new android.databinding.generated.callback.OnClickListener(this, 1);
    this.mClickSecond = new android.databinding.generated.callback.OnClickListener(this, 2);
    this.mClickThird = new android.databinding.generated.callback.OnClickListener(this, 3);
    // Must come after the three listeners exist, because the full pass it schedules is the one
    // that attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4000 is part of every mask tested in executeBindings(), so the next pass rewrites every view. It is
      // also the only bit that attaches the click listeners.
      this.mDirtyFlags = 0x4000L;
    }
    // The included binding is marked stale too, so its own views are rewritten on the same pass.
    this.includedOperate.invalidateAll();
    requestRebind();
  }

  /**
   * Reports true while either this binding has unhandled bits or the included binding has pending
   * work, because executeBindings() flushes both together.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.includedOperate.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Accepts only variable id 250 and casts it to FinanceHeaderViewModel, so a value of another
   * type throws ClassCastException. Any other id changes nothing and returns false, telling the
   * caller the variable does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
    case 250: {
      setViewModel((FinanceHeaderViewModel) variable);
      break;
    }
    default:
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(FinanceHeaderViewModel ViewModel) {
    // Observed slot 0 routes the new model's property changes to onChangeViewModel(), replacing
    // any earlier registration in that slot.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 is in every mask in executeBindings(), so a new view model refreshes every view and is passed to
      // the included binding.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 250 as setVariable(), so observers of this binding learn that its model
    // changed.
    notifyPropertyChanged(250);
    super.requestRebind();
  }
  public FinanceHeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Dispatches by observed slot: 0 is the view model, 1 the included binding. A true result tells
   * the base class the change mattered, so it schedules a rebind. Unknown slots return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
      return onChangeViewModel((FinanceHeaderViewModel) object, fieldId);
    case 1 :
      return onChangeIncludedOperate((FinanceOperatBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(FinanceHeaderViewModel ViewModel, int fieldId) {
    // Each property id sets exactly one bit, and id 0, a change of the whole object, sets 0x1,
    // which rewrites everything. Example: id 232 sets 0x8, which among the view masks appears only
    // in 0x4009. The next pass therefore calls getTitle2() and rewrites tvRate alone. Ids not
    // listed return false and mark nothing.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 24: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 48: {
        synchronized (this) {
          mDirtyFlags |= 0x400L;
        }
        return true;
      }
      case 49: {
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 50: {
        synchronized (this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
      case 51: {
        synchronized (this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
      case 56: {
        synchronized (this) {
          mDirtyFlags |= 0x2000L;
        }
        return true;
      }
      case 166: {
        synchronized (this) {
          mDirtyFlags |= 0x1000L;
        }
        return true;
      }
      // Id 191 sets 0x10, which lies in 0x46b1, in the mask of each of the four hideable values
      // and in the eye icon's mask 0x4011, so a change of this flag rewrites all five views at
      // once.
      case 191: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 231: {
        synchronized (this) {
          mDirtyFlags |= 0x800L;
        }
        return true;
      }
      case 232: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 233: {
        synchronized (this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
      case 234: {
        synchronized (this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIncludedOperate(FinanceOperatBinding IncludedOperate, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // Bit 0x2 lies outside 0x7ffd and every other mask in executeBindings(), so a change here reads
          // nothing from the view model.
          mDirtyFlags |= 0x2L;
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
    // next pass instead of being lost. Bits from 0x8000 up are only ever added to this local copy.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String principalText = null;
    FinanceHeaderViewModel viewModel = mViewModel;
    java.lang.String viewModelSubtitle = null;
    java.lang.String expectedIncomeText = null;
    boolean viewModelIsDataVisible = false;
    java.lang.String viewModelTotal = null;
    java.lang.String viewModelAmount = null;
    java.lang.String viewModelInterest = null;
    java.lang.String viewModelDetail = null;
    java.lang.String viewModelExpectedIncome = null;
    java.lang.String iconEyeText = null;
    int viewModelImageRes = 0;
    java.lang.String viewModelPeriod = null;
    java.lang.String viewModelRate = null;
    boolean viewModelIsHighlighted = false;
    int amountColor = 0;
    java.lang.String viewModelPrincipal = null;
    java.lang.String interestText = null;
    java.lang.String detailText = null;

    // Guards every read from the model. Each inner test calls one getter only when that value's
    // own bit, 0x1 or 0x4000 is set.
    if ((dirtyFlags & 0x7ffdL) != 0) {
      if ((dirtyFlags & 0x4009L) != 0) {
        if (viewModel != null) {
          viewModelRate = viewModel.getTitle2();
        }
      }
      if ((dirtyFlags & 0x6001L) != 0) {
        if (viewModel != null) {
          viewModelIsHighlighted = viewModel.isDoneProjectRemind();
        }
        if ((dirtyFlags & 0x6001L) != 0) {
          if (viewModelIsHighlighted) {
            dirtyFlags |= 0x40000L;
          }
          else {
            dirtyFlags |= 0x20000L;
          }
        }
        // Example: a highlighted model gives red amount text and any other gives gray. A null
        // model counts as not highlighted, so its amount is gray.
        amountColor = viewModelIsHighlighted ? getColorFromResource(getRoot(),R.color.current_finance_color_red) : getColorFromResource(getRoot(),R.color.detail_text_gray_color);
      }
      if ((dirtyFlags & 0x4801L) != 0) {
        if (viewModel != null) {
          viewModelSubtitle = viewModel.getTitle1();
        }
      }
      // The visibility flag is read whenever the flag itself or any of the four hideable values is
      // stale, because each of their texts depends on it. A null model leaves it false, so all
      // four show the placeholder.
      if ((dirtyFlags & 0x46b1L) != 0) {
        if (viewModel != null) {
          viewModelIsDataVisible = viewModel.isShowData();
        }
        // Example: if only the principal changed (0x80), 0x4091 matches. When the data is visible
        // 0x10000 is set and getData3() runs below. When it is hidden, that getter is never
        // called and the placeholder is shown.
        if ((dirtyFlags & 0x4091L) != 0) {
          if (viewModelIsDataVisible) {
            dirtyFlags |= 0x10000L;
          }
          else {
            dirtyFlags |= 0x8000L;
          }
        }
        if ((dirtyFlags & 0x4211L) != 0) {
          if (viewModelIsDataVisible) {
            dirtyFlags |= 0x100000L;
          }
          else {
            dirtyFlags |= 0x80000L;
          }
        }
        if ((dirtyFlags & 0x4031L) != 0) {
          if (viewModelIsDataVisible) {
            dirtyFlags |= 0x400000L;
          }
          else {
            dirtyFlags |= 0x200000L;
          }
        }
        if ((dirtyFlags & 0x4411L) != 0) {
          if (viewModelIsDataVisible) {
            dirtyFlags |= 0x1000000L;
          }
          else {
            dirtyFlags |= 0x800000L;
          }
        }
        if ((dirtyFlags & 0x4011L) != 0) {
          if (viewModelIsDataVisible) {
            dirtyFlags |= 0x4000000L;
          }
          else {
            dirtyFlags |= 0x2000000L;
          }
        }
        if ((dirtyFlags & 0x4011L) != 0) {
          // Open-eye string while data is visible, closed-eye string while it is hidden. Both are
          // resource strings looked up on every matching pass.
          iconEyeText = viewModelIsDataVisible ? getRoot().getResources().getString(R.string.icon_open_eye) : getRoot().getResources().getString(R.string.icon_close_eye);
        }
      }
      if ((dirtyFlags & 0x4041L) != 0) {
        if (viewModel != null) {
          viewModelTotal = viewModel.getTitle3();
        }
      }
      if ((dirtyFlags & 0x5001L) != 0) {
        if (viewModel != null) {
          viewModelAmount = viewModel.getProjectTitle();
        }
      }
      if ((dirtyFlags & 0x4005L) != 0) {
        if (viewModel != null) {
          viewModelImageRes = viewModel.getBgResource();
        }
      }
      if ((dirtyFlags & 0x4101L) != 0) {
        if (viewModel != null) {
          viewModelPeriod = viewModel.getTitle4();
        }
      }
    }
    // These four getters run only when the matching branch bit was set above, which happens only
    // while data is visible. Hidden values are therefore never read from the model.
    if ((dirtyFlags & 0x400000L) != 0) {
      if (viewModel != null) {
        viewModelInterest = viewModel.getData2();
      }
    }
    if ((dirtyFlags & 0x1000000L) != 0) {
      if (viewModel != null) {
        viewModelDetail = viewModel.getData1();
      }
    }
    if ((dirtyFlags & 0x100000L) != 0) {
      if (viewModel != null) {
        viewModelExpectedIncome = viewModel.getData4();
      }
    }
    if ((dirtyFlags & 0x10000L) != 0) {
      if (viewModel != null) {
        viewModelPrincipal = viewModel.getData3();
      }
    }

    // hidden values are replaced by the placeholder text
    if ((dirtyFlags & 0x4091L) != 0) {
      if (viewModelIsDataVisible) {
        principalText = viewModelPrincipal;
      }
      else {
        principalText = getRoot().getResources().getString(R.string.hide_data_text);
      }
    }
    if ((dirtyFlags & 0x4211L) != 0) {
      if (viewModelIsDataVisible) {
        expectedIncomeText = viewModelExpectedIncome;
      }
      else {
        expectedIncomeText = getRoot().getResources().getString(R.string.hide_data_text);
      }
    }
    if ((dirtyFlags & 0x4031L) != 0) {
      if (viewModelIsDataVisible) {
        interestText = viewModelInterest;
      }
      else {
        interestText = getRoot().getResources().getString(R.string.hide_data_text);
      }
    }
    if ((dirtyFlags & 0x4411L) != 0) {
      if (viewModelIsDataVisible) {
        detailText = viewModelDetail;
      }
      else {
        detailText = getRoot().getResources().getString(R.string.hide_data_text);
      }
    }
    // The listeners never read the model when attached. They look up mViewModel at click time, so
    // replacing the model needs no reattachment.
    if ((dirtyFlags & 0x4000L) != 0) {
      this.layoutFirstAction.setOnClickListener(mClickFirst);
      this.layoutSecondAction.setOnClickListener(mClickSecond);
      this.layoutToggleEye.setOnClickListener(mClickThird);
    }
    // tvAmount takes its text under 0x5001 and its colour under 0x6001, so a change to the title
    // or to the highlight flag rewrites only its own attribute.
    if ((dirtyFlags & 0x5001L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelAmount);
    }
    if ((dirtyFlags & 0x6001L) != 0) {
      this.tvAmount.setTextColor(amountColor);
    }
    if ((dirtyFlags & 0x4801L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x4011L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.iconEye, iconEyeText);
    }
    if ((dirtyFlags & 0x4009L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRate, viewModelRate);
    }
    if ((dirtyFlags & 0x4031L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInterestHide, interestText);
    }
    if ((dirtyFlags & 0x4041L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, viewModelTotal);
    }
    if ((dirtyFlags & 0x4091L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrincipal, principalText);
    }
    if ((dirtyFlags & 0x4101L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, viewModelPeriod);
    }
    if ((dirtyFlags & 0x4211L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpectedHide, expectedIncomeText);
    }
    if ((dirtyFlags & 0x4411L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailHide, detailText);
    }
    if ((dirtyFlags & 0x4005L) != 0) {
      // A null model passes resource id 0 here.
      BookHeaderViewModel2.setSrcRes(this.imageIcon, viewModelImageRes);
    }
    // The presenter is handed over only with a new model or a full invalidation, not on single
    // property changes.
    if ((dirtyFlags & 0x4001L) != 0) {
      this.includedOperate.setPresenter(viewModel);
    }
    // Runs on every pass, even one where no bit of this binding was set. Work pending in the
    // included binding, such as a change that only set 0x2, is done together with this binding.
    this.includedOperate.executePendingBindings();
  }
  /**
   * Numbers 1 to 3 belong to the first action row, the second action row and the eye toggle. The
   * model is read at click time, and a null model makes the click do nothing. An unknown number
   * matches no case and returns.
   */
  @Override
  public final void _internalCallbackOnClick(int _internalCallbackNumber, View _internalCallbackViewClick) {
    boolean viewModelNonNull3 = false;
    boolean viewModelNonNull2 = false;
    boolean viewModelNonNull = false;
    switch(_internalCallbackNumber) {
    case 1: {
      FinanceHeaderViewModel viewModel = mViewModel;
      viewModelNonNull = (viewModel) != (null);
      if (viewModelNonNull) {
        viewModel.openAssetsStatistics();
      }
      return;
    }
    case 2: {
      FinanceHeaderViewModel viewModel = mViewModel;
      viewModelNonNull2 = (viewModel) != (null);
      if (viewModelNonNull2) {
        viewModel.openInvestRecordHidingCalendar();
      }
      return;
    }
    case 3: {
      FinanceHeaderViewModel viewModel = mViewModel;
      viewModelNonNull3 = (viewModel) != (null);
      if (viewModelNonNull3) {
        viewModel.toggleShowData();
      }
      return;
    }
    }
  }
  /**
   * Overloads without a component use the default component from DataBindingUtil.
   */
  public static FragmentP2pBookHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentP2pBookHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentP2pBookHeadBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book_head, root, attachToRoot, bindingComponent);
  }
  public static FragmentP2pBookHeadBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates without a parent and then goes through bind(), so the tag check applies.
   */
  public static FragmentP2pBookHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_p2p_book_head, null, false), bindingComponent);
  }
  public static FragmentP2pBookHeadBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentP2pBookHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag. Any other view, including one with a null tag, throws
    // instead of being bound to the wrong layout.
    if (!"layout/fragment_p2p_book_head_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentP2pBookHeadBinding(bindingComponent, view);
  }
  static {
    sIncludes = new IncludedLayouts(21);
    // The root, index 0, contains one include, p2p_finance_operat, placed at index 15.
    sIncludes.setIncludes(0, new String[] {"p2p_finance_operat"}, new int[] {15}, new int[] {R.layout.p2p_finance_operat});
    sViewsWithIds = new SparseIntArray();
    // Ids for the detail row layouts and the list, matching the indices read in the constructor.
    sViewsWithIds.put(R.id.finance_head_detail_item_layout, 16);
    sViewsWithIds.put(R.id.finance_detaill_two_layout, 17);
    sViewsWithIds.put(R.id.finance_detaill_three_layout, 18);
    sViewsWithIds.put(R.id.finance_detaill_four_layout, 19);
    sViewsWithIds.put(R.id.p2p_custom_listview, 20);
  }
}
