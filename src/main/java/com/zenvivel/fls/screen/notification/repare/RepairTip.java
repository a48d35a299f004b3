/*
 * isShowing reports a static flag that only this package can set; it starts false.
 */
package com.zenvivel.fls.screen.notification.repare;

/** The lock screen's repair tip state; nothing in this version opens it. */
public class RepairTip {
	static boolean showing;

	public static boolean isShowing() {
		return showing;
	}
}
