/*
 * Loads native ads from the ad SDK for three placements (gift, recommendation and exit splash),
 * all under one app id, and wraps each returned ad reference in a GDT_NativeADBean. The gift load
 * adds its beans to a list field that getnativeADDataRefapplyList exposes, then reports success
 * with no payload. The exit-splash and recommendation loads instead pass a fresh list straight to
 * the caller's callback. Each load builds a new NativeAD with its own listener and then asks it
 * for adCount ads, so results arrive later through that listener.
 */
package api.folderbox;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;
import api.bean.GDT_NativeADBean;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class Gdt_folderbox extends API_Gdt {
	
	public static final String APPID = "YOUR_FOLDERBOX_GDT_APP_ID";
	public static final String NativePosID_GiftID = "YOUR_FOLDERBOX_GIFT_POS_ID";
	public static final String NativePosID_TuiJian = "YOUR_FOLDERBOX_TUIJIAN_POS_ID";
	public static final String NativePosID_ExitSplashID = "YOUR_FOLDERBOX_EXIT_SPLASH_POS_ID";
	
	public ArrayList<API_GDT_NativeADBean> nativeADDataRefApplyList;
	
	@Override
	public ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList() {
		// Before the first non-empty gift batch, callers get a new empty list each time, and
		// nothing they add to it is kept.
		return nativeADDataRefApplyList == null ? new ArrayList<API_GDT_NativeADBean>() : nativeADDataRefApplyList;
	}

	@Override
	public void loadGiftApplyAD(Context context, int adCount, final LoadAdCallBack mCallback) {
		NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_GiftID, new NativeAD.NativeAdListener() {
			
			@Override
			public void onNoAD(int errorCode) {
				mCallback.onADLoadFailed(errorCode);
			}
			
			@Override
			public void onADStatusChanged(NativeADDataRef ref) {
				
			}
			
			@Override
			public void onADLoaded(List<NativeADDataRef> list) {
				//在此处理展示或缓存广告
				if(list != null && !list.isEmpty()) {
					// The list is created only on the first non-empty batch. Later gift loads
					// append to it, so ads from earlier calls stay in it.
					if(nativeADDataRefApplyList == null) {
						nativeADDataRefApplyList =  new ArrayList<API_GDT_NativeADBean>();
					}
					for (NativeADDataRef nativeADDataRef : list) {
						nativeADDataRefApplyList.add(new GDT_NativeADBean(nativeADDataRef));
					}
				}
				// Success is reported even when the batch was null or empty, so callers must check
				// the list size themselves.
				mCallback.onADLoadSuccessed();
			}
			
			@Override
			public void onADError(NativeADDataRef ref, int error) {
				// onADError and onNoAD both reach the callback as a failure.
				mCallback.onADLoadFailed(error);
			}
		});
		nativeAD.loadAD(adCount);
	}
	
	@Override
	public void loadExitSplashAD(Context context, int adCount, final LoadAdCallBack callBack) {
		NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_ExitSplashID, new NativeAD.NativeAdListener() {
			@Override
			public void onADLoaded(List<NativeADDataRef> list) {
				// Each exit-splash batch gets its own list, and the shared field is not touched.
				ArrayList beanList = new ArrayList();
				for(NativeADDataRef nativeADDataRef: list) {
					beanList.add(new GDT_NativeADBean(nativeADDataRef));
				}
				callBack.onADLoadedList(beanList);
			}

			@Override
			public void onNoAD(int errorCode) {
				callBack.onADLoadFailed(errorCode);
			}
			
			@Override
			public void onADStatusChanged(NativeADDataRef ref) {
				
			}
			
			@Override
			public void onADError(NativeADDataRef ref, int errorCode) {
				callBack.onADLoadFailed(errorCode);
			}
		});
		nativeAD.loadAD(adCount);
	}

	@Override
	public void loadTuijianAD(Context context, int adCount, final NativeADCallBack callBack) {
		NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_TuiJian, new NativeAD.NativeAdListener() {
			@Override
			public void onADLoaded(List<NativeADDataRef> list) {
				// Recommendation results are likewise built into a new list per batch rather than
				// stored on the instance.
				ArrayList beanList = new ArrayList();
				for(NativeADDataRef nativeADDataRef: list) {
					beanList.add(new GDT_NativeADBean(nativeADDataRef));
				}
				// No-ad and status changes are forwarded to the caller's own methods here.
				callBack.onADLoaded(beanList);
			}

			@Override
			public void onNoAD(int errorCode) {
				callBack.onNoAD(errorCode);
			}
			
			@Override
			public void onADStatusChanged(NativeADDataRef ref) {
				callBack.onADStatusChanged(ref);
			}
			
			// Errors for this placement are not passed on to the caller.
			@Override
			public void onADError(NativeADDataRef ref, int errorCode) {
				
			}
		});
		nativeAD.loadAD(adCount);
	}
	
}
