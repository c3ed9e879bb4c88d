/*
 * Shows a three-page swipeable guide in a ViewFlipper, plus a start button that sends the user
 * onward. Touches on the activity go to a GestureDetector. A left fling of more than 120 pixels
 * moves forward, and reaching the last page reveals the button through mHandler after 500 ms. A
 * right fling steps back and hides the button. The button's destination depends on the "g" intent
 * extra read in initContentView.
 */
package com.gartatro.android.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.EditDataActivity;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEditDataActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
	@InjectView(R.id.viewflipper)
	public ViewFlipper flipper;

	@InjectView(R.id.start_app)
	public Button st;
	private GestureDetector gesture;
	/**
	 * Drawable ids for the guide pages; each also becomes the id of its ImageView, which is how
	 * onFling tells which page is showing.
	 */
	private int[] imgID = { R.drawable.guit_1, R.drawable.guit_2,
			R.drawable.guit_3 };
	private List<ImageView> ivs = new ArrayList<ImageView>();
	// 启动按钮去向: 1:完善信息; 2:主页; 其他:选择类型
	private int gtype = 3;

	@Override
	public void initContentView() {
		setContentView(R.layout.welcome);
		// Missing extras and a missing "g" key both fall back to 3.
		gtype = getIntent().getExtras() != null ? getIntent().getExtras()
				.getInt("g", 3) : 3;
	}

	@Override
	public void initView() {
		// Pages are added in imgID order, so the flipper's first child is the first page.
		for (int i : imgID) {
			flipper.addView(getImageView(i));
		}
	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initListener() {
		gesture = new GestureDetector(this, new GestureDetector.OnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// Horizontal distances are in pixels; a fling from x=400 to x=250 (150) counts as
				// a left swipe, while 400 to 300 (100) is ignored.
				if ((e1.getX() - e2.getX()) > 120) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(
							mContext, R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							mContext, R.anim.push_left_out));
					// Moving from the second-to-last page to the last page shows the start button
					// half a second later through mHandler.
					if (flipper.getCurrentView().getId() == imgID[imgID.length - 2]) {
						flipper.showNext();
						mHandler.sendEmptyMessageDelayed(1, 500);
					} else if (flipper.getCurrentView().getId() != imgID[imgID.length - 1]) {
						st.setVisibility(View.GONE);
						flipper.showNext();
					} else if (flipper.getCurrentView().getId() == imgID[2]) {
						jump(LoginActivity.class);
					}
				} else if ((e2.getX() - e1.getX()) > 120) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(
							mContext, R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							mContext, R.anim.push_right_out));
					// On the first page a right fling does nothing, so the flipper does not wrap
					// around to the last page.
					if(flipper.getCurrentView().getId() != imgID[0]){
						flipper.showPrevious();
					}
					st.setVisibility(View.GONE);
				}
				return false;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});

		st.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (gtype) {
				case 1:
					// The dialog's confirm button closes it and opens the profile editor with
					// "isnew" set to 1; its other button only closes the dialog.
					Alert.showMyAlert(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MyAlert.myAlert.close();
							// LocalVars.userType 1 selects EditDataActivity and MainActivity; any
							// other value selects the Seek variants.
							jump(LocalVars.userType == 1 ? EditDataActivity.class : SeekEditDataActivity.class,
									new JumpIntentParam("isnew", 1));
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam("customName", "确定"),
							new JumpIntentParam("content", "请先完善基本信息"),
							new JumpIntentParam("title", "用户您好"),
							new JumpIntentParam("type", "2"));
					break;
				case 2:
					jump(LocalVars.userType == 1 ? MainActivity.class : SeekMainActivity.class);
					break;
				case 3:
					jump(mContext, ChoseTypeActivity.class);
					break;
				default:
					jump(mContext, ChoseTypeActivity.class);
					break;
				}
				// close() runs for every route, right after the jump or the dialog call.
				close();
			}
		});

	}

	@Override
	public void afterOnCreate() {
	}

	/**
	 * Created with the activity, so messages are handled on the thread that built it. Message 1
	 * shows the start button.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				st.setVisibility(View.VISIBLE);
				break;
			}
			return false;
		}
	});

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity are passed to the gesture detector, which calls onFling
		// above.
		return gesture.onTouchEvent(event);
	}

	/**
	 * The drawable id doubles as the view id; CENTER_CROP fills the page and trims whatever
	 * overflows.
	 */
	private View getImageView(int resid) {
		ImageView image = new ImageView(this);
		image.setId(resid);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(resid);
		return image;
	}

}
