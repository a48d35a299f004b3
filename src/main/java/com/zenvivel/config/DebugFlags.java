/*
 * A single static switch, false by default and changeable at runtime.
 */
package com.zenvivel.config;

public class DebugFlags {
	public static boolean DEBUG = false;
}
