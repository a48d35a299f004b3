/*
 * Gives callers one shared apply-ad loader chosen at run time. getInstance builds the class named
 * in clazz by reflection and caches it behind a soft reference, subclasses do the loading and
 * listing, and results come back through NativeADCallBack.
 */
package api.beautyC.importGDT;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GDTapplyAPI_beauC {
    /**
     * Must name a subclass with a public no-argument constructor, because Class.newInstance needs
     * one and the result is cast to this type.
     */
    public static String clazz = "api.beautyC.importGDT.GDTapply_beauC";
    /**
     * When false, getInstance returns null and builds nothing, so callers must check for null.
     */
    public static boolean sFlagOn = true;

    // 假单例
    private static SoftReference<GDTapplyAPI_beauC> instanceRef;

    public static synchronized GDTapplyAPI_beauC getInstance() {
        if (!sFlagOn) {
            return null;
        }
        // A soft reference may be cleared by the garbage collector, and a new instance is then
        // built on the next call.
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
                instanceRef = new SoftReference<GDTapplyAPI_beauC>((GDTapplyAPI_beauC) object);
                return (GDTapplyAPI_beauC) object;
            }
        }
        // Returns the cached instance if it is still alive. After a failed reflective build, whose
        // exceptions are only printed, this returns null.
        return instanceRef == null ? null : instanceRef.get();
    }

    public interface NativeADCallBack {
        void onADLoaded(List list);

        void onNoAD(int errorCode);

        void onADStatusChanged(Object ref);

        void onADError(Object ref, int errorCode);
    }

    public abstract ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList();

    public abstract void loadApplyAD(Context context, String appID, String posID, int adCount, NativeADCallBack mCallback);
}
