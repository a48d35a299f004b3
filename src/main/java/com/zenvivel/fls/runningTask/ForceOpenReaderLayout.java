/*
 * Hosts a reader view obtained from a shared API instance and wires its load callbacks. The
 * constructor registers a listener and then calls onPageSelectIdle, which attaches the view once
 * and loads either a saved URL or the default start URL. The listener routes tel, wtai, sms,
 * mailto and market links into confirmation dialogs. It downloads and installs APK attachments and
 * stops a load timer when a page finishes. The saveurl field ties these together: it tracks the
 * last ordinary page, which each dialog receives as its return URL.
 */
package com.zenvivel.fls.runningTask;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import api.commonAPI.StatusReportHelper;
import api.lockscreen.RightpagenewsApi_locks;

import a.ReaderFlags;

import cn.idotools.android.base.annotation.Keep;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.a.DownloadFolder;
import com.zenvivel.fls.a.NewsPagePrefs;
import com.zenvivel.fls.c.TimeDuringHelper;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogDial;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogOther;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogSMS;
import com.zenvivel.fls.screen.rightpagebk.NewsPageTrace;
import com.zenvivel.app.AppContext;
import com.zenvivel.config.DebugFlags;
import com.zenvivel.g.ApkInstaller;
import com.zenvivel.g.ToastHelper;
import com.zenvivel.log.Logger;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

@Keep
public class ForceOpenReaderLayout extends FrameLayout {
	/**
	 * Receives every URL passed to stopLoadingUrl, including intercepted ones, unlike saveurl.
	 */
	private String currenturl="";
	public static final String tag = "X5WebView";
	/**
	 * Loaded when no saved URL is stored.
	 */
	private static String starturl = "http://toutiao.eastday.com/?qid=shandiansp";
	RightpagenewsApi_locks rightpagenewsApi_locks;

	/**
	 * Started in onPageSelectIdle and never stopped in this class.
	 */
	private TimeDuringHelper mPageDuringHelper;
	/**
	 * Measures the time until the first page finish; onFinish stops it only while its stopCount is
	 * zero.
	 */
	private TimeDuringHelper mTimeDuringHelper;

	/**
	 * Holds the last URL that was not intercepted, or the start or saved URL, so dialogs can
	 * return to the page that opened them.
	 */
	public String saveurl;

	/**
	 * Built lazily and reused by getParams.
	 */
	private FrameLayout.LayoutParams layoutParams=null;
	private Context mAppContext;

