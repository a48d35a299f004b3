// Replacement for the maker's beautify-center library's ad config: its default ids, which apply makes current.
package com.idotools.beautify.center;

public class BeautyCenterConfig {
	public static String appId, detailPosId, insertPosId;
	/** The ids in use: app, detail position, insert position. */
	public static String[] applied;

	public static void init() {
		appId = "YOUR_CENTER_GDT_APP_ID";
		detailPosId = "YOUR_CENTER_DETAIL_POS_ID";
		insertPosId = "YOUR_CENTER_INSERT_POS_ID";
	}

	public static void apply() {
		applied = new String[]{appId, detailPosId, insertPosId};
	}
}
