/*
 * Shows one help page: onCreate puts the "Title" extra in the header and loads the "Url" extra
 * into the WebView. The back button is handled by HelpBackListener, which is given this activity.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import smb.android.controls.SMBActivityBase;

public class HelpDetailActivity extends SMBActivityBase {
	TextView		titleView;
	WebView			webView;
	ImageButton		backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helpdetail);

		titleView = (TextView) findViewById(R.id_activity_helpdetail.tvTitle);
		webView = (WebView) findViewById(R.id_activity_helpdetail.webView1);
		backButton = (ImageButton) findViewById(R.id_activity_helpdetail.btnBack);

		backButton.setOnClickListener(new HelpBackListener(this));

		String title = getIntent().getStringExtra("Title");
		String url = getIntent().getStringExtra("Url");

		titleView.setText(title);
		webView.loadUrl(url);
	}
}
