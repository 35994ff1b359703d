/*
 * Stand-in for Baidu's reverse geocoder callback (see GeoCoder).
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
