package com.gartatro.android.frame.ui.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gartatro.android.R;

/**
 * 可侧滑的ListView.
 * A row whose layout holds a view with id R.id.ui_swipe_front (the content) and one with id
 * R.id.ui_swipe_back (lying under it, e.g. the delete button) can be swiped to the left: the front
 * view slides by the width of the back view and uncovers it. Only one row stays open; touching
 * another row or calling closeOpenedItems() closes it. Taps on the front view go to the
 * BaseSwipeListViewListener. A row without these ids behaves like a normal ListView row.
 */
public class SwipeListView extends ListView {

	private static final int ANIMATION_TIME = 200;

	private BaseSwipeListViewListener swipeListViewListener;
	private int touchSlop;

	/** Adapter position of the open row, or INVALID_POSITION. */
	private int openedPosition = INVALID_POSITION;

	// State of the current touch.
	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private View downBack;
	private float startTranslation;
	private boolean swiping = false;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	/**
	 * 关闭所有已打开的行.
	 */
	public void closeOpenedItems() {
		openedPosition = INVALID_POSITION;
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(R.id.ui_swipe_front);
			if (front != null && front.getTranslationX() != 0) {
				front.animate().translationX(0).setDuration(ANIMATION_TIME);
			}
		}
	}

	/**
	 * The given adapter is wrapped so that every row it makes gets the front/back click handling
	 * and shows the open state of its position. notifyDataSetChanged() on the given adapter still
	 * refreshes the list.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		openedPosition = INVALID_POSITION;
		super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isEnabled() && handleTouch(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isEnabled() && handleTouch(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Follows one touch; returns true while the row under it is being swiped, so the list neither
	 * scrolls nor clicks.
	 */
	private boolean handleTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The same DOWN may come through both onInterceptTouchEvent and onTouchEvent.
			swiping = false;
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			downFront = null;
			downBack = null;
			if (downPosition != INVALID_POSITION) {
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				if (row != null) {
					downFront = row.findViewById(R.id.ui_swipe_front);
					downBack = row.findViewById(R.id.ui_swipe_back);
				}
			}
			if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
				closeOpenedItems();
			}
			startTranslation = downFront == null ? 0 : downFront.getTranslationX();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downFront == null || downBack == null) {
				return false;
			}
			float dx = ev.getX() - downX;
			if (!swiping) {
				float dy = ev.getY() - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					swiping = true;
					getParent().requestDisallowInterceptTouchEvent(true);
					// Ends the list's own press/scroll handling of this touch.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				} else {
					return false;
				}
			}
			float t = startTranslation + dx;
			if (t > 0) {
				t = 0;
			}
			if (t < -downBack.getWidth()) {
				t = -downBack.getWidth();
			}
			downFront.setTranslationX(t);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// Past half of the back view's width the row opens, otherwise it closes again.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP
					&& downFront.getTranslationX() < -downBack.getWidth() / 2f) {
				downFront.animate().translationX(-downBack.getWidth()).setDuration(ANIMATION_TIME);
				openedPosition = downPosition;
			} else {
				downFront.animate().translationX(0).setDuration(ANIMATION_TIME);
				if (openedPosition == downPosition) {
					openedPosition = INVALID_POSITION;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Passes everything to the wrapped adapter and prepares each row after it is made.
	 */
	private class SwipeAdapter implements ListAdapter {

		private final ListAdapter adapter;

		SwipeAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = adapter.getView(position, convertView, parent);
			final View front = row.findViewById(R.id.ui_swipe_front);
			final View back = row.findViewById(R.id.ui_swipe_back);
			if (front != null) {
				// A recycled row may have been open for another position.
				front.animate().cancel();
				if (position == openedPosition && back != null && back.getWidth() > 0) {
					front.setTranslationX(-back.getWidth());
				} else {
					front.setTranslationX(0);
				}
				front.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (front.getTranslationX() != 0) {
							// A tap on an open row closes it.
							closeOpenedItems();
						} else if (swipeListViewListener != null) {
							swipeListViewListener.onClickFrontView(position);
						}
					}
				});
			}
			if (back != null) {
				// A tap beside the buttons of an open row does not reach the row.
				back.setClickable(true);
			}
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
