/*
 * Stand-in for Baidu map's overlay description (see BaiduMap.addOverlay).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
