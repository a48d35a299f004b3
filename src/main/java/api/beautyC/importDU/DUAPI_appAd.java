/*
 * Abstract ad source set up with an id and placement; loadAdItem takes a listener and returns an
 * ad object.
 */
package api.beautyC.importDU;

import api.bean.SDKBeanAPI_DuNativeAd;

public abstract class DUAPI_appAd {
    @Deprecated
    public abstract void init();

    public abstract void init(String fbId, int pid);

    public abstract SDKBeanAPI_DuNativeAd loadAdItem(SDKBeanAPI_DuNativeAd.DuAdListenerAPI listenerAPI);
}
