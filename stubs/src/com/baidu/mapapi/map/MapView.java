/*
 * Stand-in for Baidu's map view (Baidu's map renderer and tiles cannot be had here): a plain view
 * holding a BaiduMap, which keeps the overlays and the map status the app gives it. Nothing is
 * drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; Baidu's pauses, resumes and frees the map's drawing.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
