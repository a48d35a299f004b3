/*
 * Keeps the choice in the "wallpaper" preferences and one decoded bitmap per instance, shared by
 * every drawable handed out. Reads go through getBitmap, which decodes lazily and falls back from
 * the file to a built-in. setWallpaper stores the choice, decodes again and pushes the new image
 * to the listeners.
 */
package com.zenvivel.fls.settings.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.settings.wallpaper.listener.WallpaperListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen wallpaper: a built-in one by id (1 and up), or an image file by path (id 0).
 */
public class WallpaperHelper {
	static final int[] WALLPAPERS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

	private static WallpaperHelper instance;
	private final Context context;
	private final SharedPreferences prefs;
	private final List<WallpaperListener> listeners = new ArrayList<WallpaperListener>();
	private Bitmap bitmap;

	public static synchronized WallpaperHelper getInstance(Context ctx) {
		// A different application context replaces the instance, dropping its listeners and loaded
		// bitmap.
		if (instance == null || instance.context != ctx.getApplicationContext()) {
			instance = new WallpaperHelper(ctx.getApplicationContext());
		}
		return instance;
	}

	private WallpaperHelper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
	}

	/** True while the chosen wallpaper is not loaded yet. */
	public boolean isUpdated() {
		return bitmap == null;
	}

	public boolean hasChanged(int id, String path) {
		// Compares with the stored choice: with stored id 1 and no path, (1, null) is unchanged,
		// while (0, "/x") counts as changed.
		return id != getWallpaperId() || (path == null ? getWallpaperPath() != null : !path.equals(getWallpaperPath()));
	}

	public int getWallpaperId() {
		// When nothing is stored, the first built-in is used.
		return prefs.getInt("id", 1);
	}

	public String getWallpaperPath() {
		return prefs.getString("path", null);
	}

	public Drawable getWallpaperDrawable() {
		// Each call wraps the same shared bitmap in a new drawable.
		return new BitmapDrawable(context.getResources(), getBitmap(false));
	}

	public void addListener(WallpaperListener listener) {
		listeners.add(listener);
	}

	/** reload decodes the wallpaper again instead of handing on the loaded one. */
	public Bitmap getBitmap(boolean reload) {
		// Decodes only when asked to or when nothing is loaded yet.
		if (reload || bitmap == null) {
			String path = getWallpaperPath();
			// A missing or unreadable file decodes to null and falls through to a built-in.
			bitmap = path == null ? null : BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				// Out-of-range ids fall back to the first built-in: id 0 with a bad file gives
				// WALLPAPERS[0], and id 2 gives WALLPAPERS[1].
				int id = getWallpaperId();
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						WALLPAPERS[id >= 1 && id <= WALLPAPERS.length ? id - 1 : 0]);
			}
		}
		return bitmap;
	}

	/** Keeps the choice and tells the listeners. */
	void setWallpaper(int id, String path) {
		// Commits first, so the reload below reads the new choice.
		prefs.edit().putInt("id", id).putString("path", path).commit();
		Bitmap bmp = getBitmap(true);
		for (WallpaperListener listener : listeners) {
			// Every listener gets a new drawable over the same bitmap, then a notifyGauss call.
			listener.updateWallpaper(new BitmapDrawable(context.getResources(), bmp), bmp);
			listener.notifyGauss();
		}
	}
}
