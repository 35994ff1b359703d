/*
 * Wraps Baidu's asynchronous reverse geocoding in a blocking call: the listener stores the address
 * and counts a latch down, while the caller waits on that latch.
 */
package com.prirodor.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Turns a position into an address with Baidu's reverse geocoder. getAddress() blocks until the
 * answer comes (at most 10 s), so it is called off the main thread; null if none came.
 */
public class MyLocation {

	public String getAddress(String lat, String lng) {
		// A one-element array, because the anonymous listener can only capture effectively final
		// locals.
		final String[] address = new String[1];
		final CountDownLatch answered = new CountDownLatch(1);
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				address[0] = result.getAddress();
				answered.countDown();
			}
		});
		try {
			// Waits only if the request was accepted; a false return skips the wait and gives
			// null. A non-numeric lat or lng throws NumberFormatException out of the method, after
			// finally has destroyed the coder.
			if (geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))))) {
				answered.await(10, TimeUnit.SECONDS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			geoCoder.destroy();
		}
		return address[0];
	}
}
