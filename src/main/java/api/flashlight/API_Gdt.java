/*
 * Abstract native ad loader for two slots. Each load takes a context, an ad count and a callback.
 * The callback hears of success, of failure with an error code, or of the loaded list. A separate
 * getter returns a list of ad items.
 */
package api.flashlight;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;

import java.util.ArrayList;
import java.util.List;

public abstract class API_Gdt {
    public interface LoadAdCallBack {
        void onADLoadSuccessed();

        void onADLoadFailed(int errorCode);

        void onADLoadedList(List<API_GDT_NativeADBean> list);
    }

    public abstract ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList();

    public abstract void loadGiftApplyAD(Context context, int adCount, LoadAdCallBack mCallback);

    public abstract void loadExitSplashAD(Context context, int adCount, LoadAdCallBack callBack);
}
