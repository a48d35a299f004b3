/*
 * Configures the beautify-center library for the one-key lock app. When AppFlags.overrideAdIds is
 * set, the app id and the detail and insert position ids are replaced between init and apply.
 */
package api.onekeylockscreen;

import appconfig.AppFlags;

import com.idotools.beautify.center.BeautyCenterConfig;

/**
 * 美化中心初始化配置
 */
public class BeautyCenter_onekeylockscreen {

    public static String appName = "dtclicklock";

    public static void initConfig() {
        BeautyCenterConfig.init();
        if (AppFlags.overrideAdIds) {
            BeautyCenterConfig.appId = "YOUR_ONEKEYLOCK_GDT_APP_ID";
            BeautyCenterConfig.detailPosId = "YOUR_ONEKEYLOCK_DETAIL_POS_ID";
            BeautyCenterConfig.insertPosId = "YOUR_ONEKEYLOCK_INSERT_POS_ID";
        }
        BeautyCenterConfig.apply();
    }

}
