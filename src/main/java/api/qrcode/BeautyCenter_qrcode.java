/*
 * Configures the beautify-center library for the QR code app. Only when AppFlags.overrideAdIds is
 * on are this app's ad ids written, after init and before apply.
 */
package api.qrcode;

import appconfig.AppFlags;

import com.idotools.beautify.center.BeautyCenterConfig;

/**
 * 美化中心初始化配置
 */
public class BeautyCenter_qrcode {

    public static String appName = "dtqrcode";

    public static void initConfig() {
        BeautyCenterConfig.init();
        if (AppFlags.overrideAdIds) {
            BeautyCenterConfig.appId = "YOUR_QRCODE_GDT_APP_ID";
            BeautyCenterConfig.detailPosId = "YOUR_QRCODE_DETAIL_POS_ID";
            BeautyCenterConfig.insertPosId = "YOUR_QRCODE_INSERT_POS_ID";
        }
        BeautyCenterConfig.apply();
    }

}
