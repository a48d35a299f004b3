// Replacement for the maker's base library's image loader: loads an image url into an ImageView (AQuery).
package cn.idotools.android.base.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.androidquery.AQuery;

public class b_2 {
	private static final b_2 INSTANCE = new b_2();

	public static b_2 a() {
		return INSTANCE;
	}

	public void a(String url, ImageView view) {
		if (!TextUtils.isEmpty(url))
			new AQuery(view).image(url);
	}
}
