/*
 * Binds a forum article header layout to a BBSArticleActivityViewModel. It fills twenty indexed
 * views with the article's title, author, plate, time and view count and with several view-model
 * flags, and it sends five click targets back to view-model actions. onFieldChange and
 * setViewModel set bits in dirtyFlags and invalidateAll resets them; setViewModel and
 * invalidateAll then request a rebind. executeBindings takes and clears those bits under the
 * object lock, then recomputes and writes only the view groups whose mask shares a set bit. Click
 * callbacks read the current view model at click time, so a model set later is used without
 * reattaching listeners.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.bbs.BBSArticleActivityViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;
import com.peldator.views.ExpandableHeightListView;
import com.peldator.views.SimpleImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

public class ActivityBbsArticleHeadBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views at indexes 17 to 19 are found by resource id rather than by a binding tag, which is
	 * why the constructor never clears their tags.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.webviewRelativeLayout, 17);
		sViewsWithIds.put(R.id.bbs_content, 18);
		sViewsWithIds.put(R.id.bbs_hot_comment_list, 19);
	}

	private final LinearLayout articleHeader;

	public final WebView webView;

	public final LinearLayout replyLayout;

	public final TextView moreCommentsText;

	private final SimpleImageView avatarImage;

	private final View plateDivider;

	private final TextView viewsText;

	private final TextView timeText;

	private final TextView orderText;

	private final TextView authorText;

	private final ImageView authorAvatar;

	private final LinearLayout followLayout;

	private final TextView followedFlag;

	private final TextView followText;

	private final TextView badgeView;

	private final EmojiconTextView titleText;

	private final TextView plateText;
	/**
	 * The single observed object, registered as local field 0; while it is null every group below
	 * falls back to its default values.
	 */
	private BBSArticleActivityViewModel viewModel;

	/**
	 * Bit layout: 0x1 whole view model, 0x2 field id 2, 0x4 field 75, 0x8 field 117, 0x10 field
	 * 196, 0x20 field 202, 0x40 field 125, 0x80 full invalidation; the constructor replaces the
	 * initial -1 with 0x80 through invalidateAll.
	 */
	private long dirtyFlags = -1L;

	/**
	 * Each of these five listeners is built once in the constructor with its own id, and each
	 * calls back into _internalCallbackOnClick with that id.
	 */
	private final android.view.View.OnClickListener sortClickListener;

	private final android.view.View.OnClickListener commentListClickListener;

	private final android.view.View.OnClickListener plateClickListener;

	private final android.view.View.OnClickListener followClickListener;

	private final android.view.View.OnClickListener avatarClickListener;

    public final TextView commentHint;

	public final ExpandableHeightListView hotCommentList;

	public final LinearLayout webviewContainer;

	public ActivityBbsArticleHeadBinding(DataBindingComponent bindingComponent, View root) {
		// The last argument 1 is the count of observed local fields, matching the single
		// registration slot 0 used by setViewModel.
		super(bindingComponent, root, 1);
		// 20 is the number of indexed views, 0 through 19; mapBindings returns them in an array by
		// that index.
		final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
		this.webView = (WebView) bindings[18];
		this.replyLayout = (LinearLayout) bindings[14];
		// Clearing the tag drops the binding marker that mapBindings used to find the view.
		this.replyLayout.setTag(null);
		this.hotCommentList = (ExpandableHeightListView) bindings[19];
		this.moreCommentsText = (TextView) bindings[15];
		this.moreCommentsText.setTag(null);
		this.articleHeader = (LinearLayout) bindings[0];
		this.articleHeader.setTag(null);
		this.avatarImage = (SimpleImageView) bindings[1];
		this.avatarImage.setTag(null);
		this.plateDivider = (View) bindings[10];
		this.plateDivider.setTag(null);
		this.viewsText = (TextView) bindings[11];
		this.viewsText.setTag(null);
		this.timeText = (TextView) bindings[12];
		this.timeText.setTag(null);
		this.orderText = (TextView) bindings[16];
		this.orderText.setTag(null);
		this.authorText = (TextView) bindings[2];
		this.authorText.setTag(null);
		this.authorAvatar = (ImageView) bindings[3];
		this.authorAvatar.setTag(null);
		this.followLayout = (LinearLayout) bindings[4];
		this.followLayout.setTag(null);
		this.followedFlag = (TextView) bindings[5];
		this.followedFlag.setTag(null);
		this.followText = (TextView) bindings[6];
		this.followText.setTag(null);
		this.badgeView = (TextView) bindings[7];
		this.badgeView.setTag(null);
		this.titleText = (EmojiconTextView) bindings[8];
		this.titleText.setTag(null);
		this.plateText = (TextView) bindings[9];
		this.plateText.setTag(null);
        this.commentHint = (TextView) bindings[13];
        this.commentHint.setTag(null);
		this.webviewContainer = (LinearLayout) bindings[17];
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		// listeners
		sortClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
		// The second argument is the id handed back to _internalCallbackOnClick: 5 for sorting, 4
		// comment list, 3 plate, 2 follow, 1 avatar.
		commentListClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
		plateClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		followClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 belongs to every apply mask, so the next pass recomputes every group; it is
			// also the only bit that attaches the click listeners.
			dirtyFlags = 0x80l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including one left by a change that arrived after the
			// last pass took its snapshot.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		// 250 is the id this binding accepts for its view model; any other id returns false so the
		// caller can tell the variable was not used.
		case 250 :
			setViewModel((BBSArticleActivityViewModel) variable);
			return true;
		}
		return false;
	}

	public void setViewModel(BBSArticleActivityViewModel viewModel) {
		// Moves the change registration from the previous view model to this one, so its property
		// notifications arrive in onFieldChange as local field 0.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 0x1 is in every group mask except the listener one, so a new view model
			// refreshes all displayed values.
			dirtyFlags |= 0x1l;
		}
		notifyPropertyChanged(250);
		super.requestRebind();
	}
	public BBSArticleActivityViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		// Only local field 0 exists; a change reported for any other slot is ignored and returns
		// false.
		case 0 :
			return onChangeViewModel((BBSArticleActivityViewModel) object, fieldId);
		}
		return false;
	}
	/**
	 * Maps a view-model property id to a dirty bit, with id 0 marking everything through 0x1. For
	 * example a change with field id 75 sets 0x4, and in executeBindings 0x4 matches only the 0x85
	 * mask, so just the follow views are refreshed. Unknown ids return false and cause no rebind.
	 */
	private boolean onChangeViewModel(BBSArticleActivityViewModel viewModel, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized(this) {
					dirtyFlags |= 0x1l;
			}
			return true;
		}
		case 2: {
			synchronized(this) {
					dirtyFlags |= 0x2l;
			}
			return true;
		}
		case 75: {
			synchronized(this) {
					dirtyFlags |= 0x4l;
			}
			return true;
		}
		case 117: {
			synchronized(this) {
					dirtyFlags |= 0x8l;
			}
			return true;
		}
		case 125: {
			synchronized(this) {
					dirtyFlags |= 0x40l;
			}
			return true;
		}
        case 196: {
            synchronized(this) {
                dirtyFlags |= 0x10l;
            }
            return true;
        }
		case 202: {
			synchronized(this) {
					dirtyFlags |= 0x20l;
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
			// The flags are copied and cleared together under the lock, so a change landing during
			// this pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		long articleCreateTime = 0l;
		com.peldator.main.bbs.BBSArticleActivityViewModel viewModel = this.viewModel;
		java.lang.String articleTitle = null;
		java.lang.String articleAuthorNickname = null;
		java.lang.String articlePlateType = null;
		java.lang.String viewedTimesText = null;
		int articleViewedTimes = 0;
		java.lang.String createTimeText;
		int replyLayoutVisibility;
		int followTextColor;
		Drawable followBackground;
		java.lang.String followTextData;
		Drawable orderIconData;
		int titleVisibility;
		int commentHintVisibility;
		int followedFlagVisibility;
		int moreCommentsTextVisibility;
		BriefArticle articleData;
		int plateDividerVisibility;

		// 0xff covers every bit set from outside this method; when none is set the else branch
		// leaves every computed value at its default.
		if ((dirtyFlags & 0xffl) != 0) {


			// Article group, mask 0x83 = 0x1 | 0x2 | 0x80: re-read when the view model is
			// replaced, when field id 2 changes, or on full invalidation.
			if ((dirtyFlags & 0x83l) != 0) {

				if (viewModel != null) {
					// read viewModel.article
					articleData = viewModel.getArticle();
				} else {
					articleData = null;
				}


				// With no article the primitive defaults stay, so createTime 0 is still passed to
				// formatFriendlyTime and the view count reads as the bbs_view string followed by
				// 0.
				if (articleData != null) {
					// read article.createTime
					articleCreateTime = articleData.createTime;
					// read article.title
					articleTitle = articleData.title;
					// read article.authorNickname
					articleAuthorNickname = articleData.authorNickname;
					// read article.plateType
					articlePlateType = articleData.plateType;
					// read article.viewedTimes
					articleViewedTimes = articleData.viewedTimes;
				}


				// read DateUtils.formatFriendlyTime(article.createTime)
				createTimeText = DateUtils.formatFriendlyTime(articleCreateTime);
				// read StringUtil.isEmpty2(article.title)
				boolean articleTitleEmpty = StringUtil.isEmpty2(articleTitle);
				// read StringUtil.isEmpty2(article.plateType)
				boolean articlePlateTypeEmpty = StringUtil.isEmpty2(articlePlateType);
				// read @string/bbs_view + article.viewedTimes
				viewedTimesText = getRoot().getResources().getString(R.string.bbs_view) + articleViewedTimes;

				if ((dirtyFlags & 0x83l) != 0) {
					if (articleTitleEmpty) {
						dirtyFlags |= 0x8000000l;
					}
					else {
						dirtyFlags |= 0x4000000l;
					}
				}
				if ((dirtyFlags & 0x83l) != 0) {
					if (articlePlateTypeEmpty) {
						dirtyFlags |= 0x800l;
					}
					else {
						dirtyFlags |= 0x400l;
					}
				}
				// read StringUtil.isEmpty2(article.title) ? View.GONE : View.VISIBLE
				titleVisibility = articleTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
				// read StringUtil.isEmpty2(article.plateType) ? View.GONE : View.VISIBLE
				plateDividerVisibility = articlePlateTypeEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
			} else {
				// These defaults never reach the views, because each write below is guarded by the
				// same mask that skipped this branch.
				titleVisibility = 0;
				articleTitle = null;
				articleAuthorNickname = null;
				createTimeText = null;
				plateDividerVisibility = 0;
				articleData = null;
			}

			// Net-error group, mask 0x89: the comment hint is shown only while isNetError is true;
			// a null view model counts as no error and hides it.
			if ((dirtyFlags & 0x89l) != 0) {
				boolean viewModelIsNetError;
				if (viewModel != null) {
					// read viewModel.isNetError
					viewModelIsNetError = viewModel.isNetError();
				} else {
					viewModelIsNetError = false;
				}
				if ((dirtyFlags & 0x89l) != 0) {
					if (viewModelIsNetError) {
						dirtyFlags |= 0x2000000l;
					}
					else {
						dirtyFlags |= 0x1000000l;
					}
				}
				// read viewModel.isNetError ? View.VISIBLE : View.GONE
				commentHintVisibility = viewModelIsNetError ? android.view.View.VISIBLE : android.view.View.GONE;
			} else {
				commentHintVisibility = 0;
			}

			// Hot-comment group, mask 0x91: the reply layout is visible only when showHotComment
			// is true, and a null view model hides it.
			if ((dirtyFlags & 0x91l) != 0) {
				boolean viewModelIsShowHotComment;
				if (viewModel != null) {
					// read viewModel.showHotComment
					viewModelIsShowHotComment = viewModel.isShowHotComment();
				} else {
					viewModelIsShowHotComment = false;
				}
				if ((dirtyFlags & 0x91l) != 0) {
					if (viewModelIsShowHotComment) {
						dirtyFlags |= 0x80000l;
					}
					else {
						dirtyFlags |= 0x40000l;
					}
				}
				// read viewModel.showHotComment ? View.VISIBLE : View.GONE
				replyLayoutVisibility = viewModelIsShowHotComment ? android.view.View.VISIBLE : android.view.View.GONE;
			} else {
				replyLayoutVisibility = 0;
			}

			// Follow group, mask 0x85: one boolean drives four outputs. When following, the button
			// gets the followbtn_1 background, the followed string and the gray login text color,
			// and followedFlag is hidden; otherwise it gets the article_follow background,
			// add_following_text and the followbtn color, and the flag is visible.
			if ((dirtyFlags & 0x85l) != 0) {
				boolean viewModelIsFollows;
				if (viewModel != null) {
					// read viewModel.follows
					viewModelIsFollows = viewModel.isFollows();
				} else {
					viewModelIsFollows = false;
				}
				if ((dirtyFlags & 0x85l) != 0) {
					if (viewModelIsFollows) {
						dirtyFlags |= 0x200l;
						dirtyFlags |= 0x2000l;
						dirtyFlags |= 0x20000l;
						dirtyFlags |= 0x800000l;
					}
					else {
						dirtyFlags |= 0x100l;
						dirtyFlags |= 0x1000l;
						dirtyFlags |= 0x10000l;
						dirtyFlags |= 0x400000l;
					}
				}
				// read viewModel.follows ? @drawable/follow_and_fans_followbtn_1_bg : @drawable/article_follow_bg
				followBackground = viewModelIsFollows ? getDrawableFromResource(getRoot(), R.drawable.follow_and_fans_followbtn_1_bg) : getDrawableFromResource(getRoot(), R.drawable.article_follow_bg);
				// read viewModel.follows ? @string/followed : @string/add_following_text
				followTextData = viewModelIsFollows ? getRoot().getResources().getString(R.string.followed) : getRoot().getResources().getString(R.string.add_following_text);
				// read viewModel.follows ? @color/gray_login_textcolor : @color/follow_and_fans_followbtn
				followTextColor = viewModelIsFollows ? getColorFromResource(getRoot(), R.color.gray_login_textcolor) : getColorFromResource(getRoot(), R.color.follow_and_fans_followbtn);
				// read viewModel.follows ? View.GONE : View.VISIBLE
				followedFlagVisibility = viewModelIsFollows ? android.view.View.GONE : android.view.View.VISIBLE;
			} else {
				followedFlagVisibility = 0;
				followBackground = null;
				followTextData = null;
				followTextColor = 0;
			}

			// More-comments group, mask 0xa1: moreCommentsText is visible only when
			// showMoreHotComment is true.
			if ((dirtyFlags & 0xa1l) != 0) {
				boolean viewModelIsShowMoreHotComment;
				if (viewModel != null) {
					// read viewModel.showMoreHotComment
					viewModelIsShowMoreHotComment = viewModel.isShowMoreHotComment();
				} else {
					viewModelIsShowMoreHotComment = false;
				}
				if ((dirtyFlags & 0xa1l) != 0) {
					if (viewModelIsShowMoreHotComment) {
						dirtyFlags |= 0x200000l;
					}
					else {
						dirtyFlags |= 0x100000l;
					}
				}
				// read viewModel.showMoreHotComment ? View.VISIBLE : View.GONE
				moreCommentsTextVisibility = viewModelIsShowMoreHotComment ? android.view.View.VISIBLE : android.view.View.GONE;
			} else {
				moreCommentsTextVisibility = 0;
			}

			// Order group, mask 0xc1: isOrderDesc true picks the descending icon; false, including
			// a null view model, picks the ascending icon.
			if ((dirtyFlags & 0xc1l) != 0) {
				boolean viewModelIsOrderDesc;
				if (viewModel != null) {
					// read viewModel.isOrderDesc
					viewModelIsOrderDesc = viewModel.isOrderDesc();
				} else {
					viewModelIsOrderDesc = false;
				}
				if ((dirtyFlags & 0xc1l) != 0) {
					if (viewModelIsOrderDesc) {
						dirtyFlags |= 0x8000l;
					}
					else {
						dirtyFlags |= 0x4000l;
					}
				}
				// read viewModel.isOrderDesc ? @drawable/icon_bbs_order_desc : @drawable/icon_bbs_order_asc
				orderIconData = viewModelIsOrderDesc ? getDrawableFromResource(getRoot(), R.drawable.icon_bbs_order_desc) : getDrawableFromResource(getRoot(), R.drawable.icon_bbs_order_asc);
			} else {
				orderIconData = null;
			}
		} else {
			titleVisibility = 0;
			commentHintVisibility = 0;
			replyLayoutVisibility = 0;
			followTextColor = 0;
			viewedTimesText = null;
			orderIconData = null;
			articleData = null;
			plateDividerVisibility = 0;
			followBackground = null;
			articleTitle = null;
			moreCommentsTextVisibility = 0;
			articleAuthorNickname = null;
			followedFlagVisibility = 0;
			followTextData = null;
			createTimeText = null;
		}
		// batch finished
		if ((dirtyFlags & 0x91l) != 0) {

			this.replyLayout.setVisibility(replyLayoutVisibility);
		}
		// Listeners are attached only when 0x80 is set, which only invalidateAll does; since they
		// read the view model at click time they need no reattaching when it changes.
		if ((dirtyFlags & 0x80l) != 0) {

			this.moreCommentsText.setOnClickListener(commentListClickListener);
			this.avatarImage.setOnClickListener(avatarClickListener);
			this.orderText.setOnClickListener(sortClickListener);
			this.followLayout.setOnClickListener(followClickListener);
			this.plateText.setOnClickListener(plateClickListener);
		}
		if ((dirtyFlags & 0xa1l) != 0) {

			this.moreCommentsText.setVisibility(moreCommentsTextVisibility);
		}
		// The static view-model helpers get articleData as computed above, so they receive null
		// when no view model or no article is set.
		if ((dirtyFlags & 0x83l) != 0) {

			com.peldator.main.bbs.BBSArticleActivityViewModel.loadAuthorHead(this.avatarImage, articleData);
			this.plateDivider.setVisibility(plateDividerVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, viewedTimesText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, createTimeText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, articleAuthorNickname);
			com.peldator.main.bbs.BBSArticleActivityViewModel.loadOfficialTag(this.authorAvatar, articleData);
			com.peldator.main.bbs.BBSArticleActivityViewModel.setArticleType(this.badgeView, articleData);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
			this.titleText.setVisibility(titleVisibility);
			com.peldator.main.bbs.BBSArticleActivityViewModel.setPlateText(this.plateText, articleData);
		}
		if ((dirtyFlags & 0xc1l) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.orderText, orderIconData);
		}
		if ((dirtyFlags & 0x85l) != 0) {

			android.databinding.adapters.ViewBindingAdapter.setBackground(this.followLayout, followBackground);
			this.followedFlag.setVisibility(followedFlagVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.followText, followTextData);
			this.followText.setTextColor(followTextColor);
		}
		if ((dirtyFlags & 0x89l) != 0) {

			this.commentHint.setVisibility(commentHintVisibility);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int _k, android.view.View callbackArg_0) {
		// localize variables for thread safety
		final boolean viewModelNonNull;
		final com.peldator.main.bbs.BBSArticleActivityViewModel viewModel;
		// Each case copies this.viewModel into a local once and calls the action only when it is
		// non-null, so a click before setViewModel, or after it is set to null, does nothing.
		switch(_k) {
		case 5: {
			viewModel = this.viewModel;
			viewModelNonNull= viewModel != null;
			if (viewModelNonNull) {
				viewModel.toggleOrder();
			}
			break;
		}
		case 4: {
			viewModel = this.viewModel;
			viewModelNonNull= viewModel != null;
			if (viewModelNonNull) {
				viewModel.openCommentList();
			}
			break;
		}
		case 1: {
			viewModel = this.viewModel;
			viewModelNonNull= viewModel != null;
			if (viewModelNonNull) {
				viewModel.openAuthorHome();
			}
			break;
		}
		case 3: {
			viewModel = this.viewModel;
			viewModelNonNull= viewModel != null;
			if (viewModelNonNull) {
				viewModel.openPlate();
			}
			break;
		}
		case 2: {
			viewModel = this.viewModel;
			viewModelNonNull= viewModel != null;
			if (viewModelNonNull) {
				viewModel.toggleFollow();
			}
			break;
		}
		}
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static ActivityBbsArticleHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Uses the default DataBindingComponent set for DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static ActivityBbsArticleHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// Inflates through DataBindingUtil, which creates the binding for this layout; the cast
		// relies on that layout mapping to this class.
		return (ActivityBbsArticleHeadBinding) DataBindingUtil.inflate(inflater, com.peldator.R.layout.activity_bbs_article_head, root,
				attachToRoot, bindingComponent);
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static ActivityBbsArticleHeadBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from an existing View inflated from the given LayoutInflater.
	 */
	public static ActivityBbsArticleHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflated without a parent and not attached, then handed to bind, which checks the root
		// tag before building the binding.
		View root = inflater.inflate(com.peldator.R.layout.activity_bbs_article_head, null, false);
		return bind(root, bindingComponent);
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from the given View.
	 */
	public static ActivityBbsArticleHeadBinding bind(View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Creates a new ActivityBbsArticleHeadBinding from the given View.
	 */
	public static ActivityBbsArticleHeadBinding bind(View root, DataBindingComponent bindingComponent) {
		// The root tag must equal this layout's tag exactly; a view from any other layout, or one
		// without a tag, throws a RuntimeException.
		if (!"layout/activity_bbs_article_head_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		return new ActivityBbsArticleHeadBinding(bindingComponent, root);
	}
}
