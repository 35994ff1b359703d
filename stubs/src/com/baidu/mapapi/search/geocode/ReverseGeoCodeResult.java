/*
 * Stand-in for Baidu's reverse geocoder answer (see GeoCoder): the address of the point.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
	private final String address;

	public ReverseGeoCodeResult(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
