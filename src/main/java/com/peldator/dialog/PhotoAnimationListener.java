package com.peldator.dialog;

import com.nineoldandroids.animation.Animator;

class PhotoAnimationListener implements Animator.AnimatorListener {

    final PhotoViewerDialog dialog;

    PhotoAnimationListener(PhotoViewerDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * The dialog closes only when the exit animation ends; a cancelled animation leaves it open.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.dialog.dismissAllowingStateLoss();
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
