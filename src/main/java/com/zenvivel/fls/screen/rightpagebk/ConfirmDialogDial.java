/*
 * Keeps the parent's dialog flow and swaps in its own message and a dial intent, so the number
 * opens in the dialer without being called.
 */
package com.zenvivel.fls.screen.rightpagebk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvivel.flashlockscreen.R;

/** Asks, then dials a tel: or wtai: link's number. */
public class ConfirmDialogDial extends ConfirmDialogOther {

	public ConfirmDialogDial(Context context) {
		super(context);
	}

	@Override
	int message() {
		return R.string.confirm_dial;
	}

	@Override
	Intent intent(String url) {
		// wtai://wp/mc;number
		String number = url.substring(Math.max(url.indexOf(':'), url.lastIndexOf(';')) + 1);
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
	}
}
