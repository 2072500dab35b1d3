/*
 * Binds the article page's bottom menu layout to a BBSArticleActivityViewModel. Views are looked
 * up once by binding slot, and each bindable view-model property is tracked as one bit in a dirty
 * mask. Property-change notifications reach onFieldChange, which sets the matching bit.
 * executeBindings then takes and clears the mask under a lock, reads only the dirty properties,
 * and pushes favorite, praise, reply-count, keyboard, hint and reply-text state into the views.
 * Clicks on send, favorite, share and praise travel as callback ids 1–4 into
 * _internalCallbackOnClick, which forwards them to the view model, while typed text flows back
 * through ReplyContentWatcher.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.BBSArticleActivityViewModel;
import com.peldator.views.IconFontView;
import com.rockerhieu.emojicon.EmojiconEditText;

public class BbsArticleBottomMenuBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  /**
   * The layout includes no other binding layouts, so mapBindings gets null here.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to binding-array slots 11–17. These are views reached by id that receive no
   * bound values, while slots 0–10 are the bound views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comment_repay_emoji_btn, 11);
    sViewsWithIds.put(R.id.comment_repay_img_layout, 12);
    sViewsWithIds.put(R.id.comment_repay_img_btn, 13);
    sViewsWithIds.put(R.id.expand_layout, 14);
    sViewsWithIds.put(R.id.emojicons, 15);
    sViewsWithIds.put(R.id.other_layout, 16);
    sViewsWithIds.put(R.id.image_pick_gridview, 17);
  }
  // views
  public final LinearLayout menuLayout;
  public final ImageView emojiButton;
  public final ImageView imageButton;
  public final RelativeLayout imageLayout;
  public final FrameLayout emojicons;
  public final FrameLayout expandLayout;
  public final GridView imagePickGridView;
  private final LinearLayout leftLayout;
  private final LinearLayout repayLayout;
  private final TextView praiseCountText;
  private final TextView replyCountText;
  private final Button sendButton;
  private final IconFontView favoriteIcon;
  private final IconFontView shareIcon;
  private final LinearLayout praiseLayout;
  private final IconFontView praiseIcon;
  public final FrameLayout otherLayout;
  public final EmojiconEditText replyEditText;
  // variables
  BBSArticleActivityViewModel viewModel;
  /**
   * Installed as the reply field's text-change listener in the 0x100 pass, so each edit is copied
   * back into the view model's reply content.
   */
  private android.databinding.InverseBindingListener replyWatcher = new ReplyContentWatcher(this);
  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() call
   * replaces it.
   */
  private long dirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener shareClickListener;
  private final android.view.View.OnClickListener praiseClickListener;
  private final android.view.View.OnClickListener favoriteClickListener;
  private final android.view.View.OnClickListener sendClickListener;

  public BbsArticleBottomMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 1 is the number of observed local fields. Only index 0 is used, by updateRegistration(0,
    // ...) and case 0 of onFieldChange.
    super(bindingComponent, root, 1);
    // 18 is the slot count, so every index read below, from 0 to 17, must stay below it.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.menuLayout = (LinearLayout) bindings[5];
    this.menuLayout.setTag(null);
    this.emojiButton = (ImageView) bindings[11];
    this.imageButton = (ImageView) bindings[13];
    this.imageLayout = (RelativeLayout) bindings[12];
    this.emojicons = (FrameLayout) bindings[15];
    this.expandLayout = (FrameLayout) bindings[14];
    this.imagePickGridView = (GridView) bindings[17];
    this.leftLayout = (LinearLayout) bindings[0];
    this.leftLayout.setTag(null);
    this.repayLayout = (LinearLayout) bindings[1];
    this.repayLayout.setTag(null);
    this.praiseCountText = (TextView) bindings[10];
    this.praiseCountText.setTag(null);
    this.replyCountText = (TextView) bindings[2];
    this.replyCountText.setTag(null);
    this.sendButton = (Button) bindings[4];
    this.sendButton.setTag(null);
    this.favoriteIcon = (IconFontView) bindings[6];
    this.favoriteIcon.setTag(null);
    this.shareIcon = (IconFontView) bindings[7];
    this.shareIcon.setTag(null);
    this.praiseLayout = (LinearLayout) bindings[8];
    this.praiseLayout.setTag(null);
    this.praiseIcon = (IconFontView) bindings[9];
    this.praiseIcon.setTag(null);
    this.otherLayout = (FrameLayout) bindings[16];
    this.replyEditText = (EmojiconEditText) bindings[3];
    this.replyEditText.setTag(null);
    // Links the root view to this binding so DataBindingUtil can later find it from the view.
    setRootTag(root);
    // listeners
    shareClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
    praiseClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
    favoriteClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
    sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Must run after the listeners are assigned, because the 0x100 pass in executeBindings() installs them on
    // the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x100 is enough for a full refresh, because every group mask in
        // executeBindings (0x121, 0x105, 0x103, 0x109, 0x111, 0x181, 0x141) includes that bit. It
        // is also the only bit that attaches the listeners.
        dirtyFlags = 0x100L;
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
            setViewModel((BBSArticleActivityViewModel) variable);
            return true;
    }
    return false;
  }

  /**
   * Bit 0x1 is in every mask in executeBindings(), so every view-model-derived value is recomputed. Null is
   * accepted, and executeBindings() then keeps its defaults.
   */
  public void setViewModel(BBSArticleActivityViewModel viewModel) {
    // Drops the observer on any previous view model and observes this one, so its property changes
    // arrive at onFieldChange with localFieldId 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its view-model variable changed.
    notifyPropertyChanged(250);
    super.requestRebind();
  }

  public BBSArticleActivityViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((BBSArticleActivityViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId is the id of the changed bindable property of the view model
  private boolean onChangeViewModel(BBSArticleActivityViewModel ViewModel, int fieldId) {
    // Each property id sets the bit that its group in executeBindings tests: 68 sets 0x20
    // (favorite), 153 sets 0x80 (praise count), 156 sets 0x40 (praised), 175 sets 0x10 (reply
    // content), 176 sets 0x8 (hint), 177 sets 0x4 (reply image count) and 198 sets 0x2 (keyboard).
    // Id 0 sets 0x1, which every group mask contains, so all groups refresh. Any other id returns
    // false and schedules nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 68: {
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
      }
      case 153: {
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
      }
      case 156: {
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
      }
      case 175: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
      case 176: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 177: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 198: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and zeroed in one locked step. A change that lands while this pass runs
    // sets fresh bits and gets its own pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // These defaults are what the views get when viewModel is null. In that case favorite and
    // praise show gray with their unpressed glyphs, both counts render "0" but stay GONE, the menu
    // is VISIBLE, the reply row is GONE and the hint is null.
    int viewModelReplyCommentListSize = 0;
    int viewModelRepayVisibility = 0;
    int viewModelFavoriteColor = 0;
    int viewModelMenuVisibility = 0;
    int viewModelPraiseColor = 0;
    boolean viewModelPopCommentKeyboard = false;
    boolean viewModelFavorite = false;
    String viewModelReplyContentString = null;
    java.lang.String viewModelFavoriteViewModelFavoriteViewModelFavoriteIcon = null;
    java.lang.String replyCountText = null;
    boolean viewModelPraised = false;
    boolean viewModelReplyCountInt = false;
    boolean viewModelReplyContent = false;
    int replyCountTextVISIBLEGONE = 0;
    java.lang.String viewModelCommentHint = null;
    int viewModelPraisedCountInt = 0;
    boolean viewModelPraisedCountPositive = false;
    java.lang.String viewModelPraisedViewModelPraisedViewModelPraisedIcon = null;
    int viewModelFavoriteViewModelFavoriteReplyImgCount = 0;
    BBSArticleActivityViewModel viewModel = this.viewModel;
    java.lang.String viewModelReplyImgCountBINDINGSTRING = null;
    java.lang.String viewModelPraisedCountIntPraiseCountTextBINDINGSTRING = null;
    int praiseCountTextVISIBLEGONE = 0;


    // 0x1ff spans every bit from 0x1 to 0x100, so nothing is read unless at least one group is
    // dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Favorite group. Favorited gives blue text and the pressed glyph; otherwise gray and the
        // normal glyph.
        if ((dirtyFlags & 0x121L) != 0) {
            if(viewModel != null) {
                viewModelFavorite = viewModel.isFavorited();
            }
        if((dirtyFlags & 0x121L) != 0) {
                if(viewModelFavorite) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if(viewModelFavorite) {
                viewModelFavoriteColor = getColorFromResource(getRoot(), R.color.blue_textclor);
            } else {
                viewModelFavoriteColor = getColorFromResource(getRoot(), R.color.text_color_gray_9);
            }
            if(viewModelFavorite) {
                viewModelFavoriteViewModelFavoriteViewModelFavoriteIcon = getRoot().getResources().getString(R.string.icon_bbs_favorite_press);
            } else {
                viewModelFavoriteViewModelFavoriteViewModelFavoriteIcon = getRoot().getResources().getString(R.string.icon_bbs_favorite_nor);
            }
        }
        // Reply count group, fed by getReplyImgCount. For example, 3 gives text "3" and VISIBLE,
        // while 0 gives text "0" but GONE.
        if ((dirtyFlags & 0x105L) != 0) {
            if(viewModel != null) {
                viewModelFavoriteViewModelFavoriteReplyImgCount = viewModel.getReplyImgCount();
            }

                viewModelReplyCommentListSize = viewModelFavoriteViewModelFavoriteReplyImgCount;
                viewModelReplyCountInt = viewModelReplyCommentListSize > 0;
                viewModelReplyImgCountBINDINGSTRING = String.valueOf(viewModelReplyCommentListSize);
        if((dirtyFlags & 0x105L) != 0) {
                if(viewModelReplyCountInt) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            replyCountText = viewModelReplyImgCountBINDINGSTRING;
            replyCountTextVISIBLEGONE = viewModelReplyCountInt ? View.VISIBLE : View.GONE;
        }
        // Keyboard group. The two results are always opposite, so exactly one of the menu row and
        // the reply row (with its send button) is visible: showing the keyboard hides the menu.
        if ((dirtyFlags & 0x103L) != 0) {
            if(viewModel != null) {
                viewModelPopCommentKeyboard = viewModel.isShowKeyboard();
            }
        if((dirtyFlags & 0x103L) != 0) {
                if(viewModelPopCommentKeyboard) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if(viewModelPopCommentKeyboard) {
                viewModelMenuVisibility = View.GONE;
            } else {
                viewModelMenuVisibility = View.VISIBLE;
            }
            if(viewModelPopCommentKeyboard) {
                viewModelRepayVisibility = View.VISIBLE;
            } else {
                viewModelRepayVisibility = View.GONE;
            }
        }
        // The hint stays null when there is no view model, which clears any hint set earlier.
        if ((dirtyFlags & 0x109L) != 0) {
            if(viewModel != null) {
                viewModelCommentHint = viewModel.getReplyHint();
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            if(viewModel != null) {
                viewModelReplyContentString = viewModel.getReplyContent();
            }

                // Send is enabled exactly when StringUtil.isEmpty2 returns false for the current
                // reply content.
                if (!com.peldator.util.StringUtil.isEmpty2(viewModelReplyContentString)) {
                    viewModelReplyContent = true;
                }else{
                    viewModelReplyContent = false;
                }
        }
        // Praise count group. For example, 5 gives "5" and VISIBLE, while 0 or any negative value
        // hides the count with GONE.
        if ((dirtyFlags & 0x181L) != 0) {
            if(viewModel != null) {
                viewModelPraisedCountInt = viewModel.getPointsNumber();
            }
                viewModelPraisedCountIntPraiseCountTextBINDINGSTRING = String.valueOf(viewModelPraisedCountInt);
                viewModelPraisedCountPositive = viewModelPraisedCountInt > 0;

        if((dirtyFlags & 0x181L) != 0) {
                if(viewModelPraisedCountPositive) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            if(viewModelPraisedCountPositive) {
                praiseCountTextVISIBLEGONE = View.VISIBLE;
            } else {
                praiseCountTextVISIBLEGONE = View.GONE;
            }
        }
        // Praised state picks both the glyph string and the color. Praised gives blue and the
        // pressed glyph; otherwise gray and the normal glyph.
        if ((dirtyFlags & 0x141L) != 0) {
            if(viewModel != null) {
                viewModelPraised = viewModel.isPraised();
            }
        if((dirtyFlags & 0x141L) != 0) {
                if(viewModelPraised) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if(viewModelPraised) {
                viewModelPraisedViewModelPraisedViewModelPraisedIcon = getRoot().getResources().getString(R.string.icon_praise_main_press);
            } else {
                viewModelPraisedViewModelPraisedViewModelPraisedIcon = getRoot().getResources().getString(R.string.icon_praise_main_nor);
            }
            if(viewModelPraised) {
                viewModelPraiseColor = getColorFromResource(getRoot(), R.color.blue_textclor);
            } else {
                viewModelPraiseColor = getColorFromResource(getRoot(), R.color.text_color_gray_9);
            }
        }
    }
    // Apply phase. Each view is written only when its group's mask matched, so unchanged views are
    // not touched.
    if ((dirtyFlags & 0x103L) != 0) {
        this.menuLayout.setVisibility(viewModelMenuVisibility);
        this.repayLayout.setVisibility(viewModelRepayVisibility);
        // The send button shares the reply row's visibility, so it appears only while the keyboard
        // state is on.
        this.sendButton.setVisibility(viewModelRepayVisibility);
    }
    if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.praiseCountText, viewModelPraisedCountIntPraiseCountTextBINDINGSTRING);
            this.praiseCountText.setVisibility(praiseCountTextVISIBLEGONE);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, replyCountText);
        this.replyCountText.setVisibility(replyCountTextVISIBLEGONE);

    }
    if ((dirtyFlags & 0x111L) != 0) {
            this.sendButton.setEnabled(viewModelReplyContent);
            // Pushes the view model's reply content into the edit field, together with the send
            // button's enabled state from the same group.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyEditText, viewModelReplyContentString);
    }
    // Only invalidateAll sets 0x100, so listeners and the text watcher are attached on full
    // refreshes, not on every property change.
    if ((dirtyFlags & 0x100L) != 0) {
        this.sendButton.setOnClickListener(sendClickListener);
        this.favoriteIcon.setOnClickListener(favoriteClickListener);
        this.shareIcon.setOnClickListener(shareClickListener);
        this.praiseLayout.setOnClickListener(praiseClickListener);
            // The three null hooks mean no before, on or after-change callbacks are added.
            // replyWatcher is the attribute-changed listener, which routes each edit to
            // ReplyContentWatcher.onChange.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, replyWatcher);
    }
    // Color and glyph are applied together so the favorite icon never shows a mismatched pair.
    if ((dirtyFlags & 0x121L) != 0) {
        this.favoriteIcon.setTextColor(viewModelFavoriteColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteIcon, viewModelFavoriteViewModelFavoriteViewModelFavoriteIcon);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        this.praiseIcon.setTextColor(viewModelPraiseColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.praiseIcon, viewModelPraisedViewModelPraisedViewModelPraisedIcon);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        this.replyEditText.setHint(viewModelCommentHint);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int _internalCallbackTargetId, android.view.View _internalCallbackLocalView) {
    boolean viewModelAndNotNull0;
    BBSArticleActivityViewModel viewModel0;
    boolean viewModelAndNotNull1;
    BBSArticleActivityViewModel viewModel1;
    boolean viewModelAndNotNull2;
    BBSArticleActivityViewModel viewModel2;
    boolean viewModelAndNotNull3;
    BBSArticleActivityViewModel viewModel3;
    switch(_internalCallbackTargetId) {
        case 1: {
            viewModel0 = viewModel;
            viewModelAndNotNull0 = viewModel0 != null;

            if (viewModelAndNotNull0) {
                viewModel0.onPublishClick();
            }
            break;
        }
        case 2: {
            viewModel1 = viewModel;
            viewModelAndNotNull1 = viewModel1 != null;

            if (viewModelAndNotNull1) {
                viewModel1.onFavoriteClick();
            }
            break;
        }
        case 3: {
            viewModel2 = viewModel;
            viewModelAndNotNull2 = viewModel2 != null;

            if (viewModelAndNotNull2) {
                viewModel2.share();
            }
            break;
        }
        case 4: {
            viewModel3 = viewModel;
            viewModelAndNotNull3 = viewModel3 != null;

            if (viewModelAndNotNull3) {
                viewModel3.onPraiseClick();
            }
            break;
        }
    }
  }
  public static BbsArticleBottomMenuBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
      // Uses the default DataBindingComponent.
      return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static BbsArticleBottomMenuBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
      // DataBindingUtil handles inflating into a parent, optionally attaching to it, and creating
      // this binding.
      return (BbsArticleBottomMenuBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.bbs_article_bottom_menu, viewGroup, attachToParent, bindingComponent);
  }
  public static BbsArticleBottomMenuBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static BbsArticleBottomMenuBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent, then relies on bind to check the root tag.
      return bind(inflater.inflate(R.layout.bbs_article_bottom_menu, null, false), bindingComponent);
  }
  public static BbsArticleBottomMenuBinding bind(View view) {
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static BbsArticleBottomMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a root carrying this layout's tag is accepted. Any other view throws RuntimeException
    // before slots are cast to the wrong types.
    if (!"layout/bbs_article_bottom_menu_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BbsArticleBottomMenuBinding(bindingComponent, view);
  }
}
