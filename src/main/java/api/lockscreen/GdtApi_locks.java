/*
 * Abstract loader of word ads taking a count, a callback and two char selectors. The callback
 * carries no data, so the items can only be read through the list getter.
 */
package api.lockscreen;

import android.content.Context;

import api.bean.API_GDT_NativeADBean;

import java.util.ArrayList;

public abstract class GdtApi_locks {
	public interface LoadAdCallBack {
		void onADLoadSuccessed();
	}

	public abstract ArrayList<API_GDT_NativeADBean> getnativeADDataRefapplyList();

	public abstract void loadWordAD(Context context, int adCount, LoadAdCallBack callBack, char flag, char type);
}
