/*
 * Only clears requesting through ThreadHelper; a response arriving later is still cached and shown
 * by WeatherCallback.
 */
package com.zenvivel.fls.screen.weather;

import com.zenvivel.thread.ThreadHelper;

/** Frees the layout to ask again when a request hangs. */
class WeatherTimeoutTask implements Runnable {
	private final WeatherLayout layout;

	WeatherTimeoutTask(WeatherLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		ThreadHelper.dispatch(new Runnable() {
			@Override
			public void run() {
				layout.requesting = false;
			}
		});
	}
}