	public ForceOpenReaderLayout(Context context){
		super(context);
		// The application context is used by the debug toast in onFinish.
		mAppContext = context.getApplicationContext();
		rightpagenewsApi_locks = RightpagenewsApi_locks.getInstance();
		if (DebugFlags.DEBUG) {
			Logger.debug("X5WebView rightpagenewsApi_locks:" + rightpagenewsApi_locks);
		}
		if (DebugFlags.DEBUG) {
			Logger.debug("X5WebView hasSDK_iSDK_x5ls:" + ReaderFlags.hasX5Sdk);
		}
		NewsPageTrace.start();

		// Must be registered before onPageSelectIdle sets the first URL, so that the initial load
		// is seen by these callbacks.
		rightpagenewsApi_locks.setLoadListener(new RightpagenewsApi_locks.LoadListener() {
			@Override
			public boolean stopLoadingUrl(String url, int p)
			{
				if (DebugFlags.DEBUG) {
					Logger.debug("X5WebView url:" + url);
				}
				currenturl = url;
				HashMap<String, String> map = new HashMap<String, String> ();
				// The schema is the text before the first colon; for example, "sms:123" reports
				// "sms".
				String schema = url.substring(0, url.indexOf(":"));
				map.put("schema", schema);
				StatusReportHelper.capture("ForceOpen", "bk_req", map);
				StatusReportHelper.capture("FOR_reload");
				NewsPageTrace.request(schema, url);
				// Stays false for ordinary URLs, so only the four non-web schemes below are
				// reported as handled.
				boolean handled = false;

				// Non-web schemes are handed to a confirmation dialog instead of being loaded
				if (url.startsWith("tel:") || url.startsWith("wtai:"))
				{
					if (ReaderFlags.debug)
					{
						Log.i(tag, " url.startsWith(\"tel:\") " + "return false");
					}

					ConfirmDialogDial confirmDialogDial = new ConfirmDialogDial(AppContext.get());
					confirmDialogDial.show(url);
					// The dialog receives the page that was showing, not the intercepted link.
					confirmDialogDial.returnUrl = saveurl;
					handled = true;
				}
				else if (url.startsWith("sms:"))
				{
					if (ReaderFlags.debug)
					{
						Log.i(tag, " url.startsWith(\"sms:\") " + "return false");
					}

					ConfirmDialogSMS confirmDialogSMS = new ConfirmDialogSMS(AppContext.get());
					confirmDialogSMS.show(url);
					confirmDialogSMS.returnUrl = saveurl;
					handled = true;

				}
				else if (url.startsWith("mailto:"))
				{
					ConfirmDialogOther confirmDialogOther = new ConfirmDialogOther(AppContext.get());
					confirmDialogOther.show(url);
					confirmDialogOther.returnUrl = saveurl;
					handled = true;
				}
				else if (url.startsWith("market:"))
				{
					ConfirmDialogOther confirmDialogOther = new ConfirmDialogOther(AppContext.get());
					confirmDialogOther.show(url);
					confirmDialogOther.returnUrl = saveurl;
					handled = true;
				}
				else
				{
					// Only non-intercepted URLs update saveurl, so a dialog never returns to a tel
					// or sms link.
					saveurl = url;
				}
				return handled;
			}

			@Override
			public void onStartDownloadListener(final String url, String useragent, String contentDisposition, String mimetype, long contentLength)
			{
				// Matches ".apk" followed by a space, comma, semicolon or quote, or at the very
				// end; for example, 'attachment; filename="a.apk"' matches through ".apk\"". Other
				// downloads are ignored.
				boolean isapk = (contentDisposition.contains(".apk ")||contentDisposition.contains(".apk,")||contentDisposition.contains(".apk;")||contentDisposition.contains(".apk\"")||contentDisposition.endsWith(".apk"));
				if (isapk)
				{
					// A millisecond timestamp gives each download its own file name in
					// DownloadFolder.path.
					final String fname = DownloadFolder.path + System.currentTimeMillis() + ".apk";
					ToastHelper.show(R.string.start_download, Toast.LENGTH_SHORT);
					HttpUtils httpUtils = new HttpUtils();
					httpUtils.download(url, fname, new RequestCallBack<File>()
					{
						@Override
						public void onSuccess(ResponseInfo<File> responseInfo)
						{
							ToastHelper.show(R.string.unlock_install, Toast.LENGTH_SHORT);
							ApkInstaller.install(AppContext.get(), fname);
						}

						@Override
						public void onFailure(HttpException error, String msg)
						{
							ToastHelper.show(R.string.download_fail_please_check, Toast.LENGTH_SHORT);
							try{
								// Removes any partial file; errors during deletion are swallowed.
								new File(fname).delete();
							}catch(Exception e){

							}
						}


					});
				}
			}

			@Override
			public void onFinish(String url, int progress)
			{
				try
				{
					// The timer is stopped only when a LockService instance exists and the helper
					// has been created.
					if (LockService.getInstance() != null) {
						if (mTimeDuringHelper != null) {
							if (mTimeDuringHelper.stopCount == 0) {
								mTimeDuringHelper.stop();
								if (DebugFlags.DEBUG) {
									Toast.makeText(mAppContext, "text: 耗时" + mTimeDuringHelper.seconds + "s", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}
				catch (Exception e)
				{}
			}
		});

		onPageSelectIdle();
    }

	/**
	 * Returns true when the reader moved back in its history; false leaves back handling to the
	 * caller.
	 */
	public boolean onBackPress()
	{
		boolean wentBack = false;
		if (!rightpagenewsApi_locks.goback())
		{
			if (DebugFlags.DEBUG)Logger.debug("X5WebViewgoback false");
			wentBack = false;
		}
		else
		{
			if (DebugFlags.DEBUG)Logger.debug("X5WebViewgoback true");
			wentBack = true;
		}
		return wentBack;
	}



	/**
	 * Records the visit and starts both timers and the analytics page on every call, but builds
	 * and loads the reader view only when no child is attached yet.
	 */
	private void onPageSelectIdle()
	{
		NewsPagePrefs.recordVisit();
		mPageDuringHelper = new TimeDuringHelper().start();
		MobclickAgent.onPageStart("newspage");
		if (DebugFlags.DEBUG)Logger.debug("X5WebView   onPageSelectIdle this.getChildCount():" + this.getChildCount());
		if (this.getChildCount() == 0)
		{
			View view = rightpagenewsApi_locks.onCreateView();

			// A View can have only one parent, so the shared view is detached before addView,
			// which would otherwise throw.
			if (view.getParent() != null)
			{
				try
				{
					((ViewGroup)view.getParent()).removeView(view);
				}
				catch (Exception e)
				{}
			}

			addView(view, getParams());
			// The saved URL is used once and then cleared, so the next creation falls back to the
			// start URL.
			String url = NewsPagePrefs.getSavedUrl();
			if (TextUtils.isEmpty(url))
			{
				saveurl = starturl;
				rightpagenewsApi_locks.setUrl(starturl);
			}
			else
			{
				saveurl = url;
				rightpagenewsApi_locks.setUrl(url);
				NewsPagePrefs.saveUrl("");
			}

		}

		mTimeDuringHelper = new TimeDuringHelper().start();
	}

	/**
	 * The first call fixes the margin; a bottom margin is applied only when the stored value is
	 * positive.
	 */
	private FrameLayout.LayoutParams getParams()
	{
		if (layoutParams == null)
		{
			layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			int c = NewsPagePrefs.getBottomMargin();
			if (c > 0)
			{
				layoutParams.bottomMargin = c;
			}
		}
		return layoutParams;
	}



	/**
	 * Leaves the layout with no children, which is the state onPageSelectIdle checks before it
	 * attaches the view again.
	 */
	public void onStop() {
		this.removeAllViews();
		if (DebugFlags.DEBUG)Logger.debug("X5WebView   onStop");
	}




}
