/*
 * Stand-in for Umeng social's share media type (see controller.UMSocialService): an image or a
 * platform's share content.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
