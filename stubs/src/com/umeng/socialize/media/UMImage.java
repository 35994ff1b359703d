/*
 * Stand-in for Umeng social's share image (see controller.UMSocialService): an image resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	/**
	 * Both arguments are ignored; Umeng's loads the image from the resource.
	 */
	public UMImage(Context context, int resId) {
	}
}
