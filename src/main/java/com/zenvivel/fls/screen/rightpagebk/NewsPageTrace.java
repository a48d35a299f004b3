/*
 * Writes debug log lines only; request logs the scheme and url exactly as given.
 */
package com.zenvivel.fls.screen.rightpagebk;

import com.zenvivel.log.Logger;

/** Traces the news page's start and its link requests. */
public class NewsPageTrace {

	public static void start() {
		Logger.debug("rightpage start");
	}

	public static void request(String schema, String url) {
		Logger.debug("rightpage " + schema + " " + url);
	}
}
