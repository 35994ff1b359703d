/*
 * Stand-in for Baidu's reverse geocoder request (see GeoCoder): the point to name.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	private LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}

	public LatLng getLocation() {
		return location;
	}
}
