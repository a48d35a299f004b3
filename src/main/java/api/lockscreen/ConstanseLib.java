/*
 * A single mutable static switch, true unless other code changes it.
 */
package api.lockscreen;

public class ConstanseLib {
	/** The build for China: the news shimmer and page are on. */
	public static boolean sbranch_in_china = true;
}
