/*
 * Built once at class load from AppContext, so the context must be set before the first use.
 */
package com.zenvivel.fls.a;

import android.os.Environment;

import com.zenvivel.app.AppContext;

public class DownloadFolder {
	/** The folder downloads go to. */
	public static String path = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
}
