/*
 * Gives a FragmentActivity the same loading and message helpers by calling SMBActivityBase's
 * static methods with its own indicator field.
 */
package smb.android.controls;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment-hosting counterpart of SMBActivityBase.
 */
public class SMBFragmentActivity extends FragmentActivity {
	/**
	 * Null when no indicator is shown.
	 */
	ProgressDialog loadingDialog;

	public void showLoading(String message) {
		loadingDialog = SMBActivityBase.loading(this, loadingDialog, message);
	}

	public void hideLoading() {
		loadingDialog = SMBActivityBase.loading(this, loadingDialog, null);
	}

	public void showMessage(String title, String message) {
		SMBActivityBase.dialog(this, title, message).setPositiveButton(android.R.string.ok, null).show();
	}
}
