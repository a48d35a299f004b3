/*
 * Configures the beautify-center library for the note app. The three ad ids are replaced after
 * init and before apply, but only when AppFlags.overrideAdIds is set, so apply sees them. With the
 * flag off, the library keeps whatever init set.
 */
package api.note;

import appconfig.AppFlags;

import com.idotools.beautify.center.BeautyCenterConfig;

/**
 * 美化中心初始化配置
 */
public class BeautyCenter_note {

    public static String appName = "dtNote";

    public static void initConfig() {
        BeautyCenterConfig.init();
        if (AppFlags.overrideAdIds) {
            BeautyCenterConfig.appId = "YOUR_NOTE_GDT_APP_ID";
            BeautyCenterConfig.detailPosId = "YOUR_NOTE_DETAIL_POS_ID";
            BeautyCenterConfig.insertPosId = "YOUR_NOTE_INSERT_POS_ID";
            // Echoes the three overridden ids to standard output.
            System.out.println(BeautyCenterConfig.appId + " " + BeautyCenterConfig.detailPosId + " " + BeautyCenterConfig.insertPosId);
        }
        BeautyCenterConfig.apply();
    }

}
