/*
 * One native ad item: its texts, image urls and app details, plus hooks that report exposure and
 * clicks on the view showing it.
 */
package api.bean;

import android.view.View;

public interface API_GDT_NativeADBean {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    boolean isAPP();

    void onExposured(View view);

    void onClicked(View view);

    int getAPPStatus();

    int getProgress();

    long getDownloadCount();

    int getAPPScore();

    double getAPPPrice();
}
