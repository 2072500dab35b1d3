/*
 * Runnable posted by MyListView that moves the list's selection using the list's bottom
 * coordinate.
 */
package com.zaldarix.view;

class ScrollToBottomTask implements Runnable {
	
	final MyListView list;

	ScrollToBottomTask(MyListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		this.list.setSelection(list.getBottom());
	}
}
