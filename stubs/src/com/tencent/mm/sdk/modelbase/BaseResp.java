/*
 * Stand-in for the WeChat SDK's answer from WeChat (see openapi.IWXAPI.handleIntent): 0 done,
 * -1 error, -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
