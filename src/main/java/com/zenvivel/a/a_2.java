package com.zenvivel.a;

/** Ad debug switches: debugAMD (ad test mode and logs), a (text ads). */
public class a_2 {
	public static boolean debugAMD = false;
	public static boolean a = false;
}
