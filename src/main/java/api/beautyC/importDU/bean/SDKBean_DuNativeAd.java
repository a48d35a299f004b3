/*
 * Implements SDKBeanAPI_DuNativeAd by forwarding each call to the public nativeAd field, an
 * instance of e, and returning its results unchanged. nativeAd must be set before any other method
 * is called, either by one of the init methods or by direct assignment as DU_appAd.loadAdItem
 * does. After setNull, every forwarding method throws NullPointerException until init runs again.
 */
package api.beautyC.importDU.bean;

import android.content.Context;
import android.view.View;

import api.bean.SDKBeanAPI_DuNativeAd;

import com.duapps.ad.a_2;
import com.duapps.ad.c;
import com.duapps.ad.e;

import java.util.List;

public class SDKBean_DuNativeAd implements SDKBeanAPI_DuNativeAd {
    /**
     * Public so that a caller can wrap an existing e without calling init.
     */
    public e nativeAd;

    @Override
    public void init(Context context, int pid) {
        nativeAd = new e(context, pid);
    }

    @Override
    public void init(Context context, int pid, int cacheSize) {
        // The three-argument form passes cacheSize through; DU_appAd always uses 1.
        nativeAd = new e(context, pid, cacheSize);
    }

    @Override
    public void setMobulaAdListener(final DuAdListenerAPI listener) {
        nativeAd.a(new c() {
            @Override
            public void onError(e ad, a_2 error) {
                // Each event builds a new wrapper around the ad it receives, so the listener never
                // gets this same instance back.
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                listener.onError(item, error.a(), error.b());
            }

            @Override
            public void onAdLoaded(e ad) {
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                listener.onAdLoaded(item);
            }

            @Override
            public void onClick(e ad) {
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                listener.onClick(item);
            }
        });
    }

    @Override
    public void fill() {
        nativeAd.a();
    }

    @Override
    public void registerViewForInteraction(View view) {
        nativeAd.a(view);
    }

    @Override
    public void registerViewForInteraction(View view, List views) {
        nativeAd.a(view, views);
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd.b();
    }

    @Override
    public void unregisterView() {
        nativeAd.c();
    }

    @Override
    public void load() {
        nativeAd.d();
    }

    @Override
    public void destory() {
        // Calls e(), the same method DU_appAd.fillNativeAd calls right after a().
        nativeAd.e();
    }

    @Override
    public void clearCache() {
        nativeAd.f();
    }

    @Override
    public String getTitle() {
        return nativeAd.g();
    }

    @Override
    public String getShortDesc() {
        return nativeAd.h();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.i();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.j();
    }

    @Override
    public float getRatings() {
        return nativeAd.k();
    }

    @Override
    public String getCallToAction() {
        return nativeAd.l();
    }

    @Override
    public void setNull() {
        // Drops the reference; any forwarding call after this throws NullPointerException.
        nativeAd = null;
    }
}
