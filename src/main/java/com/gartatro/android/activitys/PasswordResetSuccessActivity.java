/*
 * Confirmation screen shown after a successful password reset. It sets the title, hides the title
 * bar's back button and closes when the confirm button is tapped.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

public class PasswordResetSuccessActivity extends BaseActivity{
	private TextView mTextView_title;
	private ImageButton mImageButton_back;
	private Button mBtnConfirm;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_password_reset_successfully);
	}

	@Override
	public void initView() {
		mTextView_title=(TextView)findViewById(R.id.midle_title);
		mTextView_title.setText("密码重置成功");
		mImageButton_back=(ImageButton) findViewById(R.id.leftbtn_title);
		// INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
		mImageButton_back.setVisibility(View.INVISIBLE);
		mBtnConfirm=(Button) findViewById(R.id.pw_confirm);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Confirm simply finishes this screen; no data is returned to the caller.
				close();
			}
		});
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void afterOnCreate() {
		
	}
}
