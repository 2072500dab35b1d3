/*
 * Loads the icon font from the asset path fonts/iconfont.ttf through the application instance on
 * the first call. Every later call returns the same cached Typeface.
 */
package com.peldator.util;

import android.graphics.Typeface;

import com.peldator.main.DybApplication;

public class IconFontUtil {

    private static Typeface iconTypeface;

    public static Typeface getIconTypeface() {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(DybApplication.getInstance().getAssets(),
                    "fonts/iconfont.ttf");
        }
        return iconTypeface;
    }
}
