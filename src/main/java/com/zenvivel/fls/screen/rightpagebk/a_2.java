package com.zenvivel.fls.screen.rightpagebk;

import com.zenvivel.log.Logger;

/** Traces the news page's start and its link requests. */
public class a_2 {

	public static void a() {
		Logger.debug("rightpage start");
	}

	public static void a(String schema, String url) {
		Logger.debug("rightpage " + schema + " " + url);
	}
}
