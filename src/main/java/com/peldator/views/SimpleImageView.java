/*
 * Subclasses Fresco's SimpleDraweeView without adding behavior. Each constructor passes its
 * arguments straight to the matching parent constructor, so it can be used in XML or built in code
 * wherever a SimpleDraweeView fits.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleImageView extends SimpleDraweeView {

	/**
	 * For views built in code with a ready-made hierarchy.
	 */
	public SimpleImageView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public SimpleImageView(Context context) {
		super(context);
	}

	public SimpleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SimpleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
