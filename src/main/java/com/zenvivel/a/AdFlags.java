/*
 * Mutable static switches, false by default; YeahmobleHelperAPI's listeners read debugAMD.
 */
package com.zenvivel.a;

/** Ad switches: debugAMD (ad test mode and logs), textAds (text ads). */
public class AdFlags {
	public static boolean debugAMD = false;
	public static boolean textAds = false;
}
