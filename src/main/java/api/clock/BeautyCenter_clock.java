/*
 * Configures CenterConfig for the clock app. It starts from the defaults, swaps in the test GDT
 * IDs only under DebugFlags.testMode, and then calls applyConfig with those values in place.
 */
package api.clock;

import config.DebugFlags;

import com.idotools.beautify.center.CenterConfig;

public class BeautyCenter_clock {
    public static String appName = "dtclock";


    public static void initConfig() {
        CenterConfig.initDefaults();

        if (DebugFlags.testMode) {
            // 测试gdt
            CenterConfig.gdtAppId = "YOUR_CLOCK_GDT_APP_ID";
            CenterConfig.gdtPosId = "YOUR_CLOCK_GDT_POS_ID";
            CenterConfig.gdtSecondPosId = "YOUR_CLOCK_GDT_SECOND_POS_ID";

        }
        CenterConfig.applyConfig();
    }

}
