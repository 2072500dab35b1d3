/*
 * Binds a dialog layout with two clickable text views to a ChatInvestDialogViewModel, sending the
 * first text's click to onConfirm and the second's to onCancel. No view-model value is written
 * into any view: executeBindings only attaches the two click listeners, and only when bit 0x2 is
 * set by invalidateAll. The click callbacks read the view-model field at click time, so the model
 * may be set before or after inflation, and clicks with no model do nothing. summaryLayout and
 * summaryChart are found by id and exposed without bound values.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.ChatInvestDialogViewModel;

public class ChatDialogBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 and 4 are views reached by id only. Slots 0–2 are the root and the two clickable
    // texts.
    sViewsWithIds.put(R.id.chat_invest_summary_layout, 3);
    sViewsWithIds.put(R.id.chat_invest_summary_chart, 4);
  }
  // views
  public final LinearLayout summaryChart;
  public final LinearLayout summaryLayout;
  private final LinearLayout rootLayout;
  private final TextView firstText;
  private final TextView secondText;
  // variables
  private ChatInvestDialogViewModel viewModel;
  /**
   * Starts with all bits set, so pending work is reported until invalidateAll replaces it with
   * 0x2.
   */
  private long dirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener secondClickListener;
  private final android.view.View.OnClickListener firstClickListener;

  public ChatDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // One observed local field, index 0, which holds the view model.
    super(bindingComponent, root, 1);
    // 5 is the slot count, so indices 0–4 are valid.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.summaryChart = (LinearLayout) bindings[4];
    this.summaryLayout = (LinearLayout) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText = (TextView) bindings[1];
    this.firstText.setTag(null);
    this.secondText = (TextView) bindings[2];
    this.secondText.setTag(null);
    setRootTag(root);
    // listeners
    secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
    // Callback ids 1 for the first text and 2 for the second must match the cases in _internalCallbackOnClick(int, View).
    firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Runs after both listeners exist, because the 0x2 pass attaches them to the texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit executeBindings tests, so a full refresh just re-attaches listeners.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        case 250 :
            setViewModel((ChatInvestDialogViewModel) variable);
            return true;
    }
    return false;
  }

  public void setViewModel(ChatInvestDialogViewModel viewModel) {
    // Moves observation from any previous model to this one so its changes reach onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(250);
    super.requestRebind();
  }

  public ChatInvestDialogViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ChatInvestDialogViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ChatInvestDialogViewModel ViewModel, int fieldId) {
    // Only property id 0 marks the binding dirty (bit 0x1). executeBindings tests only 0x2, so
    // this schedules a pass that changes no view.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ChatInvestDialogViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x2L) != 0) {
        this.firstText.setOnClickListener(firstClickListener);
        this.secondText.setOnClickListener(secondClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int _internalCallbackTargetId, android.view.View _internalCallbackLocalView) {
    boolean viewModelAndNotNull0;
    ChatInvestDialogViewModel viewModel0;
    boolean viewModelAndNotNull1;
    ChatInvestDialogViewModel viewModel1;
    switch(_internalCallbackTargetId) {
        case 1: {
            viewModel0 = viewModel;
            viewModelAndNotNull0 = viewModel0 != null;

            if (viewModelAndNotNull0) {
                viewModel0.onConfirm();
            }
            break;
        }
        case 2: {
            viewModel1 = viewModel;
            viewModelAndNotNull1 = viewModel1 != null;

            if (viewModelAndNotNull1) {
                viewModel1.onCancel();
            }
            break;
        }
    }
  }
  public static ChatDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
      return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ChatDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
      return (ChatDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.chat_dialog_layout, viewGroup, attachToParent, bindingComponent);
  }
  public static ChatDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ChatDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent, then bind checks the root tag.
      return bind(inflater.inflate(R.layout.chat_dialog_layout, null, false), bindingComponent);
  }
  public static ChatDialogBinding bind(View view) {
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ChatDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view without this layout's root tag by throwing RuntimeException.
    if (!"layout/chat_dialog_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ChatDialogBinding(bindingComponent, view);
  }
}
