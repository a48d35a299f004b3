/*
 * Two mutable static switches, both false until other code sets them.
 */
package a;

/** The news reader's debug switch and whether the X5 web SDK is present. */
public class ReaderFlags {
	public static boolean debug = false;
	public static boolean hasX5Sdk = false;
}
