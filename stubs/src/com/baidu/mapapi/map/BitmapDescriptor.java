/*
 * Stand-in for Baidu map's marker image (see BitmapDescriptorFactory): a drawable resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
