/*
 * Forwards a tap on the guide's button to GuideActivity.finishGuide, which ends the guide.
 */
package com.peldator.login;

import android.view.View;

class GuideButtonClickListener implements View.OnClickListener
{
    final GuideActivity activity;

    GuideButtonClickListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finishGuide();
    }

}
