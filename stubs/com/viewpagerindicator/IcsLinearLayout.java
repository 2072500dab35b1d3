// Stand-in for ViewPagerIndicator, which no registry serves as a jar or AAR: the row that holds the tabs, styled by a theme attribute.
package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {
	/**
	 * Draws no dividers; the library's version draws the theme's dividers between the tabs.
	 */
	public IcsLinearLayout(Context context, int themeAttr) {
		super(context, null, themeAttr);
	}
}
