/*
 * Reads the display's pixel width and height from the application context's display metrics, so
 * AppContext must already hold a context.
 */
package com.zenvivel.graphics;

import com.zenvivel.app.AppContext;

public class ScreenSize {

	public static int getWidth() {
		return AppContext.get().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return AppContext.get().getResources().getDisplayMetrics().heightPixels;
	}
}
