// Stand-in for the CloudTech ad SDK's ad event listener.
package com.cloudtech.ads.core;

public interface CTAdEventListener {
	void onAdviewGotAdSucceed(CTNative adView);

	void onAdviewGotAdFail(CTNative adView);

	void onAdviewClicked(CTNative adView);
}
