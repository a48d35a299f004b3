package api.commonAPI;

import android.util.Log;

import java.util.Map;

/**
 * Reports status events (ad requests, shows, clicks, page loads) to analytics.
 */
public class StatusReportHelper {
	private static final String TAG = "StatusReport";

	public static void capture(String event) {
		Log.i(TAG, event);
	}

	public static void capture(String type, String event, Map<String, String> params) {
		Log.i(TAG, type + "_" + event + " " + params);
	}
}
