/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

/**
 * The community's main page. The stand-in shows a plain page saying so; each time it is shown it
 * logs the user in through the app's Loginable (LoginSDKManager) and names the logged-in user.
 */
public class CommunityMainFragment extends Fragment {

	private static final String TITLE = "微社区（替代页面）：社区功能暂未接入";

	private int backButtonVisibility = View.VISIBLE;
	private Button back;
	private TextView text;

	public CommunityMainFragment() {
	}

	public void setBackButtonVisibility(int visibility) {
		backButtonVisibility = visibility;
		if (back != null) {
			back.setVisibility(visibility);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		back = new Button(getActivity());
		back.setText("返回");
		back.setVisibility(backButtonVisibility);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		text = new TextView(getActivity());
		text.setPadding(32, 32, 32, 32);
		text.setText(TITLE);
		root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		Loginable loginable = LoginSDKManager.getInstance().getCurrentSDK();
		if (loginable != null) {
			loginable.login(getActivity(), new LoginListener() {
				@Override
				public void onComplete(int stCode, CommUser user) {
					if (text != null) {
						text.setText(stCode == 200 && user != null ? TITLE + "\n当前用户：" + user.name : TITLE);
					}
				}
			});
		}
	}
}
