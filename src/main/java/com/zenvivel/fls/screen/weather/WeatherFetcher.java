/*
 * Runs one GET on a ThreadUtils worker and always ends by handing the body, or null, to the
 * callback.
 */
package com.zenvivel.fls.screen.weather;

import com.zenvivel.log.Logger;
import com.zenvivel.prefs.Prefs;
import com.zenvivel.thread.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** GETs today's weather from the weather service, whose address is the setting "weather_url". */
class WeatherFetcher {
	static final String DEFAULT_URL = "http://weather.example/weather";

	void fetch(final WeatherCallback callback) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				String json = null;
				try {
					// The stored "weather_url" setting, when present, replaces DEFAULT_URL;
					// "?city=auto" is always appended.
					HttpURLConnection conn = (HttpURLConnection) new URL(Prefs.getString("weather_url", DEFAULT_URL) + "?city=auto").openConnection();
					// 15 s each for connecting and reading, so a stalled request ends as an
					// exception and a null result.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// Any status but 200 leaves json null: nothing is cached and the old weather
					// stays.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						// Reads the body in 4 KB chunks until the stream ends.
						for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
						in.close();
						json = out.toString("UTF-8");
					}
				} catch (Exception e) {
					// Network and decoding failures are logged and also end in a null result.
					Logger.error("weather", e);
				}
				callback.onResult(json);
			}
		});
	}
}
