// Stand-in for the DU ad SDK's setup entry: keeps the config JSON the app hands it.
package com.duapps.ad.base;

import android.content.Context;

public class a_2 {
	public static String config;

	public static void a(Context context, String configJSON) {
		config = configJSON;
	}
}
