/*
 * Asks the user to switch the phone to the network named in the "ToSSID" extra, and offers a Wi-Fi
 * settings button and an OK button, each handled by its own listener. When a result with request
 * code 0 arrives, the phone's current SSID is read again. A match shows a setup-completed dialog;
 * otherwise a toast names the network to choose. The back key is swallowed, so the screen is left
 * only through its buttons or the completion dialog.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.common.wifi.WifiHelper;

import smb.android.controls.SMBActivityBase;

public class SettingWifiRouterActivity extends SMBActivityBase {
	Button okButton;
	Button settingWifiButton;
	TextView noteText;
	String targetSsid;	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode)
		{
			case 0:
				// Null-checked, case-insensitive comparison against targetSsid; a null SSID counts
				// as not connected.
				String ssid = new WifiHelper(this).getSsid();
				if (ssid != null && ssid.equalsIgnoreCase(targetSsid))
					showMessageDialog(
							getString(R.string.java_Setup_Completed), getString(R.string.java_Click_OK_research), 
							new SetupCompletedListener(this)
						);
				else
					Toast.makeText(this, getString(R.string.java_Please_select_Wifi)+" '" + targetSsid + "'", Toast.LENGTH_LONG).show();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingwifi_router);
		
		targetSsid = this.getIntent().getStringExtra("ToSSID");
		
		okButton = (Button)this.findViewById(R.id_activity_settingwifi_router.btnOK);
		settingWifiButton = (Button)this.findViewById(R.id_activity_settingwifi_router.btnSettingWifi);
		noteText = (TextView)this.findViewById(R.id_activity_settingwifi_router.tvNote);
		
		okButton.setOnClickListener(new RouterOkClickListener(this));
		settingWifiButton.setOnClickListener(new SettingWifiClickListener(this));
		
		
		// The SSID is HTML-escaped before the brace placeholders become br, big and b tags, so a
		// network name with characters such as < or & is shown as text, not as markup.
		Spanned note = Html.fromHtml(
					getString(R.string.java_SettingWifiRouterNote)
					 .replace("{ToSSID}", TextUtils.htmlEncode(targetSsid))		 
					 .replace("{BR}", "<br/>")
					 .replace("{s_big}", "<big>")
					 .replace("{e_big}", "</big>")
					 .replace("{s_b}", "<b>")
					 .replace("{e_b}", "</b>")					 
				);

		noteText.setText(note);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes BACK; other keys go to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
}
