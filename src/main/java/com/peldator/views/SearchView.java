/*
 * Builds a search bar in code with two alternating states: a centered placeholder row showing the
 * hint, and a header row holding a search icon, a single-line input, a clear button and a cancel
 * button. enterSearch and hideSearch switch between the states, either through a ValueAnimator
 * running 0 to 1 or 1 to 0, or directly when animation is off or a transition is still running.
 * The keyboard is raised and dropped by toggling the input's focusability. Clicks, text changes
 * and animation events go to listener objects built with this view, and a lazily created
 * SearchControl is told when the search layout is shown or hidden.
 */
package com.peldator.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.LogUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Search View
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class SearchView extends RelativeLayout {
	private static final String TAG = "SearchView";
	/**
	 * Enforced through a LengthFilter on the input, so typed or pasted text past 200 characters is
	 * cut off.
	 */
	private static final int MAX_INPUT_LENGTH = 200;
	private Context context;
	private LinearLayout headerLayout;
	private LinearLayout editContainer;
	/**
	 * Placeholder row, visible exactly when the header row is hidden; see setSearchLayoutVisible.
	 */
	LinearLayout shadowLayout;

	private ImageView searchIcon;

	EditText searchEditText;
	private TextView shadowText;
	Button cancelButton;
	ImageView clearButton;

	// -----------------for init view used--------------------
	private int sidePadding;

	// -----------------for search logic--------------------
	boolean searching = false;
	SearchTransitionListener transitionListener = null;

	// -----------------for animation--------------------------------
	ScrollLock scrollLockImp;
	private int animDuration = 300;
	/**
	 * Holds the last animator started by either transition; isAnimating checks it so a new
	 * transition never starts over a running one.
	 */
	private ValueAnimator searchTransitionAnimation;

	// -----------------for search edit text--------------------
	SearchListener searchListener;
	/**
	 * Set only for the length of clearText's setText call.
	 */
	boolean ignoreTextChange = false;

	// - - - animation/layout measurements - - -
	private boolean animationEnabled = true;

	private int widthSpec = 0; // measure specs
	private int heightSpec = 0;

	/**
	 * Field initializers run after the RelativeLayout constructor returns but before initViews, so
	 * this and the listeners below already exist when initViews attaches them. One update listener
	 * is shared by both the show and hide animators.
	 */
	private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new SearchViewAnimatorUpdateListener(this);

	// -----------------for search transition------------------
	private Animator.AnimatorListener showAnimListener = new SearchViewExpandListener(this);
	private Animator.AnimatorListener hideAnimListener = new SearchViewCollapseListener(this);

	/**
	 * A single listener serves the clear button, the cancel button and the placeholder row.
	 */
	private OnClickListener clickListener = new SearchViewClickListener(this);

	private TextWatcher textWatcher = new SearchViewTextWatcher(this);
	SearchControl searchControl;

	private void logDebug(String msg) {
		LogUtil.debug(TAG, msg);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// region Initializations and view building.
	// /////////////////////////////////////////////////////////////////////////////////////////////

	public SearchView(Context context) {
		this(context, null);
		// Runs only for views built in code through this constructor; views inflated from XML use
		// the two-argument constructor and skip it.
		setFitsSystemWindows(true);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public void showKeyboard() {
		// Focusability has to come back first, because initViews and hideKeyboard turn it off and
		// requestFocus does nothing on an unfocusable view. If the input manager is null, only the
		// focus changes.
		searchEditText.setFocusable(true);
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(searchEditText, 0);
		}
	}

	final void hideKeyboard() {
		// 设置焦点失效的方式来隐藏键盘
		searchEditText.setFocusable(false);
		searchEditText.setFocusableInTouchMode(false);
		searchEditText.requestFocus();

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
		}
	}

	private void clearText() {
		// The flag is true only while setText runs, so a text watcher that reads it can tell this
		// cleared text from user edits.
		ignoreTextChange = true;
		searchEditText.setText("");
		ignoreTextChange = false;
	}

	/**
	 * Build views.
	 */
	private void initViews(Context context) {
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// core views initializations
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		this.context = context;
		Resources r = this.context.getResources();
		setBackgroundColor(Color.WHITE);

		// The header row gets a fixed height from resources, while the placeholder row added later
		// wraps its content.
		final int searchViewHeight = r.getDimensionPixelSize(R.dimen.list_search_header_height);

		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, searchViewHeight);
		headerLayout = new LinearLayout(context);
		params.leftMargin = r.getDimensionPixelSize(R.dimen.list_search_content_padding);
		params.rightMargin = params.leftMargin;
		// The same side margin is reused as horizontal padding for the cancel button.
		sidePadding = params.leftMargin;
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(headerLayout, params);

		editContainer = new LinearLayout(context);
		int editHeight = r.getDimensionPixelSize(R.dimen.list_search_header_edit_height);
		// Zero width with weight 1 lets the rounded edit container take whatever width the cancel
		// button leaves in the row.
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, editHeight);
		final int margin = r.getDimensionPixelSize(R.dimen.list_search_content_padding);

		contentParams.gravity = Gravity.CENTER_VERTICAL;
		contentParams.weight = 1.f;

		editContainer.setBackgroundResource(R.drawable.search_shape_bg);
		editContainer.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.addView(editContainer, contentParams);

		searchIcon = new ImageView(context);
		searchIcon.setImageResource(R.drawable.search_icon);
		LinearLayout.LayoutParams searchImgParam = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		searchImgParam.gravity = Gravity.CENTER_VERTICAL;
		searchImgParam.leftMargin = margin;
		editContainer.addView(searchIcon, searchImgParam);

		searchEditText = new EditText(context);
		searchEditText.setSingleLine();

		searchEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_INPUT_LENGTH) });

		searchEditText.setPadding(r.getDimensionPixelSize(R.dimen.list_search_content_padding), 0, 0, 0);
		searchEditText.setBackgroundResource(R.drawable.transparent);
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Starts unfocusable, so touching the input cannot raise the keyboard until showKeyboard
		// turns focus back on.
		searchEditText.setFocusable(false);
		searchEditText.setFocusableInTouchMode(false);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setGravity(Gravity.CENTER_VERTICAL);
		searchEditText.setTextColor(Color.BLACK);
		searchEditText.setHintTextColor(0xff4A4A4A);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		editParams.weight = 1.f;
		editParams.gravity = Gravity.CENTER_VERTICAL;
		editContainer.addView(searchEditText, editParams);

		clearButton = new ImageView(this.context);
		clearButton.setImageResource(R.drawable.del_login);
		clearButton.setOnClickListener(clickListener);
		clearButton.setVisibility(View.GONE);
		LinearLayout.LayoutParams clearButtonParam = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		clearButtonParam.gravity = Gravity.CENTER_VERTICAL;
		clearButtonParam.rightMargin = margin;
		editContainer.addView(clearButton, clearButtonParam);

		cancelButton = new Button(context);
		cancelButton.setText(R.string.cancel);
		cancelButton.setTextColor(r.getColor(R.color.blue_textclor));
		cancelButton.setPadding(sidePadding, 0, sidePadding, 0);
		cancelButton.setBackgroundColor(Color.WHITE);
		cancelButton.setOnClickListener(clickListener);

		LayoutParams buttonParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		buttonParams.addRule(ALIGN_PARENT_RIGHT);
		buttonParams.addRule(CENTER_VERTICAL);
		headerLayout.addView(cancelButton, buttonParams);

		// Initial state is not searching: the header is hidden and the placeholder, added next, is
		// visible.
		headerLayout.setVisibility(View.INVISIBLE);

		// Inflated without a parent, so its layout comes from shadParams when it is added below.
		shadowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_shadow_layout, null);
		shadowText = (TextView) shadowLayout.findViewById(R.id.mshadow);
		shadowLayout.setOnClickListener(clickListener);
		LayoutParams shadParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		shadParams.addRule(CENTER_IN_PARENT);
		shadParams.setMargins(margin, margin, margin, margin);
		addView(shadowLayout, shadParams);
	}

	private void startShowAnimation() {
		// Show animates 0 to 1 and hide animates 1 to 0, both feeding the same update listener
		// over animDuration.
		ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0f, 1f });
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(showAnimListener);
		animator.setDuration(animDuration);
		searchTransitionAnimation = animator;
		animator.start();
	}

	private void startHideAnimation() {
		ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 1f, 0f });
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(hideAnimListener);
		animator.setDuration(animDuration);
		searchTransitionAnimation = animator;
		// The keyboard drops as the hide animation begins, not when it ends.
		hideKeyboard();
		animator.start();
	}

	/**
	 * False before any transition has been started.
	 */
	private boolean isAnimating() {
		if (searchTransitionAnimation == null) {
			return false;
		}
		return searchTransitionAnimation.isRunning();
	}

	public String getSearchText() {
		return searchEditText.getText().toString();
	}

	public void setSearchHint(String str) {
		searchEditText.setHint(str);
		// The placeholder text is kept equal to the hint, so both states show the same prompt.
		shadowText.setText(str);
	}

	// endregion

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// region Core logic
	// /////////////////////////////////////////////////////////////////////////////////////////////

	void setTransitionListener(SearchTransitionListener listener) {
		transitionListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Keeps the latest measure specs, then measures normally.
		widthSpec = widthMeasureSpec;
		heightSpec = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public SearchControl getSearchControl() {
		// Created on the first call and bound to this view; later calls return the same instance.
		if (searchControl == null) {
			searchControl = new SearchControl(context);
			searchControl.setSearchView(this);
		}
		return searchControl;
	}

	/**
	 * Exit search view.
	 */
	void hideSearch() {
		LogUtil.debug("vv", "hide");
		// The state flag flips and the input is emptied before any animation, so hiding always
		// starts from empty text.
		searching = false;

		clearText();
		// Switches instantly when animation is disabled or a transition is still running; for
		// example, calling hideSearch during the show animation jumps straight to the hidden
		// layout.
		if (animationEnabled && !isAnimating()) {
			startHideAnimation();
		} else {
			hideSearchImmediately();
		}
	}

	public void enterSearch() {
		searching = true;

		// Same rule as hideSearch, except that the input text is left as it is on entry.
		if (animationEnabled && !isAnimating()) {
			startShowAnimation();
		} else {
			showSearchImmediately();
		}
	}

	private void showSearchImmediately() {
		// Uses the searchControl field directly, so getSearchControl must have run before an
		// instant show or hide.
		showKeyboard();

		setSearchLayoutVisible(true);
		searchControl.onSearchShown();
	}

	private void hideSearchImmediately() {
		hideKeyboard();

		setSearchLayoutVisible(false);
		searchControl.onSearchHidden();
	}

	final void setSearchLayoutVisible(boolean isVisible) {
		// Exactly one row is visible at a time. INVISIBLE rather than GONE keeps both rows in the
		// layout, so this view's measured size stays the same across the switch.
		if (isVisible) {
			headerLayout.setVisibility(View.VISIBLE);
			shadowLayout.setVisibility(View.INVISIBLE);
		} else {
			headerLayout.setVisibility(View.INVISIBLE);
			shadowLayout.setVisibility(View.VISIBLE);
		}
	}

	// endregion

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// region Public API and getter/setters
	// /////////////////////////////////////////////////////////////////////////////////////////////

	public interface ScrollLock {
		void lockScroll();

		void unlockScroll();
	}

	// --- listeners/callbacks ---
	public interface SearchListener {
		boolean canSearch();

		void onSearchEnter();

		void onSearchExit();

		void onSearchTextChanged(String text);
	}

	public interface SearchTransitionListener {
		void onSearchShowStart();

		void onSearchShowEnd();

		void onSearchHideStart();

		void onSearchHideEnd();

		void onSearchTextChanged(String text);

		/**
		 * @param progress from 0 to 1.
		 */
		void onSwitchingToNormal(float progress);

		/**
		 * @param progress from 0 to 1.
		 */
		void onSwitchingToSearch(float progress);
	}

	public void setScrollLockImp(ScrollLock imp) {
		scrollLockImp = imp;
	}

	public void setSearchLinstener(SearchListener listener) {
		searchListener = listener;
	}

	void setAnimationEnabled(boolean enabled) {
		this.animationEnabled = enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// super.setEnabled does not reach children, so the input and the header row are updated
		// explicitly; the buttons keep their own state.
		super.setEnabled(enabled);
		searchEditText.setEnabled(enabled);
		headerLayout.setEnabled(enabled);
	}

	// endregion
}
