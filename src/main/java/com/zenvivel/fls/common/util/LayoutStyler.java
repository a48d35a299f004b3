/*
 * Sets a view's background to the shared wallpaper drawable, passing the helper the application
 * context rather than the view's own.
 */
package com.zenvivel.fls.common.util;

import android.content.Context;
import android.view.View;

import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;

public class LayoutStyler {

	/** Shows the chosen wallpaper as the view's background. */
	public static void applyStyle(View view, Context context) {
		view.setBackgroundDrawable(WallpaperHelper.getInstance(context.getApplicationContext()).getWallpaperDrawable());
	}
}
