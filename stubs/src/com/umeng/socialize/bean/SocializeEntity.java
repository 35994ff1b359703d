/*
 * Stand-in for Umeng social's share entity (see controller.UMSocialService): the descriptor a
 * share service was made for, passed back to share listeners.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	public String getDescriptor() {
		return descriptor;
	}
}
