/*
 * Gives screens one-call helpers for a blocking loading indicator and for several kinds of
 * AlertDialog, all built from the shared dialog builder. The loadingDialog field tracks the one
 * indicator on screen: showLoading replaces it and hideLoading dismisses it. SMBFragmentActivity
 * reuses the static helpers.
 */
package smb.android.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * Base activity with the loading indicator and the dialogs that the screens share.
 */
public class SMBActivityBase extends Activity {
	public interface InputListener {
		void onInput(String text);
	}

	/**
	 * Null when no indicator is shown.
	 */
	ProgressDialog loadingDialog;

	public void showLoading(String message) {
		loadingDialog = loading(this, loadingDialog, message);
	}

	public void hideLoading() {
		loadingDialog = loading(this, loadingDialog, null);
	}

	public void showMessage(String title, String message) {
		dialog(this, title, message).setPositiveButton(android.R.string.ok, null).show();
	}

	public void showMessageDialog(String title, String message, DialogInterface.OnClickListener okListener) {
		// Back and outside taps do not close it; only OK does, which then runs okListener, and
		// that may be null.
		dialog(this, title, message).setCancelable(false).setPositiveButton(android.R.string.ok, okListener).show();
	}

	public void showErrorDialog(String title, String message, DialogInterface.OnClickListener okListener) {
		dialog(this, title, message).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
				.setPositiveButton(android.R.string.ok, okListener).show();
	}

	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener okListener) {
		// Cancel only closes the dialog; no callback runs.
		dialog(this, title, message).setPositiveButton(android.R.string.ok, okListener)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * The listener gets the edited text only on OK; Cancel or back gives it nothing.
	 */
	public void showInputDialog(String title, String message, String text, final InputListener listener) {
		final EditText edit = new EditText(this);
		edit.setText(text);
		dialog(this, title, message).setView(edit)
				.setPositiveButton(android.R.string.ok, (d, which) -> listener.onInput(edit.getText().toString()))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	public void openActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	static AlertDialog.Builder dialog(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}

	/**
	 * Closes the shown indicator; a message opens a new one.
	 */
	static ProgressDialog loading(Context context, ProgressDialog shown, String message) {
		if (shown != null) shown.dismiss();
		// Indeterminate and not cancelable, so the user cannot close it; hideLoading has to. A
		// null message returns null, which clears the caller's field.
		return message == null ? null : ProgressDialog.show(context, null, message, true, false);
	}
}
