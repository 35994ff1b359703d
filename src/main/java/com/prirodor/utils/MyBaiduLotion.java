/*
 * Runs one Baidu location lookup, reported through a static field and a volatile flag that another
 * thread polls. opetateClient clears both before starting the client, and the listener stops the
 * client on the first answer it gets before publishing it.
 */
package com.prirodor.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One Baidu location lookup. opetateClient() starts it; a background thread polls getIsFinish(),
 * which turns true once the lookup gave a position or failed. myBDcoordinate holds the last
 * position found, and is null while a lookup is running and after a failed one.
 */
public class MyBaiduLotion {
	public static volatile BDLocation myBDcoordinate;

	private final LocationClient locationClient;
	private volatile boolean isFinish;
	private double latValue;
	private double longValue;

	public MyBaiduLotion(Context context) {
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				locationClient.stop();
				// A null location keeps the earlier latValue and longValue, so those getters can
				// return an older position after a failed lookup.
				if (location != null) {
					latValue = location.getLatitude();
					longValue = location.getLongitude();
				}
				myBDcoordinate = location;
				isFinish = true;
			}
		});
	}

	public void opetateClient() {
		myBDcoordinate = null;
		isFinish = false;
		locationClient.start();
	}

	public boolean getIsFinish() {
		return isFinish;
	}

	public double getLatValue() {
		return latValue;
	}

	public double getLongValue() {
		return longValue;
	}
}
