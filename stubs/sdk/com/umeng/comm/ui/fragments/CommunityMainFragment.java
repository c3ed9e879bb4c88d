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
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

/**
 * The community's main page. The stand-in shows a plain page saying what it is, with a 登录 button
 * that logs the user in through the app's Loginable (LoginSDKManager) and then names the user.
 */
public class CommunityMainFragment extends Fragment {

	private static final String TITLE = "微社区（替代页面）：社区功能暂未接入";

	private int backButtonVisibility = View.VISIBLE;
	private Button back;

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
		root.addView(back);
		final TextView text = new TextView(getActivity());
		text.setPadding(32, 32, 32, 32);
		text.setText(TITLE);
		root.addView(text);
		final Button login = new Button(getActivity());
		login.setText("登录");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginSDKManager.getInstance().getCurrentSDK().login(getActivity(), new LoginListener() {
					@Override
					public void onComplete(int stCode, CommUser user) {
						if (stCode == 200 && user != null) {
							text.setText(TITLE + "\n当前用户：" + user.name);
							login.setVisibility(View.GONE);
						}
					}
				});
			}
		});
		root.addView(login);
		return root;
	}
}
