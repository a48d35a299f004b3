/*
 * Each step starts the system settings screen and then the guide activity, so the guide lands on
 * top. The step is saved as done at once, whether or not the user changes anything. The guide's
 * intent action is the fixed prefix plus a step name, chosen by the strong mode flag or by the ROM
 * version property.
 */
package com.zenvivel.fls.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.settings.guide.GuideActivity;

/**
 * Opens the system screen of each basic setup step with its guide panel on top, and records the
 * step as done.
 */
public class GuideNavigator {
	private static final String ACTION = "android.intent.action.initSettingActivity.";

	public static void openSystemLockscreen(boolean strongMode, Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
		showGuide(activity, strongMode ? "closeSystemLockscreen_xiaomi" : "closeSystemLockscreen");
		AppPrefs.setCloseLockscreenDone(activity);
	}

	public static void openWindowSettings(Context context) {
		openAppDetails(context);
		showGuide(context, isMiuiV5() ? "allowShowWindow_v5" : "allowShowWindow");
		AppPrefs.setAllowWindowDone(context);
	}

	public static void openAutostart(Context context) {
		openAppDetails(context);
		showGuide(context, isMiuiV5() ? "trustedApplicationAutostart_v5" : "trustedApplicationAutostart");
		AppPrefs.setAutostartDone(context);
	}

	/** The button tells whether all three steps are done. */
	public static void updateCompleteButton(Button button, boolean strongMode, int stepsDone, Context context) {
		// Only the count matters: 3 or more shows complete, e.g. 2 shows later.
		button.setText(stepsDone >= 3 ? R.string.setup_complete : R.string.setup_later);
	}

	private static void openAppDetails(Context context) {
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null)));
	}

	private static void showGuide(Context context, String step) {
		context.startActivity(new Intent(ACTION + step, null, context, GuideActivity.class));
	}

	/**
	 * Reads a hidden system property by reflection; any failure, including a missing class, counts
	 * as not V5.
	 */
	private static boolean isMiuiV5() {
		try {
			Object name = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
					.invoke(null, "ro.miui.ui.version.name");
			return "V5".equals(name);
		} catch (Exception e) {
			return false;
		}
	}
}
