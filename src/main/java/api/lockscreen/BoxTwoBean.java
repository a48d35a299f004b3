/*
 * Plain mutable holder with public fields and no checks.
 */
package api.lockscreen;

/**
 * One gift of the toolbox config: the caller's code and the gif to show.
 */
public class BoxTwoBean {
	public String code;
	public String iconPath;
}
