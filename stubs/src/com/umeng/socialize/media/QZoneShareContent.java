/*
 * Stand-in for Umeng social's QZone share content (see BaseShareContent).
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
