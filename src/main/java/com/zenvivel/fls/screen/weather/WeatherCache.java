/*
 * Stores the raw JSON and the time of storing in Prefs; get parses on each call, giving null when
 * nothing is stored and throwing on bad JSON.
 */
package com.zenvivel.fls.screen.weather;

import com.google.gson.Gson;
import com.zenvivel.fls.screen.weather.bean.WeatherBean;
import com.zenvivel.prefs.Prefs;

/** The last weather fetched and when. */
class WeatherCache {

	static long getLastUpdateTime() {
		return Prefs.getLong("weather_time", 0);
	}

	static WeatherBean get() {
		return new Gson().fromJson(Prefs.getString("weather_json", null), WeatherBean.class);
	}

	static void put(String json) {
		Prefs.putString("weather_json", json);
		Prefs.putLong("weather_time", System.currentTimeMillis());
	}
}
