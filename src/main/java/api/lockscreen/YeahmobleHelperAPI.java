/*
 * Abstract set of ad slot loaders, each given a context and the container to fill. The corner, QS
 * corner and password slots report the loaded ad through AmdListener; the home banner takes no
 * listener. MyCTAdEventListener is a base that only logs success, failure and click under its tag
 * when AdFlags.debugAMD is on, so subclasses override the events they act on.
 */
package api.lockscreen;

import android.content.Context;
import android.view.ViewGroup;

import com.cloudtech.ads.core.CTAdEventListener;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTNative;
import com.zenvivel.a.AdFlags;
import com.zenvivel.log.Logger;

/**
 * The lock screen's ad slots, filled from CTService.
 */
public abstract class YeahmobleHelperAPI {
	public interface AmdListener {
		void onLoadResult(CTAdvanceNative ad);
	}

	/**
	 * Base of the slot listeners: logs each event under its tag in debug mode.
	 */
	public static class MyCTAdEventListener implements CTAdEventListener {
		/**
		 * Prefix written before each logged event name.
		 */
		private final String tag;

		public MyCTAdEventListener(String tag) {
			this.tag = tag;
		}

		@Override
		public void onAdviewGotAdSucceed(CTNative adView) {
			if (AdFlags.debugAMD)
				Logger.debug(tag + " onAdviewGotAdSucceed");
		}

		@Override
		public void onAdviewGotAdFail(CTNative adView) {
			if (AdFlags.debugAMD)
				Logger.debug(tag + " onAdviewGotAdFail");
		}

		@Override
		public void onAdviewClicked(CTNative adView) {
			if (AdFlags.debugAMD)
				Logger.debug(tag + " onAdviewClicked");
		}
	}

	public abstract void init();

	public abstract void getCornerAMD(Context context, ViewGroup amdContainer, AmdListener listener);

	public abstract void getQSCornerAMD(Context context, ViewGroup qscontainer, AmdListener listener);

	public abstract void getHomeBanner(Context context, ViewGroup amdContainer);

	public abstract void getPasswordBanner(Context context, ViewGroup amdContainer, AmdListener listener);
}
