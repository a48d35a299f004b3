// Small replacement for xUtils' HttpUtils: download a URL to a file on a background thread, with progress and resume.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
		return download(url, target, false, callBack);
	}

	/** With autoResume, a partial target is continued where the server takes a range. */
	public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
			final RequestCallBack<File> callBack) {
		final HttpHandler<File> task = new HttpHandler<File>();
		// Unlike xUtils, whose download calls the callback's onStart before the request begins,
		// this stub never calls onStart; it only posts onLoading, then onSuccess or onFailure, to
		// the main looper.
		new Thread() {
			@Override
			public void run() {
				try {
					fetch(url, new File(target), autoResume, task, callBack);
				} catch (final Exception e) {
					if (!task.isCancelled()) {
						handler.post(new Runnable() {
							public void run() {
								callBack.onFailure(new HttpException(e.toString(), e), e.getMessage());
							}
						});
					}
				}
			}
		}.start();
		return task;
	}

	private void fetch(String url, final File file, boolean autoResume, final HttpHandler<File> task,
			final RequestCallBack<File> callBack) throws Exception {
		long done = autoResume && file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		int code = conn.getResponseCode();
		if (code >= 300) {
			conn.disconnect();
			throw new HttpException("HTTP " + code + " " + url, null);
		}
		if (code != HttpURLConnection.HTTP_PARTIAL) {
			done = 0;
		}
		final long total = done + conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file, done > 0);
		try {
			byte[] buf = new byte[8192];
			int n;
			long posted = -1;
			while ((n = in.read(buf)) > 0) {
				if (task.isCancelled()) {
					return;
				}
				out.write(buf, 0, n);
				done += n;
				if (total <= 0 || done == total || (done - posted) * 100 >= total) {
					posted = done;
					final long current = done;
					handler.post(new Runnable() {
						public void run() {
							if (!task.isCancelled()) {
								callBack.onLoading(total, current, false);
							}
						}
					});
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		handler.post(new Runnable() {
			public void run() {
				if (!task.isCancelled()) {
					callBack.onSuccess(new ResponseInfo<File>(file));
				}
			}
		});
	}
}
