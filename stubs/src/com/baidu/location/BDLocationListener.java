/*
 * Stand-in for Baidu's location callback (see LocationClient).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
