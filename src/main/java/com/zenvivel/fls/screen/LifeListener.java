/*
 * Every lock event arrives through one callback: a byte code, whether the user caused it, and
 * extras.
 */
package com.zenvivel.fls.screen;

import android.os.Bundle;

/**
 * Hears the lock's life: 11 shown with the screen on, 12 unlocked or screen off.
 */
public interface LifeListener {
	void onLifeCallback(byte event, boolean isUserCall, Bundle extra);
}
