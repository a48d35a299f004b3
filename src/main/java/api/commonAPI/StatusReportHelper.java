/*
 * Thin wrappers over MobclickAgent.onEvent using AppContext's context, which must be set before
 * any report.
 */
package api.commonAPI;

import java.util.Map;

import com.umeng.analytics.MobclickAgent;
import com.zenvivel.app.AppContext;

/**
 * Reports status events (ad requests, shows, clicks, page loads) to analytics.
 */
public class StatusReportHelper {

	public static void capture(String event) {
		MobclickAgent.onEvent(AppContext.get(), event);
	}

	/**
	 * Sends type and event joined by an underscore, e.g. "ad" and "show" give "ad_show", with the
	 * params.
	 */
	public static void capture(String type, String event, Map<String, String> params) {
		MobclickAgent.onEvent(AppContext.get(), type + "_" + event, params);
	}
}
