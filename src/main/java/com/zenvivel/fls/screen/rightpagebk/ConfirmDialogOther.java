/*
 * Builds an OK/cancel dialog whose message is the subclass's string formatted with the url. On OK
 * it stores returnUrl, starts the subclass's intent in a new task and requests unlock. Subclasses
 * change only message() and intent().
 */
package com.zenvivel.fls.screen.rightpagebk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.a.NewsPagePrefs;

/**
 * Asks before opening a news page's link in another app, then leaves the lock; the news page
 * comes back to {@link #returnUrl} next time.
 */
public class ConfirmDialogOther {
	/**
	 * Set by the caller before show; read only when OK is pressed.
	 */
	public String returnUrl;
	final Context context;

	public ConfirmDialogOther(Context context) {
		this.context = context;
	}

	int message() {
		return R.string.confirm_open;
	}

	Intent intent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public void show(final String url) {
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage(context.getString(message(), url))
				.setNegativeButton(R.string.lock_cancel, null)
				.setPositiveButton(R.string.lock_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						NewsPagePrefs.saveUrl(returnUrl);
						// NEW_TASK is needed because the context need not be an Activity.
						context.startActivity(intent(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						if (LockService.getInstance() != null) LockService.getInstance().requestUnlock();
					}
				}).create();
		// The window type has to be set before show; it lets the dialog appear without an activity
		// window, and TYPE_APPLICATION_OVERLAY is the one required from API 26.
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
		dialog.show();
	}
}
