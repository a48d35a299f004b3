/*
 * Static checks on the lock's current state. One reads the audio mode for an active call, one
 * reads the lock-enabled preference through AppPrefs, and one reads the stored time of the last
 * news-page visit. All three fetch the application context from AppContext, so it must be set
 * before any of them is called.
 */
package com.zenvivel.fls.state;

import android.content.Context;
import android.media.AudioManager;

import com.zenvivel.app.AppContext;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.prefs.Prefs;

public class LockState {

	/** A call is in progress. */
	public static boolean isBlocked() {
		AudioManager am = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
		// Any mode other than MODE_NORMAL counts, so the ringtone and in-communication modes block
		// as well as an ongoing call.
		return am.getMode() != AudioManager.MODE_NORMAL;
	}

	/** The lock is switched on. */
	public static boolean isAllowed() {
		return AppPrefs.isStartLockEnabled(AppContext.get());
	}

	/** When the news page was last opened (NewsPagePrefs.recordVisit). */
	public static long getLastInNewsTime() {
		// Returns 0 when no visit has ever been stored under the key.
		return Prefs.getLong("last_in_news", 0);
	}
}
