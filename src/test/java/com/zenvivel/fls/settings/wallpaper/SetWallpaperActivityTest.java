/*
 * Drives the lock-screen wallpaper screen end to end under Robolectric. The test opens
 * SetWallpaperActivity from the settings screen, picks a built-in wallpaper and then a gallery
 * image, and checks each choice through a listener on WallpaperHelper. It then presses back and
 * checks that a rebuilt SettingMainActivity shows the last bitmap. The steps must run in this
 * order, since gauss and heard build up across them.
 */
package com.zenvivel.fls.settings.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.settings.SettingMainActivity;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivityTest;
import com.zenvivel.fls.settings.wallpaper.listener.WallpaperListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {
	/**
	 * The anonymous listener can only capture effectively final locals, so it stores the last
	 * bitmap it was given in this field.
	 */
	private Bitmap heard;
	/**
	 * Counts notifyGauss calls; each wallpaper change below is expected to add exactly one.
	 */
	private int gauss;

	@Test
	public void choosesBuiltInThenGalleryWallpaper() throws Exception {
		SettingMainActivity main = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		main.findViewById(R.id.lockscreen_landscaping_layout).performClick();
		SetWallpaperActivity set = Robolectric.buildActivity(SetWallpaperActivity.class,
				SettingPinCodeChangeActivityTest.started(main, SetWallpaperActivity.class)).setup().get();
		// The asserts below expect the activity's choices to reach listeners added to the helper
		// from getInstance(set).
		WallpaperHelper lockScreenWallpaper = WallpaperHelper.getInstance(set);
		lockScreenWallpaper.addListener(new WallpaperListener() {
			public void updateWallpaper(Drawable drawable, Bitmap bitmap) {
				heard = bitmap;
			}

			public void cleanWallpaper(boolean isUserClean) {
			}

			public void notifyGauss() {
				gauss++;
			}
		});

		((ViewGroup) set.findViewById(R.id.wallpaper_list)).getChildAt(1).performClick();
		// Robolectric's shadow records which resource a bitmap was decoded from, so tapping the
		// second child (index 1) must yield R.drawable.wallpaper_2.
		assertEquals(R.drawable.wallpaper_2, shadowOf(heard).getCreatedFromResId());
		assertEquals(1, gauss);

		set.findViewById(R.id.wallpaper_gallery).performClick();
		// The gallery button must have called startActivityForResult; this intent is reused below
		// so the answer goes back to that request.
		Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The path is relative, so the test has to run from the module root, where src/main/res
		// lies.
		byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/wallpaper_3.png"));
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// After this, opening the URI through the activity's content resolver yields the bytes of
		// wallpaper_3.png.
		shadowOf(set.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
		shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// The bitmap must have been decoded from a file path, not straight from the stream, and
		// that file must hold exactly the picked bytes.
		assertArrayEquals(image, Files.readAllBytes(Paths.get(shadowOf(heard).getCreatedFromPath())));
		assertEquals(2, gauss);
		// The helper must keep the decoded instance itself, so getBitmap(false) returns the very
		// bitmap its listener received.
		assertSame(heard, lockScreenWallpaper.getBitmap(false));

		// The next lines expect this back press to have started SettingMainActivity from set.
		set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main = Robolectric.buildActivity(SettingMainActivity.class,
				SettingPinCodeChangeActivityTest.started(set, SettingMainActivity.class)).setup().get();
		// The rebuilt settings screen must take its main_layout background from the helper's
		// state, so it shows the exact bitmap from the gallery pick.
		assertSame(heard, ((BitmapDrawable) main.findViewById(R.id.main_layout).getBackground()).getBitmap());
	}
}
