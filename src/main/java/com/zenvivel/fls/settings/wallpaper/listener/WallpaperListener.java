/*
 * Callback contract for wallpaper changes: listeners get the new drawable with its bitmap, a clear
 * flagged by isUserClean, and notifyGauss.
 */
package com.zenvivel.fls.settings.wallpaper.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Hears of the chosen wallpaper (the lock screen's views).
 */
public interface WallpaperListener {
	void updateWallpaper(Drawable drawable, Bitmap bitmap);

	void cleanWallpaper(boolean isUserClean);

	void notifyGauss();
}
