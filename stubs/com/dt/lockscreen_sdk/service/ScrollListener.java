// Replacement for the lockscreen SDK's ScrollListener: hears the lock pages' scrolls.
package com.dt.lockscreen_sdk.service;

import android.os.Bundle;

public interface ScrollListener {
	void scrollCallback(int scrollDirction, char pageFinal, Bundle extra);
}
