/*
 * Loads native apply ads through the SDK NativeAD and passes every SDK event on to the caller's
 * NativeADCallBack. Each returned NativeADDataRef is wrapped in a GDT_NativeADBean and appended to
 * a static list. Because the list is static, it outlives the soft-referenced instance that
 * getInstance hands out.
 */
package api.beautyC.importGDT;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;
import api.bean.GDT_NativeADBean;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class GDTapply_beauC extends GDTapplyAPI_beauC {

    public static ArrayList<API_GDT_NativeADBean> nativeADDataRefApplyList;

    /**
     * getInstance creates this class through Class.newInstance, which calls this no-argument
     * constructor.
     */
    public GDTapply_beauC() {

    }

    @Override
    public ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList() {
        // Before any load that returns ads, this gives a new empty list, so anything added to it
        // is not kept.
        if (nativeADDataRefApplyList == null)
            return new ArrayList<>();
        return nativeADDataRefApplyList;
    }

    @Override
    public void loadApplyAD(final Context context, String appID, String posID, int adCount, final NativeADCallBack mCallback) {
        NativeAD nativeAD = new NativeAD(context, appID, posID, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef ref, int errorCode) {
                mCallback.onADError(ref, errorCode);
            }

            @Override
            public void onNoAD(int errorCode) {
                mCallback.onNoAD(errorCode);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ref) {
                mCallback.onADStatusChanged(ref);
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // Each non-empty load appends and nothing here clears the list, so two loads of 3
                // ads leave 6 beans.
                if (list != null && !list.isEmpty()) {
                    if (nativeADDataRefApplyList == null)
                        nativeADDataRefApplyList = new ArrayList<>();
                    for (NativeADDataRef tmp : list) {
                        nativeADDataRefApplyList.add(new GDT_NativeADBean(tmp));
                    }
                }
                // The caller gets the raw SDK list, not the wrapped beans, and is called even when
                // that list is null or empty.
                mCallback.onADLoaded(list);
            }
        });
        // A count of zero or below falls back to 3, so passing 0 requests 3 ads.
        if (adCount <= 0)
            adCount = 3;
        nativeAD.loadAD(adCount);
    }
}
