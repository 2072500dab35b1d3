/*
 * Callbacks from a swipeable list to its host, covering item type per position, choice start, end
 * and change, open, close, click, move and dismiss events, and list changes.
 */
package com.peldator.views;

/**
 * Basic callback interface
 */
public interface SwipeListener {

	int getItemType(int position);

	void onChoiceStarted();

	void onChoiceEnded();

	void onChoiceChanged(int position, boolean selected);

	void onFrontViewShown(int position, boolean toRight);

	/**
	 * Several positions arrive together in one int array.
	 */
	void onDismiss(final int[] reverseSortedPositions);

	public void onStartOpen(int position, boolean toRight);

	public void onStartClose();

	public void onClickFrontView(int position);
	
	public void onClickBackView(int position);

	public void onMove(int position, float x);
	
	public void onOpened(int position, int toLeft, boolean toRight);

	public void onClosed(int position, boolean toRight);

	public void onListChanged();
	
	public void onDismissAll();

}
