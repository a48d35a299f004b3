/*
 * isOpen reports a static flag that only this package can set; it starts false.
 */
package com.zenvivel.fls.screen.toolbox;

/** The lock screen's toolbox state; nothing in this version opens it. */
public class ToolboxLayout {
	static boolean open;

	public static boolean isOpen() {
		return open;
	}
}
