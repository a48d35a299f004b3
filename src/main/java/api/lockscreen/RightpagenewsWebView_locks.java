/*
 * Implements the browser with one WebView, created on the first onCreateView and returned again
 * afterwards, so the page and its history survive the view being taken again. Navigation,
 * page-finished and download events go to the listener field, which is read when each event
 * happens, so a listener set later still gets them. With no listener, links load in the WebView
 * itself.
 */
package api.lockscreen;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvivel.app.AppContext;

/**
 * The news page's browser on the system WebView.
 */
class RightpagenewsWebView_locks extends RightpagenewsApi_locks {
	private WebView webView;
	private LoadListener listener;

	@Override
	public void setLoadListener(LoadListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView() {
		if (webView == null) {
			webView = new WebView(AppContext.get());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return listener != null && listener.stopLoadingUrl(url, view.getProgress());
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (listener != null) listener.onFinish(url, view.getProgress());
				}
			});
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					if (listener != null) listener.onStartDownloadListener(url, userAgent, contentDisposition, mimetype, contentLength);
				}
			});
		}
		return webView;
	}

	@Override
	public void setUrl(String url) {
		// Needs onCreateView first, because webView exists only after it.
		webView.loadUrl(url);
	}

	@Override
	public boolean goback() {
		if (webView == null || !webView.canGoBack()) return false;
		webView.goBack();
		return true;
	}
}
