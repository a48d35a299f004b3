/*
 * Decides from Build.MANUFACTURER, ignoring case, whether the extra permission steps apply.
 */
package com.zenvivel.fls.common.util;

import android.os.Build;

public class DeviceCompat {

	/** Whether the device needs the extra permission steps (window and autostart): Xiaomi's. */
	public static boolean needsPermissionGuide() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
