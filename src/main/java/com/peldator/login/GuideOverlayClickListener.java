/*
 * Forwards a tap on the guide overlay to GuideActivity.finishGuide, so the overlay ends the guide
 * just as the button does.
 */
package com.peldator.login;

import android.view.View;

class GuideOverlayClickListener implements View.OnClickListener
{
    final GuideActivity activity;

    GuideOverlayClickListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finishGuide();
    }

}
