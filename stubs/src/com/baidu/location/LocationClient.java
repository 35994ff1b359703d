/*
 * Stand-in for Baidu's location SDK (a device service that cannot be had here). It reports the
 * position named by the system property "baidu.location" ("latitude,longitude"; default
 * 30.2741,120.1551) to its listeners on the main thread, once per start().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	/**
	 * The context is ignored in this stub, unlike Baidu's client, which uses it to reach its
	 * location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				String[] position = System.getProperty("baidu.location", "30.2741,120.1551").split(",");
				BDLocation location = new BDLocation(Double.parseDouble(position[0].trim()),
						Double.parseDouble(position[1].trim()));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
