// Replacement for the lockscreen SDK's ScreenStateListener: hears screen on (5) and off (6).
package com.dt.lockscreen_sdk.service;

public interface ScreenStateListener {
	void onScreenStateChanged(byte screenstate);
}
