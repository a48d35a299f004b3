/*
 * Has the same two typed slots and getter as the flashlight loader, plus a third slot,
 * loadTuijianAD. Its NativeADCallBack receives a raw list, a no-ad error code or a status-change
 * object instead of typed ad items.
 */
package api.folderbox;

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

	public interface NativeADCallBack {
		void onADLoaded(List list);

		void onNoAD(int errorCode);

		void onADStatusChanged(Object ref);
	}

	public abstract ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList();

	public abstract void loadGiftApplyAD(Context context, int adCount, LoadAdCallBack mCallback);

	public abstract void loadExitSplashAD(Context context, int adCount, LoadAdCallBack callBack);

	public abstract void loadTuijianAD(Context context, int adCount, NativeADCallBack callBack);
}
