package com.zenvivel.fls.a;

import android.os.Environment;

import com.zenvivel.app.AppContext;

public class b {
	/** The folder downloads go to. */
	public static String c = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
}
