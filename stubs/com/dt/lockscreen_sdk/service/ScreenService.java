// Replacement for the lockscreen SDK's ScreenService: a Service that tells its ScreenStateListeners screen on (5) and off (6).
package com.dt.lockscreen_sdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.ArrayList;

public class ScreenService extends Service {
	private static ScreenService sInstance;
	private final ArrayList<ScreenStateListener> listeners = new ArrayList<ScreenStateListener>();

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			byte state = Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? (byte) 5 : (byte) 6;
			for (ScreenStateListener listener : new ArrayList<ScreenStateListener>(listeners)) {
				listener.onScreenStateChanged(state);
			}
		}
	};

	public static ScreenService getInstance() {
		return sInstance;
	}

	public void addScreenStateListener(ScreenStateListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		sInstance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
