/*
 * Loads native ads for two fixed placements, a gift list and an exit splash, using the constant
 * app and position IDs below. Gift ads are wrapped and appended to an instance list, only a
 * success signal is sent, and callers read the ads afterwards through getnativeADDataRefapplyList.
 * Exit-splash ads are wrapped into a fresh list that goes straight to the callback. For both
 * placements, SDK errors and no-ad results reach onADLoadFailed with the SDK error code, and
 * status changes are ignored.
 */
package api.flashlight;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;
import api.bean.GDT_NativeADBean;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class Gdt_flashlight extends API_Gdt {
    public static final String NativePosID_GiftID = "YOUR_FLASHLIGHT_GDT_GIFT_POS_ID";
    public static final String NativePosID_ExitSplashID = "YOUR_FLASHLIGHT_GDT_EXIT_SPLASH_POS_ID";
    public static final String APPID = "YOUR_FLASHLIGHT_GDT_APP_ID";

    /**
     * This is an instance field, unlike the static lists in the beautyC loaders, so gift ads
     * loaded on one Gdt_flashlight are not visible from another.
     */
    public ArrayList<API_GDT_NativeADBean> nativeADDataRefApplyList;

    @Override
    public ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList() {
        // Until a gift load returns ads, callers get a new empty list that is not stored here.
        if (nativeADDataRefApplyList == null)
            return new ArrayList<>();

        return nativeADDataRefApplyList;
    }

    @Override
    public void loadGiftApplyAD(final Context context, int adCount, final LoadAdCallBack mCallback) {
        NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_GiftID, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef ref, int errorCode) {
                // An error on a single ad ref is treated the same as a failed load; only the error
                // code is passed on.
                mCallback.onADLoadFailed(errorCode);
            }

            @Override
            public void onNoAD(int errorCode) {
                mCallback.onADLoadFailed(errorCode);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ref) {
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list != null && !list.isEmpty()) {
                    if (nativeADDataRefApplyList == null)
                        nativeADDataRefApplyList = new ArrayList<>();
                    for (NativeADDataRef tmp : list) {
                        nativeADDataRefApplyList.add(new GDT_NativeADBean(tmp));
                    }
                }
                // Reports success even when the SDK list is null or empty, so the caller may find
                // no new entries.
                mCallback.onADLoadSuccessed();
            }
        });
        // adCount goes to the SDK unchanged, with no default count applied.
        nativeAD.loadAD(adCount);
    }

    @Override
    public void loadExitSplashAD(Context context, int adCount, final LoadAdCallBack callBack) {
        NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_ExitSplashID, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef ref, int errorCode) {
                callBack.onADLoadFailed(errorCode);
            }

            @Override
            public void onNoAD(int errorCode) {
                callBack.onADLoadFailed(errorCode);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ref) {
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // A new list is built for each load, so exit-splash results never mix with gift
                // ads or with earlier loads.
                ArrayList<API_GDT_NativeADBean> beanList = new ArrayList<>();
                for (NativeADDataRef tmp : list) {
                    beanList.add(new GDT_NativeADBean(tmp));
                }
                callBack.onADLoadedList(beanList);
            }
        });
        nativeAD.loadAD(adCount);
    }
}
