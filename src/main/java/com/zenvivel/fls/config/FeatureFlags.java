/*
 * Mutable static switches and two parallel arrays. Index i of toolIntroductionResIds is the intro
 * text for the package at index i; e.g. index 2 pairs com.zenvivel.compass with
 * R.string.tool_intro_compass.
 */
package com.zenvivel.fls.config;

import com.zenvivel.flashlockscreen.R;

public class FeatureFlags {
	/** true hides the tools and extras of the settings screens */
	public static boolean liteMode = false;
	/** the order of the tool list; toolIntroductionResIds is index-aligned with it */
	public static String[] toolPackageNames = { "com.zenvivel.flashlight", "com.zenvivel.calculator",
			"com.zenvivel.compass", "com.zenvivel.qrcode" };
	public static int[] toolIntroductionResIds = { R.string.tool_intro_flashlight, R.string.tool_intro_calculator,
			R.string.tool_intro_compass, R.string.tool_intro_qrcode };
}
