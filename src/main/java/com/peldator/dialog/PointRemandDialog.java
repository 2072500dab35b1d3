/*
 * Non-cancellable popup that shows a "+points" figure and a message, then flies the number away
 * with a FlipAnimation. A main-looper Handler drives the sequence: onStart posts
 * MSG_START_ANIMATION after 200 ms, and playFlyAnimation starts the 400 ms animation and hands its
 * end to a listener. MSG_NO_ACTIVITY is posted instead when the fragment has no activity.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.a.FlipAnimation;

public class PointRemandDialog extends DialogFragment{
	
	View rootView;
	TextView pointText;
	TextView completeText;
	
	private int points;
	private String message;
	boolean animationStarted;
	private static final int MSG_START_ANIMATION = 1;
	private static final int MSG_NO_ACTIVITY = 2;
	private static final int MSG_STEP_THREE = 3;
	private static final int MSG_STEP_FOUR = 4;
	private static final int MSG_STEP_FIVE = 5;
	
	/**
	 * Bound to the main looper, so the posted steps run on the UI thread, where the views may be
	 * touched.
	 */
	Handler handler = new PointRemandHandler(this, Looper.getMainLooper());
	
	public PointRemandDialog() {
		
	}
	
	public PointRemandDialog(int points, String message) {
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
        setCancelable(false);
        this.points = points;
        this.message = message;
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qiandao_layout, container);
        pointText = (TextView) view.findViewById(R.id.point_text);
        completeText = (TextView) view.findViewById(R.id.me_qiandao_complete_text);
        pointText.setText("+" + String.valueOf(points));
        completeText.setText(message);
        rootView = view;
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The 200 ms delay gives the dialog time to lay out, so pointText has a measured width and
		// height when playFlyAnimation computes its center.
		handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 200L);
    }
	
	final void playFlyAnimation(float x, float y) {
		// Without an activity the animation cannot be built, so the handler is told through
		// MSG_NO_ACTIVITY instead.
		if (getActivity() == null) {
			handler.sendEmptyMessage(MSG_NO_ACTIVITY);
			return;
		}
		
		// The pivot is the text view's own center; for example, a 120 x 40 px view gives (60, 20).
		// x and y come from the caller.
		float centerX = (pointText.getWidth() / 2.0f);
		float centerY = (pointText.getHeight() / 2.0f);
		FlipAnimation anim = new FlipAnimation(getActivity(), x, y, centerX, centerY, 1.0f, true);
		anim.setDuration(400);
        // Keeps the text at its final animated position after the 400 ms run instead of snapping
        // back.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new PointRemandAnimationListener(this));
		pointText.startAnimation(anim);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
}
