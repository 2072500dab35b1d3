/*
 * Title bar layout holding a title text plus left, right and second-right TextView buttons, all
 * found by id once inflation finishes. setStyle recolors the bar and all four texts for one of
 * three preset styles, and the other methods forward text, color, visibility, drawables and click
 * listeners to a single child. Only the drawable and background setters check for a missing
 * button; the rest expect the child to exist, so they must be called after inflation.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;

/**
 * 带返回按钮的标题View
 */
public class TitleView extends RelativeLayout {

	/**
	 * Values accepted by setStyle; any other value leaves the colors unchanged.
	 */
	public static final int STYLE_LIGHT = 0;
	public static final int STYLE_DARK = 1;
	public static final int STYLE_RED = 2;

	private TextView rightButton;
	private TextView leftButton;
	private TextView titleText;
	private TextView rightSecondButton;
	private Context context;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rightButton = (TextView) findViewById(R.id.right_btn);
		leftButton = (TextView) findViewById(R.id.left_btn);
		// Among the children: a layout may give this view itself the id title.
		for (int i = 0; titleText == null && i < getChildCount(); i++) {
			titleText = (TextView) getChildAt(i).findViewById(R.id.title);
		}
		rightSecondButton = (TextView) findViewById(R.id.right_second_btn);

	}

	public void setStyle(int style) {
		// Each branch sets all four TextViews, so the layout must contain all of them before
		// setStyle is called.
		if (style == STYLE_LIGHT) {
			setBackgroundColor(context.getResources().getColor(R.color.app_main_background_color));
			titleText.setTextColor(context.getResources().getColor(R.color.title_view_text_black_color));
			leftButton.setTextColor(context.getResources().getColor(R.color.title_view_text_black_color));
			rightButton.setTextColor(context.getResources().getColor(R.color.title_view_text_black_color));
			rightSecondButton.setTextColor(context.getResources().getColor(R.color.title_view_text_black_color));
		} else if (STYLE_DARK == style) {
			setBackgroundColor(context.getResources().getColor(R.color.title_view_bg_color));
			titleText.setTextColor(Color.WHITE);
			leftButton.setTextColor(Color.WHITE);
			rightButton.setTextColor(Color.WHITE);
			rightSecondButton.setTextColor(Color.WHITE);
		} else if (STYLE_RED == style) {
			setBackgroundColor(context.getResources().getColor(R.color.current_finance_color_red));
			titleText.setTextColor(Color.WHITE);
			leftButton.setTextColor(Color.WHITE);
			rightButton.setTextColor(Color.WHITE);
			rightSecondButton.setTextColor(Color.WHITE);
		}
	}

	public void setLeftBtnBackStyle(Drawable drawable) {
		if (leftButton != null) {
			// Replaces the text with a single space and puts the drawable on the left at its
			// intrinsic size.
			leftButton.setText(" ");
			leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}

	public void setRightBtnImageStyle(Drawable drawable) {
		if (rightButton != null) {
			// Clears the text and puts the drawable on the right side at its intrinsic size.
			rightButton.setText("");
			rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
	}

	/**
	 * resID is applied as the right button's background resource.
	 */
	public void setmRightBtnBackground(int resID) {
		if (rightButton != null) {
			rightButton.setBackgroundResource(resID);
		}
	}

	public void setRightSecondBtnImageStyle(Drawable drawable) {
		if (rightSecondButton != null) {
			rightSecondButton.setText("");
			rightSecondButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
	}

	public void setTitle(String title) {
		// No null check, so a view with id title must exist inside one of the children.
		titleText.setText(title);
	}

	public void setTitleColor(int color) {
		titleText.setTextColor(color);
	}

	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}
	
	public void setRightButtonVisibility(int visibility){
		rightButton.setVisibility(visibility);
	}

	public void setSecondRightButtonVisibility(int visibility) {
		rightSecondButton.setVisibility(visibility);
	}

	public void setRightButtonOnClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public void setSecondRightButtonOnClickListener(OnClickListener listener) {
		rightSecondButton.setOnClickListener(listener);
	}

	public void setLeftButtonOnClickListener(OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setLeftButtonText(String leftBtnText) {
		leftButton.setText(leftBtnText);
	}

	public void setRightButtonText(String rightButtonText) {
		rightButton.setText(rightButtonText);
	}

	public void setSecondRightButtonText(String secondRightButtonText) {
		rightSecondButton.setText(secondRightButtonText);
	}

	public void setRightButtonTextColor(int color) {
		rightButton.setTextColor(color);
	}

	public void setSecondRightButtonTextColor(int color) {
		rightSecondButton.setTextColor(color);
	}

	public TextView getTitleView() {
		return titleText;
	}
}
