/*
 * Stand-in for Baidu map's marker image factory (see BitmapDescriptor).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	/**
	 * The resource id is ignored; Baidu's decodes that resource into the descriptor's bitmap.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
