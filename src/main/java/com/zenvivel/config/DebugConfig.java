/*
 * One mutable static switch, false until other code sets it.
 */
package com.zenvivel.config;

public class DebugConfig {
	public static boolean logEnabled = false;
}
