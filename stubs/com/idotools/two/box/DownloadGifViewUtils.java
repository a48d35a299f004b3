// Replacement for the maker's toolbox library's gif loader: fetches the gif at a url into a GifImageView.
package com.idotools.two.box;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DownloadGifViewUtils extends AsyncTask<Void, Void, byte[]> {
	private final String url;
	private final GifImageView view;

	public DownloadGifViewUtils(String url, GifImageView view, Context context) {
		this.url = url;
		this.view = view;
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(byte[] gif) {
		if (gif == null)
			return;
		try {
			view.setImageDrawable(new GifDrawable(gif));
		} catch (Throwable noDecoder) {
			// Without the gif decoder's native library (a JVM), the first frame shows still.
			view.setImageBitmap(BitmapFactory.decodeByteArray(gif, 0, gif.length));
		}
	}
}
