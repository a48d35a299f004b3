// Stand-in for Umeng analytics: sessions record nothing, events go to the log (tag MobclickAgent).
package com.umeng.analytics;

import java.util.Map;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.i("MobclickAgent", eventId + " " + params);
	}
}
