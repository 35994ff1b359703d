/*
 * Keeps one static location client whose listener writes each fix into the "location" prefs as
 * text, and computes distances in metres by the haversine formula on a sphere of radius
 * EARTH_RADIUS.
 */
package com.prirodor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Keeps the phone's position in the prefs "location" (latitude, longitude) for the lists that
 * show distances, and works distances out from two points.
 */
public class MyNowLocation {
	public static LocationClient locationClient;
	private static final double EARTH_RADIUS = 6378137.0;

	public static void getMyLoacation(Context context) {
		final SharedPreferences location = context.getSharedPreferences("location", Context.MODE_PRIVATE);
		// Created only once; later calls just restart a stopped client, and fixes keep going to
		// the prefs captured by the first call.
		if (locationClient == null) {
			locationClient = new LocationClient(context.getApplicationContext());
			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					if (bdLocation == null) {
						return;
					}
					// Stored as strings by concatenation, so readers parse them back; commit
					// writes before returning.
					location.edit()
							.putString("latitude", bdLocation.getLatitude() + "")
							.putString("longitude", bdLocation.getLongitude() + "")
							.commit();
				}
			});
		}
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
	}

	/**
	 * Metres between two points, each given longitude first.
	 */
	public static double getDistance2(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		double lat1 = Math.toRadians(latitude1);
		double lat2 = Math.toRadians(latitude2);
		double a = lat1 - lat2;
		double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
		// s is the central angle in radians: points one degree of latitude apart on a meridian
		// give s ≈ 0.017453, about 111319 m.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}

	/**
	 * The distance as shown: "800m" below a kilometre, else "1.2km".
	 */
	public static String getDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		double metres = getDistance2(longitude1, latitude1, longitude2, latitude2);
		if (metres < 1000) {
			// The cast truncates, so 999.9 m shows as "999m", while 1260 m shows as "1.3km".
			return (int) metres + "m";
		}
		return String.format("%.1fkm", metres / 1000);
	}
}
