/*
 * Lazy singleton over a page browser. getInstance builds the WebView-based implementation on the
 * first call, under the class lock, so concurrent callers share one instance. Callers set a
 * LoadListener, take the view from onCreateView and then set the url.
 */
package api.lockscreen;

import android.view.View;

/**
 * The news page's browser.
 */
public abstract class RightpagenewsApi_locks {
	private static RightpagenewsApi_locks sInstance;

	public interface LoadListener {
		/** True when the url is handled elsewhere and not loaded. */
		boolean stopLoadingUrl(String url, int progress);

		void onStartDownloadListener(String url, String useragent, String contentDisposition, String mimetype, long contentLength);

		void onFinish(String url, int progress);
	}

	public static synchronized RightpagenewsApi_locks getInstance() {
		if (sInstance == null) sInstance = new RightpagenewsWebView_locks();
		return sInstance;
	}

	public abstract void setLoadListener(LoadListener listener);

	public abstract View onCreateView();

	public abstract void setUrl(String url);

	/** Goes back in the page's history; false when there is none. */
	public abstract boolean goback();
}
