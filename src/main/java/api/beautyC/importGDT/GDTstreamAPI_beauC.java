/*
 * Gives callers one shared stream-ad loader chosen at run time. getInstance creates the class
 * named in clazz reflectively and keeps it under a soft reference, abstract methods leave loading
 * and listing to that class, and NativeADCallBack carries the results back.
 */
package api.beautyC.importGDT;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GDTstreamAPI_beauC {
    /**
     * The named class needs a public no-argument constructor and must extend this type, or the
     * reflective build or the cast fails.
     */
    public static String clazz = "api.beautyC.importGDT.GDTstream_beauC";
    /**
     * Setting this false makes getInstance return null without any reflection.
     */
    public static boolean sFlagOn = true;

    // 假单例
    private static SoftReference<GDTstreamAPI_beauC> instanceRef;

    public static synchronized GDTstreamAPI_beauC getInstance() {
        if (!sFlagOn) {
            return null;
        }

        // This builds again when nothing is cached yet or when the garbage collector has cleared
        // the soft reference.
        if (instanceRef == null || instanceRef.get() == null) {
            Object object = null;

            try {
                object = Class.forName(clazz).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (object != null) {
                instanceRef = new SoftReference<GDTstreamAPI_beauC>((GDTstreamAPI_beauC) object);
                return (GDTstreamAPI_beauC) object;
            }
        }
        // Holds the live cached instance. If reflection failed, its exceptions were only printed,
        // and the result here is null.
        return instanceRef == null ? null : instanceRef.get();
    }

    public interface NativeADCallBack {
        void onADLoaded(List list);

        void onNoAD(int errorCode);

        void onADStatusChanged(Object ref);

        void onADError(Object ref, int errorCode);
    }

    public abstract ArrayList<API_GDT_NativeADBean> getnativeADDataRefStreamList();

    public abstract void loadStreamAD(Context context, String appID, String posID, int adCount, NativeADCallBack mCallback);
}
