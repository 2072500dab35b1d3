package com.peldator.dialog;

import com.animlib.animation.BaseAnimator;

class PhotoAnimationListener implements BaseAnimator.AnimationListener {

    final PhotoViewerDialog dialog;

    PhotoAnimationListener(PhotoViewerDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onAnimationStart(BaseAnimator animation) {

    }

    /**
     * The dialog closes only when the exit animation ends; a cancelled animation leaves it open.
     */
    @Override
    public void onAnimationEnd(BaseAnimator animation) {
        this.dialog.dismissAllowingStateLoss();
    }


    @Override
    public void onAnimationCancel(BaseAnimator animation) {

    }

    @Override
    public void onAnimationRepeat(BaseAnimator animation) {

    }
}
