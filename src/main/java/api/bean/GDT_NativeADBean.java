/*
 * Adapts one SDK NativeADDataRef to the API_GDT_NativeADBean interface, so callers can read an
 * ad's text, image URLs, app flags, download state and price without touching the SDK type. Each
 * overridden method forwards to the wrapped reference and returns its value unchanged.
 */
package api.bean;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

public class GDT_NativeADBean implements API_GDT_NativeADBean {
    /**
     * Only the constructor sets this here, and it does no null check, so a null reference makes
     * every delegating method throw NullPointerException.
     */
    public NativeADDataRef nativeADDataRef;

    public GDT_NativeADBean(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
    }

    @Override
    public String getTitle() {
        return nativeADDataRef.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeADDataRef.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeADDataRef.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return nativeADDataRef.getImgUrl();
    }


    @Override
    public boolean isAPP() {
        return nativeADDataRef.isAPP();
    }


    @Override
    public void onExposured(View view) {
        nativeADDataRef.onExposured(view);
    }

    @Override
    public void onClicked(View view) {
        nativeADDataRef.onClicked(view);
    }

    @Override
    public int getAPPStatus() {
        return nativeADDataRef.getAPPStatus();
    }

    @Override
    public int getProgress() {
        return nativeADDataRef.getProgress();
    }

    @Override
    public long getDownloadCount() {
        return nativeADDataRef.getDownloadCount();
    }

    @Override
    public int getAPPScore() {
        return nativeADDataRef.getAPPScore();
    }

    @Override
    public double getAPPPrice() {
        return nativeADDataRef.getAPPPrice();
    }

    /**
     * The wrapped reference's own toString fills the text; a null field gives
     * GDT_NativeADBean{nativeADDataRef=null}.
     */
    @Override
    public String toString() {
        return "GDT_NativeADBean{" +
                "nativeADDataRef=" + nativeADDataRef +
                '}';
    }
}
