/*
 * Stand-in for the WeChat SDK (the WeChat app and its billing service cannot be had here).
 * sendReq() of a PayReq pays nothing: it answers at once by starting the app's
 * <package>.wxapi.WXPayEntryActivity with the result in the Intent, which handleIntent() turns
 * back into a pay answer (type 5) for onResp(). The answer is "cancelled" (errCode -2) unless a
 * test called payNextRequest(): then the next pay request alone is answered "paid" (0). The
 * backend is not told either way.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	static final String EXTRA_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	static final int ERR_OK = 0;
	static final int ERR_USER_CANCEL = -2;

	private static boolean payNext;

	/** For tests only: the next pay request is answered "paid". */
	public static synchronized void payNextRequest() {
		payNext = true;
	}

	static synchronized boolean takePaid() {
		boolean paid = payNext;
		payNext = false;
		return paid;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				// Always true here; the real SDK registers the app id with the installed WeChat
				// app.
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// Only pay requests are handled here; the real sendReq also passes other request
				// kinds to WeChat.
				if (!(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXPayEntryActivity");
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra(EXTRA_TYPE, req.getType());
				intent.putExtra(EXTRA_ERR_CODE, takePaid() ? ERR_OK : ERR_USER_CANCEL);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
