/*
 * Shows a rating screen with two RatingBars and a submit button. initView looks up the views, and
 * initListener relies on those fields to attach its handlers. Submitting only shows a thank-you
 * alert and closes the screen; the ratings are not read. Changing the first bar shows a toast, and
 * the second bar has no listener.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;

public class EvaluationActivity extends BaseActivity{
	
	private Button btn_evaluation;
	private RatingBar ratingBar;
	private RatingBar ratingBar2;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_evaluation);
	}

	@Override
	public void initView() {
		btn_evaluation = (Button) findViewById(R.id.btn_evaluation);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingBar2 = (RatingBar)findViewById(R.id.ratingBar2);
	}

	@Override
	public void initListener() {
		//评价提交
		btn_evaluation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Alert.show(mContext, "评价结果", "您的评价已生效！\n"+"感谢您的评价！");
				close();
			}
		});
		//评价星级改变监听
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				showToast("已侦听到评价星级改变！");
			}
		});
	}

	@Override
	public void afterOnCreate() {
		
	}

}
