// Stand-in for the GDT (Tencent) native ad SDK's ad data: a titled ad that is neither an app nor priced.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {
	private final String title;

	public NativeADDataRef(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return title;
	}

	public String getIconUrl() {
		return null;
	}

	public String getImgUrl() {
		return null;
	}

	public boolean isAPP() {
		return false;
	}

	public void onExposured(View view) {
	}

	/**
	 * Both bodies are empty in this stub. In the GDT SDK, onExposured reports the impression and
	 * onClicked handles the click and opens the ad's target, so a click here leads nowhere.
	 */
	public void onClicked(View view) {
	}

	public int getAPPStatus() {
		return 0;
	}

	public int getProgress() {
		return 0;
	}

	public long getDownloadCount() {
		return 0;
	}

	public int getAPPScore() {
		return 0;
	}

	public double getAPPPrice() {
		return 0;
	}

	@Override
	public String toString() {
		return title;
	}
}
