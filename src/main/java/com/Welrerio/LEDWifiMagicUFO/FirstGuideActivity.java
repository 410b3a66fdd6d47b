/*
 * Shows a first-run guide page in a WebView, or goes straight on to StartActivity when AppConfig
 * reports that the guide is not needed. Either way, openStart leaves this activity finished.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.Welrerio.LEDWifiMagicUFO.Common.AppConfig;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class FirstGuideActivity extends SMBActivityBase {
	AutofitTextView		titleView;
	WebView				webView;
	CheckBox			showAgainCheck;
	Button				skipButton;

	/**
	 * Finishing after the launch takes the guide off the back stack.
	 */
	final void openStart() {
		openActivity(StartActivity.class);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_first_guide);

		titleView = (AutofitTextView) findViewById(R.id_activity_first_guide.tvTitle);
		webView = (WebView) findViewById(R.id_activity_first_guide.webView1);
		showAgainCheck = (CheckBox) findViewById(R.id_activity_first_guide.chkNeedShow);
		skipButton = (Button) findViewById(R.id_activity_first_guide.btnSkip);

		skipButton.setOnClickListener(new GuideSkipListener(this));

		if (!AppConfig.getInstance().needShowGuide()) {
			openStart();
		}
		else {
			String url = "file:///android_asset/" + this.getString(R.string.HelpValue_OnClick_WPS);

			webView.loadUrl(url);
		}
	}
}
