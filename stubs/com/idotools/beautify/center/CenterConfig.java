// Replacement for the maker's beautify-center library's GDT config: its default ids, which applyConfig makes current.
package com.idotools.beautify.center;

public class CenterConfig {
	public static String gdtAppId, gdtPosId, gdtSecondPosId;
	/** The ids in use: app, position, second position. */
	public static String[] applied;

	public static void initDefaults() {
		gdtAppId = "YOUR_CENTER_GDT_APP_ID";
		gdtPosId = "YOUR_CENTER_GDT_POS_ID";
		gdtSecondPosId = "YOUR_CENTER_GDT_SECOND_POS_ID";
	}

	public static void applyConfig() {
		applied = new String[]{gdtAppId, gdtPosId, gdtSecondPosId};
	}
}
