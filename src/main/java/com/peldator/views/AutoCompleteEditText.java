/*
 * An AutoCompleteTextView with a clear icon in the right compound-drawable slot. The icon shows
 * only while the view has focus and holds text, and tapping it empties the field. init picks the
 * icon and registers this view as its own focus listener and text watcher. onFocusChange and
 * onTextChanged then keep the icon in step, using the stored hasFocus flag.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.peldator.R;

public class AutoCompleteEditText extends AutoCompleteTextView implements TextWatcher, View.OnFocusChangeListener {

	private Drawable clearDrawable;
	private boolean hasFocus;
	private int delDrawableId = R.drawable.del_login;

	public AutoCompleteEditText(Context context) {
		this(context, null);
	}

	public AutoCompleteEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public AutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * A new id takes effect only when the right drawable slot is empty at the time, because init
	 * prefers an existing right drawable.
	 */
	public void setDelDrawableId(int id) {
		delDrawableId = id;
		init();
	}

	private void init() {
		// Compound drawables are ordered left, top, right, bottom, so index 2 is the right one,
		// which may come from XML.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(delDrawableId);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so intrinsic size must be set
		// or the icon would not show.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		// The icon starts hidden until focus and text make it visible.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	// clears the text when the right-hand clear icon is tapped
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				int drawableHeight = getCompoundDrawables()[2].getBounds().height();
				// The hit area is the right padding column and a band centered vertically: height
				// 100 with a 40 px icon gives topDistance 30, so y must lie strictly between 30
				// and 70.
				int topDistance = (getHeight() - drawableHeight) / 2;
				boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
				boolean isInnerHeight = y > topDistance && y < (topDistance + drawableHeight);
				if (isInnerWidth && isInnerHeight) {
					setText("");
				}
			}
		}
		// The touch still goes to the superclass, so normal cursor and dropdown handling runs even
		// when the text is cleared.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		// Rewrites only the right slot and keeps the other three drawables as they are.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

		invalidate();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Outside focus the icon stays hidden whatever the text is.
		if (hasFocus) {
			setClearIconVisible(text.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Only sets the flag; the icon changes on the next focus or text change.
	 */
	public void setHasFoucs(boolean hasFocus) {
		this.hasFocus = hasFocus;

	}
}
