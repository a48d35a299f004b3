/*
 * Calls the layout's updateTime on every broadcast it receives, ignoring the intent; which
 * broadcasts arrive depends on where it is registered.
 */
package com.zenvivel.fls.screen.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver {
	private final WeatherLayout layout;

	TimeTickReceiver(WeatherLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		layout.updateTime();
	}
}
