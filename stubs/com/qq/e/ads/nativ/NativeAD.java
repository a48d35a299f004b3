// Stand-in for the GDT (Tencent) native ad SDK loader: answers a load from its arguments, no ad network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
	public static final int ERROR_NO_ID = 4001;

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> list);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef ref);

		void onADError(NativeADDataRef ref, int errorCode);
	}

	private final Context context;
	private final String appId, posId;
	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.context = context;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	/** n ads for n asked; a missing context, app id or position id is an error. */
	public void loadAD(int count) {
		if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			listener.onADError(null, ERROR_NO_ID);
			return;
		}
		List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
		for (int i = 1; i <= count; i++)
			list.add(new NativeADDataRef(posId + " #" + i));
		listener.onADLoaded(list);
	}
}
