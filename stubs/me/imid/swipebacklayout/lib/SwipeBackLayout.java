// Stand-in for SwipeBackLayout, which no registry serves: a layout put around an activity's content; dragging the
// content from the left edge by more than a third of the width closes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
	private final Activity activity;
	private boolean enableGesture = true;
	private int edgeSize;
	private float downX = -1;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
	}

	public void setEnableGesture(boolean enable) {
		enableGesture = enable;
	}

	/** How wide, in pixels, the edge is that a drag must start from. */
	public void setEdgeSize(int size) {
		edgeSize = size;
	}

	/** Puts this layout between the activity's window and its content. */
	public void attachToActivity() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = enableGesture && event.getX() <= edgeSize ? event.getX() : -1;
		return downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() > downX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (downX < 0 || getChildCount() == 0)
			return false;
		View content = getChildAt(0);
		float dragged = Math.max(0, event.getX() - downX);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			content.setTranslationX(dragged);
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// The content snaps back before finish, with no slide-out animation or edge shadow as
			// in the library.
			content.setTranslationX(0);
			downX = -1;
			if (dragged > getWidth() / 3f)
				activity.finish();
		}
		return true;
	}
}
