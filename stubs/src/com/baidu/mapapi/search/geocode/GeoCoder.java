/*
 * Stand-in for Baidu's reverse geocoder (a map service that cannot be had here). Having no map
 * data, it names a point by the region prefix "中国大陆地区" followed by its coordinates, e.g.
 * "中国大陆地区北纬30.2741°东经120.1551°", and answers on the calling thread.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	private static final String REGION = "中国大陆地区";

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng point = option.getLocation();
		if (point == null || listener == null) {
			return false;
		}
		String address = REGION
				+ (point.latitude < 0 ? "南纬" : "北纬") + Math.abs(point.latitude) + "°"
				+ (point.longitude < 0 ? "西经" : "东经") + Math.abs(point.longitude) + "°";
		listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address));
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
