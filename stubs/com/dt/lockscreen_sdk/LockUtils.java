// Replacement for the lockscreen SDK's LockUtils: the time of the last user event on the lock screen.
package com.dt.lockscreen_sdk;

public class LockUtils {
	private static long lastEventTime;

	public static long getLastEventTime() {
		return lastEventTime;
	}

	public static void setLastEventTime(long time) {
		lastEventTime = time;
	}
}
