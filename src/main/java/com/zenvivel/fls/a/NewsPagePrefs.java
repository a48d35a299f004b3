/*
 * Thin wrappers over Prefs keys for the saved page url and the last visit time, plus a lookup of
 * the system navigation bar height.
 */
package com.zenvivel.fls.a;

import android.content.res.Resources;

import com.zenvivel.app.AppContext;
import com.zenvivel.prefs.Prefs;

/** The news page's saved page, its visits and its bottom margin. */
public class NewsPagePrefs {

	/** The page to open next time, or "". */
	public static String getSavedUrl() {
		return Prefs.getString("news_saved_url", "");
	}

	public static void saveUrl(String url) {
		Prefs.putString("news_saved_url", url);
	}

	/** Records a visit to the news page (LockState.getLastInNewsTime). */
	public static void recordVisit() {
		Prefs.putLong("last_in_news", System.currentTimeMillis());
	}

	/** The navigation bar's height, which the page keeps clear of. */
	public static int getBottomMargin() {
		Resources r = AppContext.get().getResources();
		// Looks up the platform dimen by name; an id of 0 means the platform has none, and the
		// margin is then 0.
		int id = r.getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? r.getDimensionPixelSize(id) : 0;
	}
}
