/*
 * Checks a drawn unlock pattern and reports the outcome to an optional GestureLockListener. Each
 * wrong pattern counts toward five attempts. The fifth starts a sixty-second lockout that disables
 * drawing and counts down in the tips text, then resets the count. Logging out turns the gesture
 * setting off, clears the stored pattern and logs the account out before closing. The root view is
 * built once and reused across view recreations, and all toasts share one Toast object.
 */
package com.peldator.dialog;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.gesturelock.GestureLockManager;
import com.peldator.gesturelock.LockPatternView;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.User;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.views.SimpleImageView;

import java.util.List;

/**
 * Full-screen unlock screen that the system can't cancel. It closes on a correct pattern, logout,
 * back (which tells the listener to cancel), or when gesture lock is found disabled in onResume.
 */
public class GestureLockDialog extends DialogFragment {

	/**
	 * Created with the fragment, so the delayed shake and tip-reset tasks run on the thread that
	 * constructed it.
	 */
	private Handler handler = new Handler();

	LockPatternView lockPatternView;

	TextView tipsText;

	private TextView forgetGestureText;

	private SimpleImageView userIcon;
	/**
	 * Wrong attempts since the last lockout ended; ranges from 0 to 4.
	 */
	int failCount = 0;

	CountDownTimer countDownTimer = null;

	Animation shakeAnimation;

	Resources resources;
	
	GestureLockListener listener;
	
	private LockPatternView.PatternListener patternListener;
	
	public GestureLockDialog(){
	}

	/**
	 * The listener is optional, and every use checks it for null.
	 */
	public GestureLockDialog(GestureLockListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.GestureWindowDialog_Theme);
		// Back presses and outside touches don't cancel the dialog. Key handling is left to the
		// key listener set in onCreateView.
		setCancelable(false);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// On later calls the cached root view is detached from its old parent before being
		// returned, since a view can have only one parent.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.activity_gesture_lock, container);

			lockPatternView = (LockPatternView) rootView
					.findViewById(R.id.gesture_lock_view);
			
			setupPatternListener();
			
			lockPatternView.setOnPatternListener(patternListener);

			lockPatternView.setTactileFeedbackEnabled(false);

			userIcon = (SimpleImageView) rootView
					.findViewById(R.id.gesture_user_icon);

			final User user = UserStore.getCurrentUser();
			if (user != null && user.headportrait != null
					&& !user.headportrait.isEmpty()) {
				userIcon.setImageURI(Uri.parse(user.headportrait));
			}
			tipsText = (TextView) rootView.findViewById(R.id.lockscreen_tips);
			forgetGestureText = (TextView) rootView
					.findViewById(R.id.forget_gesture);

			shakeAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.lock_shake_x);

			resources = getResources();
			forgetGestureText.setOnClickListener(new GestureLockClickListener(this));
		} else if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		// Set on every call so the current dialog always has the key listener.
		getDialog().setOnKeyListener(new GestureLockKeyListener(this));

		return rootView;
	}

	
	/**
	 * The listener hears onLogout first. Then the gesture setting is switched off, the stored
	 * pattern cleared and the account logged out, and only after that is the dialog dismissed.
	 */
	final void logout(){
		if(listener != null){
			listener.onLogout();
		}
		AppSettings.saveSetting(DybApplication.getInstance(),
				"gestures_password", false);
		GestureLockManager.getInstance(DybApplication.getInstance()).clear();
		AccountManager.logOut(DybApplication.getInstance());
		dismissAllowingStateLoss();
	}
	
	private Toast toast;

	private View rootView;

	private void setupPatternListener() {
		patternListener = new LockPatternView.PatternListener() {

			@Override
			public void onPatternStart() {
				lockPatternView.removeCallbacks(resetTipTask);
			}

			@Override
			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				// 对比手势
				if (lockPatternView.isConfigRight(lockPatternView
						.patternToString(pattern))) {
					if(listener != null){
						listener.onUnlocked();
					}
					dismissAllowingStateLoss();
				} else {
					// failCount reaches 4 after four wrong tries, so this branch handles the
					// fifth. It doesn't increment, and the count stays at 4 until the lockout
					// timer finishes.
					if (failCount == 4) {
						showToast(resources
								.getString(R.string.lock_failcount_tips5));
						lockPatternView
								.setPatternStatus(LockPatternView.PatternDisplayMode.Wrong);
						handler.postDelayed(shakeTask, 100);
						if (countDownTimer != null) {
							countDownTimer.cancel();
						}
						// Sixty seconds, ticking each second. Each tick shows the whole seconds
						// left (42500 ms gives 42) and keeps the pattern view disabled.
						countDownTimer = new CountDownTimer(60000, 1000) {

							@Override
							public void onTick(long millisUntilFinished) {
								tipsText.setText(resources
										.getString(R.string.lock_failcount_tips6)
										+ (millisUntilFinished) / 1000
										+ resources
												.getString(R.string.lock_failcount_tips7));
								if (lockPatternView.isEnabled()) {
									lockPatternView.setEnabled(false);
								}
							}

							@Override
							public void onFinish() {
								// When the lockout ends, the count resets and drawing is enabled
								// again.
								failCount = 0;
								tipsText.setText("");
								if (!lockPatternView.isEnabled()) {
									lockPatternView.setEnabled(true);
								}
							}
						};
						countDownTimer.start();
					} else {
						failCount++;
						// Shows the attempts left: after the first wrong try failCount is 1, so 5
						// − 1 = 4 remain.
						showToast(String.format(
								resources.getString(R.string.lock_failcount_format),
								(5 - failCount)));
						// The wrong-pattern display is set back to Correct after one second, and
						// the shake starts after 100 ms.
						handler.postDelayed(resetTipTask, 1000);
						lockPatternView
								.setPatternStatus(LockPatternView.PatternDisplayMode.Wrong);
						handler.postDelayed(shakeTask, 100);
					}
				}
			}

			public void onPatternCleared() {

			}
		};
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, including the first. If gesture lock is disabled, the listener
		// hears onLockRequired and the dialog closes.
		if(!GestureLockManager.getInstance(getActivity()).isEnabled()){
			if(listener != null){
				listener.onLockRequired();
			}
			dismissAllowingStateLoss();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
		wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		wlp.width = dm.widthPixels;
		// The window takes the full display size from its metrics, replacing the MATCH_PARENT
		// values set just above.
		wlp.height = dm.heightPixels;
		getDialog().getWindow().setAttributes(wlp);
	}

	Runnable resetTipTask = new Runnable() {

		@Override
		public void run() {
			lockPatternView.setPatternStatus(LockPatternView.PatternDisplayMode.Correct);
		}
	};

	Runnable shakeTask = new Runnable() {

		@Override
		public void run() {
			tipsText.startAnimation(shakeAnimation);

			lockPatternView.startAnimation(shakeAnimation);
		}
	};

	final void showToast(CharSequence content) {
		// One Toast is kept and its text replaced, so rapid failures update the message instead of
		// queuing several toasts.
		if (toast == null) {
			toast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(content);
		}
		toast.show();
	}

	public interface GestureLockListener {
		public void onLockRequired();
		public void onUnlocked();
		public void onLogout();
		public void onCancel();
	}
}
