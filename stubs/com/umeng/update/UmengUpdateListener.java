// Stand-in for Umeng update: the listener of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int result, UpdateResponse info);
}
