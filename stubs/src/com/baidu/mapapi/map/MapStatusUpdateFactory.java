/*
 * Stand-in for Baidu map's status change factory (see MapStatusUpdate).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, status.zoom);
	}

	public static MapStatusUpdate newLatLng(LatLng point) {
		return new MapStatusUpdate(point, null);
	}

	public static MapStatusUpdate newLatLngZoom(LatLng point, float zoom) {
		return new MapStatusUpdate(point, zoom);
	}
}
