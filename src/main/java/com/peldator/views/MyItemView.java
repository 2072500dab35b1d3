/*
 * Settings-style row: a LinearLayout whose inflated children are a left label, a right label, an
 * icon and a divider. They are looked up once in onFinishInflate and then filled through the
 * public setters. The setters must be called only after inflation has finished, because the child
 * fields are null until then.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

public class MyItemView extends LinearLayout {
	private Context context;
	private TextView leftTextView;
	private TextView rightTextView;
	private ImageView iconView;
	private View lineLayout;

	public MyItemView(Context context) {
		this(context, null);
	}

	public MyItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftTextView = (TextView) findViewById(R.id.left_textview);
		rightTextView = (TextView) findViewById(R.id.my_item_right_textview);
		iconView = (ImageView) findViewById(R.id.item_icon);
		lineLayout = findViewById(R.id.item_line_layout);
	}

	public void setLeftText(String text) {
		leftTextView.setText(text);
	}

	/**
	 * Sets the icon as the background resource, so it fills the ImageView's bounds instead of
	 * being scaled as its src.
	 */
	public void setIcon(int iconId) {
		iconView.setBackgroundResource(iconId);

	}

	/**
	 * Setting the right text also makes the right label visible, and no method in this class hides
	 * it again.
	 */
	public void setRightText(CharSequence text) {
		rightTextView.setText(text);
		rightTextView.setVisibility(View.VISIBLE);
	}

	public void setRightTextColor(int color) {
		rightTextView.setTextColor(color);
	}

	/**
	 * GONE takes the divider out of the layout completely, so it leaves no empty space.
	 */
	public void setShowLine(boolean show) {
		if (show) {
			lineLayout.setVisibility(View.VISIBLE);
		} else {
			lineLayout.setVisibility(View.GONE);
		}

	}

}
