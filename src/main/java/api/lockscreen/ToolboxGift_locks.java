/*
 * Provides lock-screen gifts. init stores the caller's context, package and code, which getData
 * then uses to build a Volley GET request. From the response, only the entry whose code matches
 * the caller's is passed to the callback. getGift creates a GIF view, and loadGift starts an
 * asynchronous download of the entry's icon into it. init must therefore run before getData.
 */
package api.lockscreen;

import appconfig.AppFlags;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenvivel.app.AppContext;
import com.zenvivel.config.DebugConfig;
import com.zenvivel.log.Logger;
import com.idotools.two.box.DownloadGifViewUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ToolboxGift_locks extends ToolboxGiftAPI_locks {

	private static final String TAG = "GiftManager Info ";

	private Context context;

	private String pkg;

	private String code;
	/**
	 * 网络请求队列
	 */
	private RequestQueue queue;

	public String url = "http://config.example:3001/server/dacon?packageName=";

	@Override
	public void init(Context context, String pkg, String code) {
		this.context = context;
		this.pkg = pkg;
		this.code = code;
	}

	@Override
	public View getGift(Object data) {
		// 创建Gif展示的View
		return new GifImageView(AppContext.get());
	}

	@Override
	public void loadGift(View view, Object data) {
		// data must be a BoxTwoBean and view the GifImageView from getGift, or these casts throw
		// ClassCastException.
		DownloadGifViewUtils downloadGifViewUtils = new DownloadGifViewUtils(((BoxTwoBean) data).iconPath, (GifImageView) view, AppContext.get());
		if (AppFlags.debugLog)
			Log.i(TAG, "iconPath:" + ((BoxTwoBean) data).iconPath);
		// 开启异步任务
		downloadGifViewUtils.execute();
	}

	@Override
	public void getData(final Callback callback) {
		getDataBean(new Response.Listener<String>() {
			@Override
			public void onResponse(String arsenal_data) {
				if (DebugConfig.logEnabled) {
					Logger.debug("--" + arsenal_data);
				}
				List<BoxTwoBean> list = null;
				try {
					// If parsing fails, list stays null and no callback follows.
					list = ToolboxGiftAPI_locks.parseJson(arsenal_data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				//只保存与调用方相同的code
				BoxTwoBean data = null;
				if (list != null) {
					// If several entries match, the last one wins.
					for (BoxTwoBean bean : list) {
						if (bean.code.equals(code))
							data = bean;
					}
				}
				// The callback runs only when a matching entry was found. No match and parse
				// failures end silently.
				if (data != null)
					//回调
					callback.success(data, arsenal_data);
			}
		}, new Response.ErrorListener() {
			// Request failures stop here, so the caller's callback is never invoked.
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
	}

	/**
	 * 联网
	 */
	private void getDataBean(Response.Listener<String> listener,
	                         Response.ErrorListener errorListener) {
		// 创建请求队列 once; later calls reuse it and its dispatcher threads
		if (queue == null)
			queue = Volley.newRequestQueue(context);
		//创建请求对象
		String url_data = url + pkg;
		// With pkg "a.b" and code "x", url_data becomes url followed by "a.b&wzCode=x". An empty
		// or null code adds no parameter.
		if (!TextUtils.isEmpty(code))
			url_data += "&wzCode=" + code;
		StringRequest request = new StringRequest(url_data, listener, errorListener);
		// 将请求添加到队列
		queue.add(request);
	}
}
