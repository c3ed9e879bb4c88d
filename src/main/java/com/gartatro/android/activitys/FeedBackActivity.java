/*
 * Collects feedback and posts it to the server. The two EditText fields are filled by ButterKnife
 * injection, and initView wires the submit button, the title bar text and the back button. On
 * submit, both trimmed texts must be non-empty. They are packed into a Feedback bean, with the
 * first field sent as the email and the second as the message, and posted as JSON to
 * /spjob/feedBack. A thank-you toast appears only when the request succeeds; the fields are not
 * cleared and the screen stays open.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.user.Feedback;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.LocalVars;

import org.apache.http.Header;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    private ImageButton mButton;    //取消按钮
    private TextView mTextTitle;    //标题
    @InjectView(R.id.feedback_title)
    public EditText feedback_title;
    @InjectView(R.id.feedback_content)
    public EditText feedback_content;

    public void initContentView() {
        setContentView(R.layout.activity_feedback);
    }
    @Override
    public void afterOnCreate() {}
    public void initView() {
        Button commint = (Button)findViewById(R.id.feedback_submit);
        commint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If either trimmed field is empty, for example one holding only spaces, the click
                // does nothing and shows no message.
                if(!"".equals(feedback_title.getText().toString().trim())&&!"".equals(feedback_content.getText().toString().trim())){
                    Feedback rp=new Feedback();
                    // The feedback_title field's text is sent as the email, not as a title.
                    rp.setEmail(feedback_title.getText().toString().trim());
                    rp.setMessage(feedback_content.getText().toString().trim());
                    // The request is asynchronous. Only its success callback reacts, so a failure
                    // leaves the user with no feedback.
                    LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL+"/spjob/feedBack", LocalVars.gson.toJson(rp), new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            showToast("谢谢您的反馈");
                        }
                    });
				}
            }
        });
        mTextTitle = (TextView)findViewById(R.id.midle_title);
        mTextTitle.setText("意见反馈");
        // Single-argument setTextSize takes scaled pixels, so this is 20sp.
        mTextTitle.setTextSize(20);
        mButton = (ImageButton)findViewById(R.id.leftbtn_title);
        mButton.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back button finishes this activity directly and returns to the screen below.
                finish();
            }
        });
    }
    public void initListener() {

    }
}
