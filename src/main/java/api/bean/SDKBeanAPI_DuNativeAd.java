/*
 * Declares a native ad object and the listener it reports to. The listener has three callbacks:
 * onAdLoaded, onError with a code and message, and onClick. Each hands the ad back, so one
 * listener can serve several ads. Besides init, loading and view registration, the ad exposes its
 * texts, image urls, rating and call-to-action label.
 */
package api.bean;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface SDKBeanAPI_DuNativeAd {
    interface DuAdListenerAPI {
        void onError(SDKBeanAPI_DuNativeAd ad, int code, String msg);

        void onAdLoaded(SDKBeanAPI_DuNativeAd ad);

        void onClick(SDKBeanAPI_DuNativeAd ad);
    }

    void init(Context context, int pid);

    void init(Context context, int pid, int cacheSize);

    void setMobulaAdListener(DuAdListenerAPI listener);

    void fill();

    void registerViewForInteraction(View view);

    void registerViewForInteraction(View view, List views);

    boolean isAdLoaded();

    void unregisterView();

    void load();

    void destory();

    void clearCache();

    String getTitle();

    String getShortDesc();

    String getIconUrl();

    String getImageUrl();

    float getRatings();

    String getCallToAction();

    void setNull();
}
