/*
 * Called from the fetch thread in WeatherFetcher: a non-null result is cached and shown through
 * WeatherRefreshTask, while requesting is cleared through ThreadHelper whatever came back.
 */
package com.zenvivel.fls.screen.weather;

import com.zenvivel.thread.ThreadHelper;

/** Keeps a fetched weather and shows it; lets the layout ask again. */
class WeatherCallback {
	private final WeatherLayout layout;

	WeatherCallback(WeatherLayout layout) {
		this.layout = layout;
	}

	void onResult(String json) {
		if (json != null) WeatherCache.put(json);
		ThreadHelper.dispatch(new Runnable() {
			@Override
			public void run() {
				layout.requesting = false;
			}
		});
		if (json != null) new WeatherRefreshTask(layout).run();
	}
}
