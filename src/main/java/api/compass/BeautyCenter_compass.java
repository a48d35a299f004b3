/*
 * Prepares CenterConfig for the compass app. It loads the defaults, overrides the three GDT IDs
 * when DebugFlags.testMode is set, and only then calls applyConfig.
 */
package api.compass;

import config.DebugFlags;

import com.idotools.beautify.center.CenterConfig;

public class BeautyCenter_compass {
    public static String appName = "dtCompass";

    public static void initConfig() {
        CenterConfig.initDefaults();

        if (DebugFlags.testMode) {
            // 测试gdt
            CenterConfig.gdtAppId = "YOUR_COMPASS_GDT_APP_ID";
            CenterConfig.gdtPosId = "YOUR_COMPASS_GDT_POS_ID";
            CenterConfig.gdtSecondPosId = "YOUR_COMPASS_GDT_SECOND_POS_ID";

        }
        CenterConfig.applyConfig();
    }
}
