/*
 * Builds one thumbnail per built-in wallpaper and a gallery button. Either choice goes through
 * chosen, which stores it in WallpaperHelper and redraws this screen's background from it. A
 * gallery image is copied into a new file under the app's files directory, and the previous copy
 * is deleted only after the new one is stored.
 */
package com.zenvivel.fls.settings.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.settings.SettingMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks the wallpaper: a built-in one, or an image from the gallery (copied into the app's files).
 */
public class SetWallpaperActivity extends Activity implements View.OnClickListener {
	private static final int PICK_IMAGE = 1;

	private WallpaperHelper helper;
	private View layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_layout);
		helper = WallpaperHelper.getInstance(this);
		layout = findViewById(R.id.wallpaper_layout);
		layout.setBackgroundDrawable(helper.getWallpaperDrawable());
		ViewGroup list = (ViewGroup) findViewById(R.id.wallpaper_list);
		for (int i = 0; i < WallpaperHelper.WALLPAPERS.length; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(WallpaperHelper.WALLPAPERS[i]);
			item.setScaleType(ImageView.ScaleType.FIT_XY);
			// View ids are index plus one, the id WallpaperHelper expects for built-ins: the first
			// thumbnail is id 1, drawable WALLPAPERS[0].
			item.setId(i + 1);
			item.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly among the thumbnails; the height of 300
			// and the margins of 8 are pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 300, 1);
			params.setMargins(8, 0, 8, 0);
			list.addView(item, params);
		}
		findViewById(R.id.wallpaper_gallery).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wallpaper_gallery) {
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
		} else {
			// Any other click is a thumbnail, whose view id is the wallpaper id; the path is null.
			chosen(v.getId(), null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one without a uri, changes nothing.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// A time-stamped name keeps the new copy from overwriting the file in use.
		File file = new File(getFilesDir(), "wallpaper" + System.currentTimeMillis());
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until the stream ends.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			// On any failure the stored choice stays as it was.
			Toast.makeText(this, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Read before chosen overwrites the stored path.
		String old = helper.getWallpaperPath();
		// Id 0 marks a gallery image.
		chosen(0, file.getPath());
		if (old != null) {
			new File(old).delete();
		}
	}

	private void chosen(int id, String path) {
		helper.setWallpaper(id, path);
		layout.setBackgroundDrawable(helper.getWallpaperDrawable());
		Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// SettingMainActivity finished itself when it opened this screen.
			startActivity(new Intent(this, SettingMainActivity.class));
			ActivityFinisher.animateBack(this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
