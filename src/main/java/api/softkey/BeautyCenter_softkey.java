/*
 * Configures the beautify-center library for the soft-key app. Its three ad ids override the
 * library's values between init and apply, but only when AppFlags.overrideAdIds is true.
 */
package api.softkey;

import appconfig.AppFlags;

import com.idotools.beautify.center.BeautyCenterConfig;

/**
 * 美化中心初始化配置
 */
public class BeautyCenter_softkey {

    public static String appName = "dtSoftkey";

    public static void initConfig() {
        BeautyCenterConfig.init();
        if (AppFlags.overrideAdIds) {
            BeautyCenterConfig.appId = "YOUR_SOFTKEY_GDT_APP_ID";
            BeautyCenterConfig.detailPosId = "YOUR_SOFTKEY_DETAIL_POS_ID";
            BeautyCenterConfig.insertPosId = "YOUR_SOFTKEY_INSERT_POS_ID";
        }
        BeautyCenterConfig.apply();
    }

}
