/*
 * Stand-in for Umeng social's platform list (see controller.UMSocialService): the platforms the
 * app's share board can name.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
