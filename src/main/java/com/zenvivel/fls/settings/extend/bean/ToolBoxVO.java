/*
 * Most fields come from the JSON by name; appState and downloadProgress are changed afterwards by
 * the adapter and download broadcasts, and apkSize stays a string.
 */
package com.zenvivel.fls.settings.extend.bean;

/** One tool of the asset JSON, and its row's state. */
public class ToolBoxVO {
	public String packageName;
	public int versionCode;
	public String appName;
	public String downloadUrl;
	public ExtInfo extInfo3;
	/** 0 downloaded, 1 installed, 2 not downloaded, 3 downloading, 4 download failed */
	public int appState;
	public int downloadProgress;
	public String appIntroduce;

	public static class ExtInfo {
		/** e.g. "1.5M", "300K" or a count of bytes */
		public String apkSize;
	}
}
