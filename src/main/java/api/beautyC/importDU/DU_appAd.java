/*
 * Builds a JSON configuration from the static placement values, passes it with the application
 * context to a_2.a, then creates an e for DU_PID and calls its a() and e(). init(String, int)
 * overwrites the shared static values first, so both the configuration and every later ad use
 * them; the no-argument init uses whatever values are already set. loadAdItem creates a fresh e,
 * wraps it in an SDKBean_DuNativeAd, attaches a listener that forwards each callback to the
 * caller, then calls d(). The static fields are shared by all instances.
 */
package api.beautyC.importDU;

import com.zenvivel.app.AppContext;

import api.bean.SDKBeanAPI_DuNativeAd;
import api.beautyC.importDU.bean.SDKBean_DuNativeAd;

import com.duapps.ad.c;
import com.duapps.ad.e;

import org.json.JSONArray;
import org.json.JSONObject;

public class DU_appAd extends DUAPI_appAd {
    private static final String KEY_PID = "pid";
    /**
     * VALUE_PID and DU_PID hold the same id as a string and as an int; init(String, int) keeps
     * them in step, but assigning one public field directly does not update the other.
     */
    public static String VALUE_PID = "10761";
    private static final String KEY_FBID = "fbids";
    public static String VALUE_FBID = "YOUR_FB_PLACEMENT_ID";
    public static int DU_PID = 10761;

    /**
     * Passed as the third constructor argument to every e created in this class.
     */
    private static final int CACHESZIE = 1;
    private static final String KEY_NATVIVE = "native";
    private static final String KEY_OFFERWALL = "offerwall";

    /**
     * @deprecated 初始化之前 先用init(String fbId, int pid);
     */
    @Override
    @Deprecated
    public void init() {
        String configJSON = getConfigJSON();
        com.duapps.ad.base.a_2.a(AppContext.get(), configJSON);
        fillNativeAd();
    }

    @Override
    public void init(String fbId, int pid) {
        // The statics must be assigned before getConfigJSON, which reads VALUE_PID and VALUE_FBID,
        // and before fillNativeAd, which reads DU_PID.
        VALUE_FBID = fbId;
        DU_PID = pid;
        VALUE_PID = String.valueOf(pid);

        String configJSON = getConfigJSON();
        com.duapps.ad.base.a_2.a(AppContext.get(), configJSON);
        fillNativeAd();
    }


    private void fillNativeAd() {
        final e nativeAd = new e(AppContext.get(), DU_PID, CACHESZIE);
        nativeAd.a();
        nativeAd.e();
    }

    /**
     * Produces {"native":[{"pid":P,"fbids":[F]}],"offerwall":[{"pid":P,"fbids":F}]}, so native
     * wraps the id in an array while offerwall stores it as a plain string; with pid 10761 both
     * entries hold "pid":"10761" as a string.
     */
    private String getConfigJSON() {
        JSONObject config = new JSONObject();
        // native
        JSONArray nativeArray = new JSONArray();
        try {
            JSONObject nativeObject = new JSONObject();
            nativeObject.put(KEY_PID, VALUE_PID);
            JSONArray fbidArray = new JSONArray();
            fbidArray.put(VALUE_FBID);
            nativeObject.put(KEY_FBID, fbidArray);
            nativeArray.put(nativeObject);
            config.put(KEY_NATVIVE, nativeArray);
            // offerwall
            JSONArray offerwallArray = new JSONArray();
            JSONObject offerwallObject = new JSONObject();
            offerwallObject.put(KEY_PID, VALUE_PID);
            offerwallObject.put(KEY_FBID, VALUE_FBID);
            offerwallArray.put(offerwallObject);
            config.put(KEY_OFFERWALL, offerwallArray);
        } catch (Exception E) {
            E.printStackTrace();
        }

        return config.toString();
    }


    @Override
    public SDKBeanAPI_DuNativeAd loadAdItem(final SDKBeanAPI_DuNativeAd.DuAdListenerAPI listenerAPI) {
        final SDKBean_DuNativeAd sdkbean = new SDKBean_DuNativeAd();
        // Each call builds its own e, so separate calls never share an ad instance.
        final e nativeAd = new e(AppContext.get(), DU_PID, CACHESZIE);
        sdkbean.nativeAd = nativeAd;
        nativeAd.a(new c() {
            @Override
            public void onError(e ad, com.duapps.ad.a_2 error) {
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                // A null error is forwarded as code 0 with a null message instead of being
                // dereferenced.
                if (error != null)
                    listenerAPI.onError(item, error.a(), error.b());
                else
                    listenerAPI.onError(item, 0, null);
            }

            @Override
            public void onAdLoaded(e ad) {
                // Every callback wraps the ad it receives in a new bean, so the listener gets a
                // different wrapper object than the one this method returns.
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                listenerAPI.onAdLoaded(item);
            }

            @Override
            public void onClick(e ad) {
                SDKBean_DuNativeAd item = new SDKBean_DuNativeAd();
                item.nativeAd = ad;
                listenerAPI.onClick(item);
            }
        });
        // The listener is attached before d() is called, so any callback raised during d() already
        // has a listener to reach.
        nativeAd.d();
        return sdkbean;
    }
}
