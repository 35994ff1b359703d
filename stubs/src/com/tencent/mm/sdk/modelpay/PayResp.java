/*
 * Stand-in for the WeChat SDK's pay answer (see openapi.IWXAPI.handleIntent), type 5.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	@Override
	public int getType() {
		return PayReq.TYPE;
	}
}
