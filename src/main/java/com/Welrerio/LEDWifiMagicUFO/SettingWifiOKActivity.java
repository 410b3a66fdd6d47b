/*
 * Final confirmation screen of the Wi-Fi setup flow, left through the OK button's listener because
 * the back key is consumed.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import smb.android.controls.SMBActivityBase;

public class SettingWifiOKActivity extends SMBActivityBase {
	Button okButton;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingwifi_ok);
		
		okButton = (Button)this.findViewById(R.id_activity_settingwifi_ok.btnOK);
		okButton.setOnClickListener(new OkClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for BACK swallows the key; every other key goes to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
}
