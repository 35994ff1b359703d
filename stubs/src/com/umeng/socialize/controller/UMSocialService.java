/*
 * Stand-in for Umeng social's share service (Umeng's servers and the share platforms' apps cannot
 * be had here). It keeps the default text, the media and per-platform contents it is given, and
 * openShare() shares nothing: it tells the registered listeners onStart() and then onComplete()
 * with no platform and status NOT_SHARED (200 would mean shared). The getters let a test read
 * what would have been shared and from which screen.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
	public static final int NOT_SHARED = 40000;

	private final SocializeEntity entity;
	private String shareContent;
	private final List<UMediaObject> media = new ArrayList<UMediaObject>();
	private Activity sharedFrom;

	UMSocialService() {
		entity = new SocializeEntity();
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMediaObject object) {
		media.add(object);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void openShare(Activity activity, SnsPostListener listener) {
		sharedFrom = activity;
		getConfig().registerListener(listener);
		List<SnsPostListener> listeners = getConfig().getListeners();
		for (SnsPostListener each : listeners) {
			each.onStart();
		}
		for (SnsPostListener each : listeners) {
			each.onComplete(null, NOT_SHARED, entity);
		}
	}

	public String getShareContent() {
		return shareContent;
	}

	/** The target URL of the last platform content given, or null. */
	public String getTargetUrl() {
		for (int i = media.size() - 1; i >= 0; i--) {
			if (media.get(i) instanceof BaseShareContent) {
				return ((BaseShareContent) media.get(i)).getTargetUrl();
			}
		}
		return null;
	}

	/** The screen of the last openShare(), or null. */
	public Activity getSharedFrom() {
		return sharedFrom;
	}
}
