package com.peldator.dialog;

import android.view.animation.Animation;

import com.peldator.R;

class PointRemandAnimationListener implements Animation.AnimationListener {

    final PointRemandDialog dialog;

    PointRemandAnimationListener(PointRemandDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag makes this run once: the second half-flip also ends here but finds it cleared,
        // so message 3 is sent only once.
        if (this.dialog.animationStarted) {
            this.dialog.animationStarted = false;
            this.dialog.pointText.setBackgroundResource(R.drawable.icon_qiandao_y);
            this.dialog.pointText.setText("");
            this.dialog.playFlyAnimation(-90, 0);
            this.dialog.handler.sendEmptyMessage(3);
        }
    }
}
