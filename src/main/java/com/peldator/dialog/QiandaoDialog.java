/*
 * Non-cancelable dialog that flips an image, shows a completion text, then closes itself. Each
 * step is driven by messages on a main-looper Handler. onStart queues the start after 200 ms, the
 * animation's end sends SHOW_RESULT, and that reveals the text and queues DISMISS after 2000 ms.
 * DISMISS closes the dialog and queues RESET, which restarts the cycle only if the dialog is still
 * showing. onStop drops every pending message, so no step fires after the dialog stops.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.a.FlipAnimation;

public class QiandaoDialog extends DialogFragment{
	
	private static final int MSG_START_ANIMATION = 0x1;
	private static final int MSG_NO_ACTIVITY = 0x2;
	private static final int MSG_SHOW_RESULT = 0x3;
	private static final int MSG_DISMISS = 0x4;
	private static final int MSG_RESET = 0x5;
	
	View rootView;
	TextView completeText;
	ImageView qiandaoImage;
	boolean animationRunning;

	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case MSG_START_ANIMATION:
				startScaleAnimation(0, 1.0f);
				break;
			// Sent by startScaleAnimation when the fragment has no activity; the dialog closes
			// instead of animating.
			case MSG_NO_ACTIVITY:
				dismiss();
				handler.sendEmptyMessage(MSG_RESET);
				break;
			case MSG_SHOW_RESULT:
				completeText.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(MSG_DISMISS, 2000);
				break;
			case MSG_DISMISS:
				dismiss();
				handler.sendEmptyMessage(MSG_RESET);
				break;
			// Clears the animation and hides the result text, then queues a new start 200 ms
			// later if the dialog is still showing.
			case MSG_RESET:
				qiandaoImage.clearAnimation();
				completeText.setVisibility(View.GONE);
				if (getDialog() != null && getDialog().isShowing()) {
					handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 200);
				}
			default:
				break;
			}
		}
	};
	
	public QiandaoDialog() {
		setStyle(STYLE_NORMAL, R.style.QiandaoDialogTheme);
		// Back presses and outside touches do not close the dialog; only the handler's dismiss
		// steps do.
		setCancelable(false);
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.qiandao_layout, container);
		qiandaoImage = (ImageView) v.findViewById(R.id.qiandao_image);
		completeText = (TextView) v.findViewById(R.id.me_qiandao_complete_text);
		rootView = v;
		
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 200);
	}
	
	@Override
	public void onStop() {
		// Passing null removes all pending messages and callbacks of this handler, which cancels
		// any queued start, result or dismiss step.
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}
	
	final void startScaleAnimation(float fromScale, float toScale) {
		// getActivity is null once the fragment is detached; the animation is skipped and the
		// dialog is closed through a message.
		if (getActivity() == null) {
			handler.sendEmptyMessage(MSG_NO_ACTIVITY);
			return;
		}
		// The pivot is the image's center, read at call time, so it is 0,0 if the image has not
		// been laid out yet.
		float centerX = qiandaoImage.getWidth() / 2f;
		float centerY = qiandaoImage.getHeight() / 2f;
		FlipAnimation scaleAnimaition = new FlipAnimation(getActivity(), fromScale, toScale,
				centerX, centerY, 1.0f, true);
		scaleAnimaition.setDuration(400);
		// The last animation frame stays applied after the end, and onAnimationEnd then sets the
		// view's own scale to 1.
		scaleAnimaition.setFillAfter(true);
		scaleAnimaition.setInterpolator(new AccelerateInterpolator());
		scaleAnimaition.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animationRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationRunning = false;
				qiandaoImage.setScaleX(1);
				qiandaoImage.setScaleY(1);
				// Chains the next step: the result text appears only after the flip has finished.
				handler.sendEmptyMessage(MSG_SHOW_RESULT);
			}
		});

		qiandaoImage.startAnimation(scaleAnimaition);
	}

}
