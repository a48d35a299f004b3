/*
 * Each download writes to a temp file beside the final apk, resuming from its bytes if present. It
 * renames the temp file to the versioned apk name on success, so the apk name is used only for
 * finished files. Running tasks sit in a static map by package name, so any instance can pause
 * them. Status goes out as broadcasts kept to this app's package.
 */
package com.zenvivel.fls.download;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvivel.app.AppContext;
import com.zenvivel.fls.settings.extend.bean.ToolBoxVO;

import java.io.File;
import java.util.HashMap;

/**
 * Downloads the tools' apks into the app's files and tells the tool list by the
 * com.notifcation.action.download / success / pause / error broadcasts (extras packageName, progress).
 */
public class DownloadHelper {
	/** Where the tools' apks are served: the JSON's downloadUrl is a path under it. Runs and tests point it at their server. */
	public static String apkServer = "http://apk.example";
	/**
	 * One entry per package: a new download replaces it, and success, failure and pause remove it.
	 */
	private static HashMap<String, HttpHandler<File>> tasks = new HashMap<String, HttpHandler<File>>();
	private Context context;

	public DownloadHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static File getApkFile(String packageName, int versionCode) {
		File dir = new File(AppContext.get().getFilesDir(), "apk");
		dir.mkdirs();
		// Makes the folder on each call. E.g. com.zenvivel.compass at version 12 gives
		// apk/com.zenvivel.compass_12.apk, so a new version downloads afresh.
		return new File(dir, packageName + "_" + versionCode + ".apk");
	}

	private static File getTempFile(String packageName, int versionCode) {
		return new File(getApkFile(packageName, versionCode).getPath() + ".tmp");
	}

	public static boolean isDownloaded(String packageName, int versionCode) {
		return getApkFile(packageName, versionCode).exists();
	}

	/** Bytes downloaded so far. */
	public int getDownloadedSize(String packageName, int versionCode) {
		// A missing temp file gives 0; after success the temp file is renamed away, so this reads
		// 0 again.
		return (int) getTempFile(packageName, versionCode).length();
	}

	/** "1.5M", "300K" or a count of bytes, in bytes; 0 when unreadable. */
	public static int parseApkSize(String apkSize) {
		try {
			String s = apkSize.trim().toUpperCase();
			// E.g. "1.5M" gives 1572864, "300K" gives 307200 and "2048" gives 2048; null or a bad
			// number lands in the catch and gives 0.
			int unit = s.endsWith("M") ? 1024 * 1024 : s.endsWith("K") ? 1024 : 1;
			return (int) (Float.parseFloat(unit == 1 ? s : s.substring(0, s.length() - 1)) * unit);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Starts or resumes the download of the tool's apk. */
	public void download(ToolBoxVO vo) {
		final String packageName = vo.packageName;
		final File temp = getTempFile(packageName, vo.versionCode);
		final File apk = getApkFile(packageName, vo.versionCode);
		// The true argument is xUtils' auto-resume, which continues from the temp file's existing
		// bytes.
		tasks.put(packageName, new HttpUtils().download(apkServer + vo.downloadUrl, temp.getPath(), true, new RequestCallBack<File>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Whole percent, e.g. 300 of 1200 bytes gives 25; an unknown total gives 0.
				send("com.notifcation.action.download", packageName, total > 0 ? (int) (current * 100 / total) : 0);
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				tasks.remove(packageName);
				temp.renameTo(apk);
				send("com.notifcation.action.success", packageName, 100);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				tasks.remove(packageName);
				send("com.notifcation.action.error", packageName, 0);
			}
		}));
	}

	public void pause(ToolBoxVO vo) {
		HttpHandler<File> task = tasks.remove(vo.packageName);
		if (task != null) {
			task.cancel();
		}
		// Sent even when nothing was running; progress -1 marks the pause.
		send("com.notifcation.action.pause", vo.packageName, -1);
	}

	private void send(String action, String packageName, int progress) {
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		intent.putExtra("packageName", packageName);
		intent.putExtra("progress", progress);
		context.sendBroadcast(intent);
	}
}
