/*
 * Loads native ads for a lock-screen placement. The app id is chosen from flag, and the position
 * id from type and flag together. Each returned ad is wrapped in a GDT_NativeADBean and appended
 * to a list field that persists across loads, then the caller is told it succeeded. Only a
 * non-empty batch produces any callback.
 */
package api.lockscreen.importGDT;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;
import api.bean.GDT_NativeADBean;
import api.lockscreen.GdtApi_locks;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class Gdt_lockscreen extends GdtApi_locks {

	public ArrayList<API_GDT_NativeADBean> nativeADDataRefApplyList;
	@Override
	public ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList() {
		return nativeADDataRefApplyList == null ? new ArrayList<API_GDT_NativeADBean>() : nativeADDataRefApplyList;
	}

	@Override
	public void loadWordAD(Context context, int adCount, final LoadAdCallBack callBack, char flag, char type) {

		String APPID = null;
		String NativePosID_ID = null;

		// Only 'f' and 'i' set an app id. Any other flag leaves APPID null when it is passed to
		// NativeAD.
		switch (flag) {
			case 'f':
				APPID = "YOUR_LOCKSCREEN_F_GDT_APP_ID";
				break;
			case 'i':
				APPID = "YOUR_LOCKSCREEN_I_GDT_APP_ID";
				break;
		}

		// Only type 'C' sets a position id. Other types leave NativePosID_ID null.
		switch (type) {
			case 'C':
				switch (flag) {
					case 'f':
						NativePosID_ID = "YOUR_LOCKSCREEN_F_POS_ID";
						break;
					case 'i':
						NativePosID_ID = "YOUR_LOCKSCREEN_I_POS_ID";
						break;

				}
				break;
		}

		NativeAD nativeAD = new NativeAD(context, APPID, NativePosID_ID, new NativeAD.NativeAdListener() {
			@Override
			public void onADLoaded(List<NativeADDataRef> list) {
				// An empty batch returns without calling callBack, so the caller gets no signal
				// either way.
				if (list == null || list.isEmpty()) {
					//空数据处理
					return;
				}

				if (nativeADDataRefApplyList == null) {
					nativeADDataRefApplyList = new ArrayList<>();
				}
				for (NativeADDataRef nativeADDataRef : list) {
					nativeADDataRefApplyList.add(new GDT_NativeADBean(nativeADDataRef));
				}

				callBack.onADLoadSuccessed();

			}

			// No-ad, status and error events are not passed on to the caller.
			@Override
			public void onNoAD(int errorCode) {

			}

			@Override
			public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

			}

			@Override
			public void onADError(NativeADDataRef nativeADDataRef, int errorCode) {

			}
		});
		//设置一次拉取的广告数目
		nativeAD.loadAD(adCount);
	}
}
