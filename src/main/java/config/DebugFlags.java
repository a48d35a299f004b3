/*
 * Mutable static switches that tests turn on and then set back to false.
 */
package config;

/** The host app's config: test ad ids and debug logs, off by default. */
public class DebugFlags {
	public static boolean testMode = false;
	public static boolean debugLog = false;
}
