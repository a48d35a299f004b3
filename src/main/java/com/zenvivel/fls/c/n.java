package com.zenvivel.fls.c;

/** Measures a span of time: a() starts it, b() ends it with its seconds in a. */
public class n {
	public long a;
	public int c;
	private long start;

	public n a() {
		start = System.currentTimeMillis();
		return this;
	}

	public void b() {
		a = (System.currentTimeMillis() - start) / 1000;
		c++;
	}
}
