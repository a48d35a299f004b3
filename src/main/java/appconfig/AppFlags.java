/*
 * Mutable statics read as switches; both start false.
 */
package appconfig;

/** The host app's config: its own ad ids and debug logs, off by default. */
public class AppFlags {
	public static boolean overrideAdIds = false;
	public static boolean debugLog = false;
}
