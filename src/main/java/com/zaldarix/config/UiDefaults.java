/*
 * Default sizes and colors read by the screen config field initializers; the background value is
 * parsed from a hex string when this class loads.
 */
package com.zaldarix.config;

import android.graphics.Color;

public class UiDefaults {

    public static final int defaultTitleTextSize = 22;

    public static final int defaultTextSize = 20;

    public static final int defaultTextColor = Color.WHITE;

    public static final int defaultTitleBarBackground = Color.parseColor("#3E4245");
}
