/*
 * TextView that always reports itself as focused, so marquee scrolling, which TextView runs only
 * for a focused view, keeps going without real focus.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可以跑马灯效果的textview，始终视为已获得焦点
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle, int i) {
		super(context, attrs, defStyle, i);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

}
