package com.peldator.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class PointRemandHandler extends Handler {

    final PointRemandDialog dialog;

    PointRemandHandler(PointRemandDialog dialog, Looper looper) {
        super(looper);
        this.dialog = dialog;
    }

    // 1: start flip, 2: dismiss, 3: fade in text, 5: fade out root view
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
              // This flag lets the animation listener swap the face only after this first
              // half-flip.
              dialog.animationStarted = true;
                dialog.playFlyAnimation(0, 90);
                break;
            case 2:
                dialog.dismissAllowingStateLoss();
                break;
            case 3:
              dialog.completeText.setVisibility(View.VISIBLE);
                Animation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(500);
                anim.setRepeatCount(0);
              dialog.completeText.startAnimation(anim);
              // Text fades in over 500 ms and then holds for 800 ms, so the root fade-out starts
              // at 1300 ms.
              dialog.handler.sendEmptyMessageDelayed(5, 1300);
                break;
            case 5:

                Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
                anim2.setDuration(500);
                anim2.setRepeatCount(0);
              dialog.rootView.startAnimation(anim2);
              // The dismiss delay equals the fade duration, so the dialog closes as the root
              // becomes fully transparent.
              dialog.handler.sendEmptyMessageDelayed(2, 500);
                break;
        }

        super.dispatchMessage(msg);
    }
}
