package com.gartatro.android.frame.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

/**
 * 网页页面: shows the page of the "url" extra, with the "title" extra in the title bar.
 * Links open inside the same page.
 */
public class WebViewActivity extends BaseActivity {

	private TextView title;
	private WebView webView;

	@Override
	public void initContentView() {
		setContentView(R.layout.webview_activity);
	}

	@Override
	public void initView() {
		title = (TextView) findViewById(R.id.ui_webview_title);
		webView = (WebView) findViewById(R.id.ui_webview);
		title.setText(getIntent().getStringExtra("title"));
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initListener() {
	}

	@Override
	public void afterOnCreate() {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
