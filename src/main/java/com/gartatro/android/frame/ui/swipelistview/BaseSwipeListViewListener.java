package com.gartatro.android.frame.ui.swipelistview;

/**
 * SwipeListView 的事件监听.
 * Every hook does nothing here; a screen overrides the ones it needs.
 */
public class BaseSwipeListViewListener {

	/**
	 * 点击了某行的前景视图 (the row content); position is the adapter position.
	 */
	public void onClickFrontView(int position) {
	}

	/**
	 * 行被移除, positions from the highest down, so they can be removed one after another.
	 */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
