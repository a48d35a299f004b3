/*
 * Keeps the parent's flow but passes the whole sms: link unchanged to ACTION_SENDTO, so the
 * messaging app reads the number from it; only the message string differs otherwise.
 */
package com.zenvivel.fls.screen.rightpagebk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvivel.flashlockscreen.R;

/** Asks, then writes a text to an sms: link's number. */
public class ConfirmDialogSMS extends ConfirmDialogOther {

	public ConfirmDialogSMS(Context context) {
		super(context);
	}

	@Override
	int message() {
		return R.string.confirm_sms;
	}

	@Override
	Intent intent(String url) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
	}
}
