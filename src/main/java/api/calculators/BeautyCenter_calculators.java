/*
 * Sets up the shared CenterConfig for the calculator app. Defaults come first, then the three GDT
 * IDs only in DebugFlags.testMode, so they are already assigned when applyConfig runs last.
 */
package api.calculators;

import config.DebugFlags;

import com.idotools.beautify.center.CenterConfig;

public class BeautyCenter_calculators {
    public static String appName = "dtCalculator";


    public static void initConfig() {
        CenterConfig.initDefaults();

        if (DebugFlags.testMode) {
            // 测试广点通
            CenterConfig.gdtAppId = "YOUR_CALCULATOR_GDT_APP_ID";
            CenterConfig.gdtPosId = "YOUR_CALCULATOR_GDT_POS_ID";
            CenterConfig.gdtSecondPosId = "YOUR_CALCULATOR_GDT_SECOND_POS_ID";
        }


        CenterConfig.applyConfig();
    }
}
