/*
 * Keeps the guide pager's indicator in step with the current page. On each selection it marks only
 * the dot at that index as selected. It shows the next button only on the last page, taking the
 * number of dots as the number of pages.
 */
package com.peldator.login;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        for (int i = 0; i < activity.dotsLayout.getChildCount(); i++)
        {
            if (i == position)
                activity.dotsLayout.getChildAt(i).setSelected(true);
            else
                activity.dotsLayout.getChildAt(i).setSelected(false);
        }

        if (position == activity.dotsLayout.getChildCount() - 1)
            activity.nextButton.setVisibility(View.VISIBLE);
        else
            activity.nextButton.setVisibility(View.INVISIBLE);
    }

}
