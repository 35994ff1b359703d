/*
 * Stand-in for Umeng social's per-platform share content (see controller.UMSocialService): text,
 * title, target URL and image for one platform. Only the target URL is kept, for
 * UMSocialService.getTargetUrl(); nothing is shared.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
	private String targetUrl;

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
