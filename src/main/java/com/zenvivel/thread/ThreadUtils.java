/*
 * Runs background work on one shared pool of two daemon threads, either at once or once after a
 * delay.
 */
package com.zenvivel.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs work in the background.
 */
public class ThreadUtils {
	/**
	 * Two core threads; further tasks wait in the executor's queue until one of them is free.
	 */
	private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "background");
			// Daemon threads do not keep the process alive, so queued or delayed work can be lost
			// when it exits.
			t.setDaemon(true);
			return t;
		}
	});

	public static void execute(Runnable r) {
		executor.execute(r);
	}

	public static void executeDelayed(Runnable r, long delayMillis) {
		// Runs the task once, after delayMillis, on one of the two pool threads.
		executor.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
	}
}
