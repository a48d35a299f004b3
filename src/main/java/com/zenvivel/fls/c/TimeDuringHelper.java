/*
 * start stores the clock time; stop keeps whole seconds since then, dropping the remainder (2999
 * ms gives 2), and counts each stop.
 */
package com.zenvivel.fls.c;

/** Measures a span of time: start() starts it, stop() ends it with its seconds in seconds. */
public class TimeDuringHelper {
	public long seconds;
	public int stopCount;
	private long start;

	public TimeDuringHelper start() {
		start = System.currentTimeMillis();
		return this;
	}

	public void stop() {
		seconds = (System.currentTimeMillis() - start) / 1000;
		stopCount++;
	}
}
