/*
 * Holds the date text view that dateItemView caches as a row tag.
 */
package com.zaldarix.chat.holders;

import android.widget.TextView;

/**
 * ViewTag
 */
public class DateViewHolder {
	public TextView dateText;
}
