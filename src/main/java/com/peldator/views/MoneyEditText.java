/*
 * EditText subclass that only passes the four standard View constructors to the parent and adds no
 * behaviour of its own.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MoneyEditText extends EditText {

	public MoneyEditText(Context context) {
		super(context);
	}

	public MoneyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoneyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MoneyEditText(Context context, AttributeSet attrs, int defStyle, int i) {
		super(context, attrs, defStyle, i);
	}

}
