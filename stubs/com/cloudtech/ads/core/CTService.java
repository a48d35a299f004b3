// Stand-in for the CloudTech ad SDK's entry: answers each request from its arguments, no ad network.
package com.cloudtech.ads.core;

import android.content.Context;
import android.text.TextUtils;

public class CTService {
	public static void init(Context context, String slotId) {
	}

	/** One ad for a slot id and a context; a missing one fails. */
	public static void getAdvanceNative(String slotId, Context context, CTImageRatioType ratio, CTAdEventListener listener) {
		if (context == null || TextUtils.isEmpty(slotId))
			listener.onAdviewGotAdFail(null);
		else
			listener.onAdviewGotAdSucceed(new CTAdvanceNative(context, slotId, listener));
	}
}
