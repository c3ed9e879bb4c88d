/*
 * Shows a screen with two rating bars and a submit button: submitting shows a fixed thank-you
 * alert and closes the screen, and changing the first bar shows a toast. The ratings are never
 * read or stored here.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;

/**
 *   评价界面
 */
public class SeekEvaluationActivity extends BaseActivity {
	private RatingBar ratingBar;
	private RatingBar ratingBar2;
	private Button btn_evaluation;
	@Override
	public void initContentView() {
		setContentView(R.layout.seek_activity_evaluation);
	}

	@Override
	public void initView() {
		btn_evaluation=(Button)findViewById(R.id.btn_evaluation);
		ratingBar=(RatingBar)findViewById(R.id.ratingBar);
		ratingBar2=(RatingBar)findViewById(R.id.ratingBar2);
	}

	@Override
	public void initListener() {
		btn_evaluation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Alert.show(mContext, "评价结果", "您的评价已生效！\n感谢您的评价！");
				close();
			}
		});
		// Only the first bar has a listener, and it shows the toast on every change because
		// fromUser is ignored.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				showToast("已侦听到评价星级改变！");
			}
		});
	}

	@Override
	public void afterOnCreate() {
		
	}

}
