/*
 * Stand-in for Umeng social's WeChat (friends) share content (see media.BaseShareContent).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
