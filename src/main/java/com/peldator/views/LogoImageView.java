/*
 * A thin subclass that adds a public setLogo, passing the name and url straight to loadLogo; it
 * keeps no state of its own.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Platform logo loaded from its url, with the platform's name drawn as placeholder.
 */
public class LogoImageView extends PlatformLogoView {

    public LogoImageView(Context context) {
        super(context);
    }

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogo(String name, String logoUrl) {
        loadLogo(name, logoUrl);
    }
}
