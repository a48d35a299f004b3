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

import cn.idotools.android.base.annotation.Keep;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.c.n;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogDial;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogOther;
import com.zenvivel.fls.screen.rightpagebk.ConfirmDialogSMS;
import com.zenvivel.g.aa;
import com.zenvivel.g.x;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

@Keep
public class ForceOpenReaderLayout extends FrameLayout {
	private String currenturl="";
	public static final String tag = "X5WebView";
	private static String starturl = "http://toutiao.eastday.com/?qid=shandiansp";
	RightpagenewsApi_locks rightpagenewsApi_locks;

	private n mPageDuringHelper;
	private n mTimeDuringHelper;

	public String saveurl;

	private FrameLayout.LayoutParams layoutParams=null;
	private Context mAppContext;

	public ForceOpenReaderLayout(Context context){
		super(context);
		mAppContext = context.getApplicationContext();
		rightpagenewsApi_locks = RightpagenewsApi_locks.getInstance();
		if (com.zenvivel.b.a_2.a) {
			com.zenvivel.d.b.a("X5WebView rightpagenewsApi_locks:" + rightpagenewsApi_locks);
		}
		if (com.zenvivel.b.a_2.a) {
			com.zenvivel.d.b.a("X5WebView hasSDK_iSDK_x5ls:" + a.a_2.k);
		}
		com.zenvivel.fls.screen.rightpagebk.a_2.a();

		rightpagenewsApi_locks.setLoadListener(new RightpagenewsApi_locks.LoadListener() {
			@Override
			public boolean stopLoadingUrl(String url, int p)
			{
				if (com.zenvivel.b.a_2.a) {
					com.zenvivel.d.b.a("X5WebView url:" + url);
				}
				currenturl = url;
				HashMap<String, String> map = new HashMap<String, String> ();
				String schema = url.substring(0, url.indexOf(":"));
				map.put("schema", schema);
				StatusReportHelper.capture("ForceOpen", "bk_req", map);
				StatusReportHelper.capture("FOR_reload");
				com.zenvivel.fls.screen.rightpagebk.a_2.a(schema, url);
				boolean rf = false;
				int len = url.length();

				// Non-web schemes are handed to a confirmation dialog instead of being loaded
				if (url.startsWith("tel:") || url.startsWith("wtai:"))
				{
					if (a.a_2.a)
					{
						Log.i(tag, " url.startsWith(\"tel:\") " + "return false");
					}

					ConfirmDialogDial confirmDialogDial = new ConfirmDialogDial(aa.b());
					confirmDialogDial.a(url);
					confirmDialogDial.a = saveurl;
					rf = true;
				}
				else if (url.startsWith("sms:"))
				{
					if (a.a_2.a)
					{
						Log.i(tag, " url.startsWith(\"sms:\") " + "return false");
					}

					ConfirmDialogSMS confirmDialogDial = new ConfirmDialogSMS(aa.b());
					confirmDialogDial.a(url);
					confirmDialogDial.a = saveurl;
					rf = true;

				}
				else if (url.startsWith("mailto:"))
				{
					ConfirmDialogOther confirmDialogDial = new ConfirmDialogOther(aa.b());
					confirmDialogDial.a(url);
					confirmDialogDial.a = saveurl;
					rf = true;
				}
				else if (url.startsWith("market:"))
				{
					ConfirmDialogOther confirmDialogDial = new ConfirmDialogOther(aa.b());
					confirmDialogDial.a(url);
					confirmDialogDial.a = saveurl;
					rf = true;
				}
				else
				{
					saveurl = url;
				}
				return rf;
			}

			@Override
			public void onStartDownloadListener(final String url, String useragent, String contentDisposition, String mimetype, long contentLength)
			{
				boolean isapk = (contentDisposition.contains(".apk ")||contentDisposition.contains(".apk,")||contentDisposition.contains(".apk;")||contentDisposition.contains(".apk\"")||contentDisposition.endsWith(".apk"));
				if (isapk)
				{
					final String fname = com.zenvivel.fls.a.b.c + System.currentTimeMillis() + ".apk";
					x.a(R.string.start_download, Toast.LENGTH_SHORT);
					HttpUtils httpUtils = new HttpUtils();
					httpUtils.download(url, fname, new RequestCallBack<File>()
					{
						@Override
						public void onSuccess(ResponseInfo<File> p1)
						{
							x.a(R.string.unlock_install, Toast.LENGTH_SHORT);
							com.zenvivel.g.n.a(aa.b(), fname);
						}

						@Override
						public void onFailure(HttpException p1, String p2)
						{
							x.a(R.string.download_fail_please_check, Toast.LENGTH_SHORT);
							try{
								new File(fname).delete();
							}catch(Exception e){

							}
						}


					});
				}
			}

			@Override
			public void onFinish(String p1, int p2)
			{
				try
				{
					if (LockService.getInstance() != null) {
						if (mTimeDuringHelper != null) {
							if (mTimeDuringHelper.c == 0) {
								mTimeDuringHelper.b();
								if (com.zenvivel.b.a_2.a) {
									Toast.makeText(mAppContext, "text: 耗时" + mTimeDuringHelper.a + "s", Toast.LENGTH_SHORT).show();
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

	public boolean onBackPress()
	{
		boolean rf = false;
		if (!rightpagenewsApi_locks.goback())
		{
			if (com.zenvivel.b.a_2.a)com.zenvivel.d.b.a("X5WebViewgoback false");
			rf = false;
		}
		else
		{
			if (com.zenvivel.b.a_2.a)com.zenvivel.d.b.a("X5WebViewgoback true");
			rf = true;
		}
		return rf;
	}



	private void onPageSelectIdle()
	{
		{
			com.zenvivel.fls.a.a_2.f();
			mPageDuringHelper = new n().a();
			MobclickAgent.onPageStart("newspage");
			if (com.zenvivel.b.a_2.a)com.zenvivel.d.b.a("X5WebView   onPageSelectIdle this.getChildCount():" + this.getChildCount());
			if (this.getChildCount() == 0)
			{
				View view = rightpagenewsApi_locks.onCreateView();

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
				String url = com.zenvivel.fls.a.a_2.d();
				if (TextUtils.isEmpty(url))
				{
					saveurl = starturl;
					rightpagenewsApi_locks.setUrl(starturl);
				}
				else
				{
					saveurl = url;
					rightpagenewsApi_locks.setUrl(url);
					com.zenvivel.fls.a.a_2.a("");
				}

			}

			mTimeDuringHelper = new n().a();
		}
	}

	private FrameLayout.LayoutParams getParams()
	{
		if (layoutParams == null)
		{
			layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			int c = com.zenvivel.fls.a.a_2.c();
			if (c > 0)
			{
				layoutParams.bottomMargin = c;
			}
		}
		return layoutParams;
	}



	public void onStop() {
		{
			this.removeAllViews();
		}
		if (com.zenvivel.b.a_2.a)com.zenvivel.d.b.a("X5WebView   onStop");
	}




}
