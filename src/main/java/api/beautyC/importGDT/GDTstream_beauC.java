/*
 * Loads native stream ads through the SDK NativeAD and relays each SDK event to the caller's
 * NativeADCallBack. Loaded refs are wrapped as GDT_NativeADBean and kept in a static list that
 * getnativeADDataRefStreamList exposes. When DebugFlags.debugLog is on, each step also writes an
 * info line under the tag iSDK.
 */
package api.beautyC.importGDT;

import config.DebugFlags;

import android.content.Context;
import android.util.Log;

import api.bean.API_GDT_NativeADBean;
import api.bean.GDT_NativeADBean;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class GDTstream_beauC extends GDTstreamAPI_beauC {

    /**
     * Static, so the stored ads survive when the soft-referenced instance from getInstance is
     * collected and rebuilt.
     */
    public static ArrayList<API_GDT_NativeADBean> nativeADDataRefStreamList;

    /**
     * Class.newInstance in getInstance depends on this public no-argument constructor.
     */
    public GDTstream_beauC() {

    }

    @Override
    public ArrayList<API_GDT_NativeADBean> getnativeADDataRefStreamList() {
        // If no load has stored ads yet, this gives a fresh empty list that is not kept, so
        // additions to it are lost.
        if (nativeADDataRefStreamList == null)
            return new ArrayList<>();

        return nativeADDataRefStreamList;
    }

    @Override
    public void loadStreamAD(final Context context, String appID, String posID, int adCount, final NativeADCallBack mCallback) {
        if (DebugFlags.debugLog) {
            Log.i("iSDK", "iSDK_Constance.hasSDK_GDT" + DebugFlags.testMode);
            // This logging call runs getInstance, which can build a new instance if the soft
            // reference has been cleared.
            Log.i("iSDK", "GDTstreamAPI_beauC.getInstance():" + GDTstreamAPI_beauC.getInstance());
        }
        NativeAD nativeAD = new NativeAD(context, appID, posID, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef ref, int errorCode) {
                if (DebugFlags.debugLog)
                    Log.i("iSDK", "onADError");
                mCallback.onADError(ref, errorCode);
            }

            @Override
            public void onNoAD(int errorCode) {
                if (DebugFlags.debugLog)
                    Log.i("iSDK", "onNoAD");
                mCallback.onNoAD(errorCode);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ref) {
                if (DebugFlags.debugLog)
                    Log.i("iSDK", "onADStatusChanged");
                mCallback.onADStatusChanged(ref);
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (DebugFlags.debugLog)
                    Log.i("iSDK", "onADLoaded");
                // Appends without clearing, so earlier loads stay: 3 ads, then 2 more, leave 5
                // beans.
                if (list != null && !list.isEmpty()) {
                    if (nativeADDataRefStreamList == null)
                        nativeADDataRefStreamList = new ArrayList<>();
                    for (NativeADDataRef tmp : list) {
                        nativeADDataRefStreamList.add(new GDT_NativeADBean(tmp));
                    }
                }
                // Passes the caller the SDK's own list, not the wrapped beans, even when that list
                // is null or empty.
                mCallback.onADLoaded(list);
            }
        });
        // Counts of zero or below become 3; for example, -1 requests 3 ads.
        if (adCount <= 0)
            adCount = 3;
        nativeAD.loadAD(adCount);
    }
}
