/*
 * Stand-in for the WeChat SDK's request to WeChat (see openapi.IWXAPI.sendReq).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
