/*
 * Gson fills the fields from the JSON by name; a missing number reads as 0 and a missing
 * curCodeInfo as null.
 */
package com.zenvivel.fls.screen.weather.bean;

/** Today's weather as the weather service sends it. */
public class WeatherBean {
	private int curTemp;
	private int high;
	private int low;
	private int curCode;
	private String curCodeInfo;

	public int getCurTemp() {
		return curTemp;
	}

	public int getHigh() {
		return high;
	}

	public int getLow() {
		return low;
	}

	public int getCurCode() {
		return curCode;
	}

	public String getCurCodeInfo() {
		return curCodeInfo;
	}
}
