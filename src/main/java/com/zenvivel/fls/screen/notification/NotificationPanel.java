/*
 * isShowing reports a static flag that only this package can set; it starts false.
 */
package com.zenvivel.fls.screen.notification;

/** The lock screen's notification panel state; nothing in this version opens it. */
public class NotificationPanel {
	static boolean showing;

	public static boolean isShowing() {
		return showing;
	}
}
