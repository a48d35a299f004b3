/*
 * Reads the cached bean on the calling thread and hands it, possibly null, to the layout through
 * ThreadHelper; a cache that fails to parse is logged and nothing is shown.
 */
package com.zenvivel.fls.screen.weather;

import com.zenvivel.fls.screen.weather.bean.WeatherBean;
import com.zenvivel.log.Logger;
import com.zenvivel.thread.ThreadHelper;

/** Shows the cached weather. */
class WeatherRefreshTask implements Runnable {
	private final WeatherLayout layout;

	WeatherRefreshTask(WeatherLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		try {
			final WeatherBean bean = WeatherCache.get();
			ThreadHelper.dispatch(new Runnable() {
				@Override
				public void run() {
					layout.updateWeather(bean);
				}
			});
		} catch (Exception e) {
			Logger.error("weather cache", e);
		}
	}
}
