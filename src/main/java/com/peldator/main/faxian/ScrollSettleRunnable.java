/*
 * Posted by ScrollTouchListener after a fling starts; when run, it calls updateScroll on that
 * listener's FindingFragment.
 */
package com.peldator.main.faxian;

class ScrollSettleRunnable implements Runnable {
	final ScrollTouchListener touchListener;
	ScrollSettleRunnable(ScrollTouchListener touchListener){
		this.touchListener=touchListener;
	}
	@Override
	public void run() {
		touchListener.fragment.updateScroll();
	}
}
