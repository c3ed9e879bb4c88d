package com.gartatro.android.frame.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载更多的ListView.
 * When the user stops scrolling with the last row in view, it shows the footer
 * "正在加载..." and calls OnLoadMore.loadMore() once. It does not call it again until
 * onLoadComplete() hides the footer.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 加载更多的回调.
	 */
	public interface OnLoadMore {
		void loadMore();
	}

	private OnLoadMore onLoadMore;
	/** Footer container; stays in the list, only its content is shown or hidden. */
	private LinearLayout footer;
	private LinearLayout footerContent;
	/** True from loadMore() until onLoadComplete(). */
	private boolean isLoading = false;
	private int lastVisibleItem;
	private int totalItemCount;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	private void initFooter(Context context) {
		footer = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		footerContent.setPadding(pad, pad, pad, pad);
		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		TextView text = new TextView(context);
		text.setText("正在加载...");
		text.setTextColor(0xff999999);
		text.setPadding(pad, 0, 0, 0);
		footerContent.addView(bar);
		footerContent.addView(text);
		footer.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerContent.setVisibility(View.GONE);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	/**
	 * 设置加载更多的监听.
	 */
	public void setLoadMoreListen(OnLoadMore onLoadMore) {
		this.onLoadMore = onLoadMore;
	}

	/**
	 * 加载完成: hides the footer and allows the next load-more.
	 */
	public void onLoadComplete() {
		isLoading = false;
		footerContent.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The end is reached when the last row before the footer is visible (the hidden footer
		// has no height, so it may never come into view itself).
		if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - getFooterViewsCount()
				&& getCount() > getFooterViewsCount() && !isLoading && onLoadMore != null) {
			isLoading = true;
			footerContent.setVisibility(View.VISIBLE);
			onLoadMore.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}
}
