/*
 * Stand-in for Umeng social's share configuration (see controller.UMSocialService). One
 * configuration for the whole app: the sign-in handlers added to it, the platforms taken off the
 * share board, and the share listeners registered until cleanListeners().
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();

	private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
	private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);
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

	public synchronized void removePlatform(SHARE_MEDIA... platforms) {
		for (SHARE_MEDIA platform : platforms) {
			removed.add(platform);
		}
	}

	/** The platforms a share board offers: those with a handler, less the removed ones. */
	public synchronized List<SHARE_MEDIA> getPlatforms() {
		List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : handlers.keySet()) {
			if (!removed.contains(platform)) {
				platforms.add(platform);
			}
		}
		return platforms;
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
