/*
 * Stand-in for Umeng social's share configuration (see controller.UMSocialService). One
 * configuration for the whole app: the sign-in handlers added to it and the share listeners
 * registered until cleanListeners(). No share board is shown, so taking platforms off it changes
 * nothing.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();

	private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getPlatform(), handler);
	}

	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler handler : handlers.values()) {
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public synchronized void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public synchronized List<SnsPostListener> getListeners() {
		return new ArrayList<SnsPostListener>(listeners);
	}

	public synchronized void cleanListeners() {
		listeners.clear();
	}
}
