/*
 * Stand-in for Baidu's map (see MapView): the overlays added to it and its current status, to
 * which each status update is applied (an animated one at once).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private MapStatus status = new MapStatus(null, MapStatus.DEFAULT_ZOOM);

	BaiduMap() {
	}

	/**
	 * Returns nothing, unlike Baidu's addOverlay, which returns the Overlay it added.
	 */
	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public List<OverlayOptions> getOverlays() {
		return new ArrayList<OverlayOptions>(overlays);
	}

	public MapStatus getMapStatus() {
		return status;
	}
}
