/*
 * Stand-in for Baidu map's marker image (see BitmapDescriptorFactory).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
