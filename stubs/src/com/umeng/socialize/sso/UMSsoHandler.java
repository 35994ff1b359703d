/*
 * Stand-in for Umeng social's sign-in handler of one platform (see
 * controller.UMSocialService). addToSocialSDK() puts it into the app's share configuration. No
 * platform app is there to share to or sign in with, so the target URL is not kept, no sign-in is
 * started and authorizeCallBack() has nothing to finish.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	private static final int FIRST_REQUEST_CODE = 5650;

	private final SHARE_MEDIA platform;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	/** The request code a sign-in of this platform would come back with. */
	public int getRequestCode() {
		return FIRST_REQUEST_CODE + getPlatform().ordinal();
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
