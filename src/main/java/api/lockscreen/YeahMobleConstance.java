/*
 * Holds string keys for show, click and request events, one triple per placement, using the
 * suffixes _s, _c and _r, plus a flag copied from AdFlags.textAds. Interface constants are
 * implicitly public static final.
 */
package api.lockscreen;

import com.zenvivel.a.AdFlags;

public interface YeahMobleConstance {


    String amd_corner_show = "amd_corner_s";
    String amd_corner_click = "amd_corner_c";
    String amd_corner_req = "amd_corner_r";
    String amd_pwd_show = "amd_pwd_s";
    String amd_pwd_click = "amd_pwd_c";
    String amd_pwd_req = "amd_pwd_r";
    String amd_notif_show = "amd_notif_s";
    String amd_notif_click = "amd_notif_c";
    String amd_notif_req = "amd_notif_r";

    String amd_mainbar_show = "amd_mainbar_s";
    String amd_mainbar_click = "amd_mainbar_c";
    String amd_mainbar_req = "amd_mainbar_r";
    String amd_qscorner_show = "amd_qs_s";
    String amd_qscorner_click = "amd_qs_c";
    String amd_qscorner_req = "amd_qs_r";
    String amd_quit_show = "amd_quit_s";
    String amd_quit_click = "amd_quit_c";
    String amd_quit_req = "amd_quit_r";

    /**
     * Read once when the interface is initialized, so later changes to AdFlags.textAds are not
     * reflected here.
     */
    boolean isText = AdFlags.textAds;


}
