/*
 * Prepares the flashlight app's CenterConfig using fully qualified calls. It takes the defaults,
 * overwrites the GDT app and position IDs when DebugFlags.testMode is on, and then calls
 * applyConfig last, after any overrides.
 */
package api.flashlight;

import config.DebugFlags;

public class BeautyCenter_flashlight {
	public static String appName = "dtFlashLight";


	public static void initConfig() {
		com.idotools.beautify.center.CenterConfig.initDefaults();

		if (DebugFlags.testMode) {
			// 测试gdt
			com.idotools.beautify.center.CenterConfig.gdtAppId = "YOUR_FLASHLIGHT_GDT_APP_ID";
			com.idotools.beautify.center.CenterConfig.gdtPosId = "YOUR_FLASHLIGHT_GDT_POS_ID";
			com.idotools.beautify.center.CenterConfig.gdtSecondPosId = "YOUR_FLASHLIGHT_GDT_SECOND_POS_ID";
		}
		com.idotools.beautify.center.CenterConfig.applyConfig();
	}
}
