/*
 * All three constructors chain to the last one, so the typeface from IconFontUtil is set however
 * the view is created; a later setTypeface call would replace it.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldator.util.IconFontUtil;

/**
 * TextView drawn in the app's icon font, so icon characters in its text show as icons.
 */
public class IconFontView extends TextView {

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(IconFontUtil.getIconTypeface());
    }
}
