/*
 * Stand-in for Umeng social's share entity (see controller.UMSocialService), passed back to share
 * listeners.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
