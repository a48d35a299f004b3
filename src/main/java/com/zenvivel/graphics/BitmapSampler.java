/*
 * Averages the alpha, red, green and blue channels of a bitmap over a list of sample points,
 * skipping points that fall outside it.
 */
package com.zenvivel.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.List;

public class BitmapSampler {

	/** Mean a, r, g, b of the bitmap at the points inside it; null when none is. */
	public static int[] sample(Bitmap bitmap, List<Point> points) {
		if (bitmap == null || bitmap.isRecycled()) return null;
		// Long sums keep many samples of 0–255 channels from overflowing.
		long a = 0, r = 0, g = 0, b = 0;
		int n = 0;
		for (Point p : points) {
			// Pixel indices run from 0 to width - 1, so a point at x == width is outside and
			// skipped.
			if (p.x < 0 || p.y < 0 || p.x >= bitmap.getWidth() || p.y >= bitmap.getHeight()) continue;
			int c = bitmap.getPixel(p.x, p.y);
			a += Color.alpha(c);
			r += Color.red(c);
			g += Color.green(c);
			b += Color.blue(c);
			n++;
		}
		// Covers both an empty list and a list whose points are all outside.
		if (n == 0) return null;
		// Integer division truncates: red values 10 and 13 give (10 + 13) / 2 = 11.
		return new int[] { (int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n) };
	}
}
