/*
 * Wraps child views in a frame whose foreground is a ripple drawable, so a press anywhere on the
 * frame draws the ripple above the children.
 */
package com.peldator.views.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows a ripple over its content when pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without being clickable the frame would not take the press, and the foreground ripple
        // would get no pressed state to draw.
        setClickable(true);
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(0xffffffff)));
    }
}
