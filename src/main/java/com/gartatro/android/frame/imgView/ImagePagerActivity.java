/*
 * Full-screen image viewer. initContentView takes the URL array and starting index from the
 * launching intent. The adapter builds one ImageView per URL on demand and loads it through
 * SongUtil. The page-change listener keeps the "n/total" indicator in step with the pager.
 * afterOnCreate jumps to the requested page and sets the indicator directly, so it shows even when
 * the pager stays on its first page.
 */
package com.gartatro.android.frame.imgView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.SongUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大图浏览: 左右滑动查看图片.
 * extras: "images" 图片地址 (String[], 网络地址或本地文件路径), "image_index" 首先显示的序号 (int).
 */
public class ImagePagerActivity extends BaseActivity {

	public static final String EXTRA_IMAGE_URLS = "images";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager mPager;
	/** 当前序号, 如 "2/5" */
	private TextView indicator;

	private String[] urls;
	private int pagerPosition;

	@Override
	public void initContentView() {
		setContentView(R.layout.image_pager);
		// These are read before initView sets the adapter, so getCount already sees the array. A
		// missing extra leaves urls null and the pager empty.
		urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
	}

	@Override
	public void initView() {
		mPager = (ViewPager) findViewById(R.id.image_pager);
		indicator = (TextView) findViewById(R.id.image_indicator);
		mPager.setAdapter(new ImagePagerAdapter());
	}

	@Override
	public void initListener() {
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
	}

	@Override
	public void afterOnCreate() {
		mPager.setCurrentItem(pagerPosition);
		showIndicator(pagerPosition);
	}

	private void showIndicator(int position) {
		// Example: position 1 with five images shows "2/5". The total comes from the adapter's
		// count.
		indicator.setText((position + 1) + "/" + mPager.getAdapter().getCount());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the ImageView returned by instantiateItem itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			SongUtil.loadImg(urls[position], imageView, true);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView imageView = (ImageView) object;
			// Cancelling the pending load keeps a late download from being displayed into a view
			// that has left the pager.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			container.removeView(imageView);
		}

	}

}
