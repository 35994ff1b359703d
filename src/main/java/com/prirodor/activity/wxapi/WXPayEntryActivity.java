/*
 * Receives the result of a WeChat payment through the WeChat SDK and sends the user on to the next
 * screen. onCreate and onNewIntent both pass the incoming intent to the IWXAPI, which calls back
 * onResp on this activity. onResp reads the shared static MyConstant.WEIXIN_PAY_TYPE to decide
 * where to go. On success it opens an order, account or card screen, and for types 0 and 1 it also
 * finishes a static order activity. On cancel it frees the reserved booking slot through
 * releaseOrderTime, which posts to the server in the background.
 */
package com.prirodor.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.prirodor.activity.HairCardPay;
import com.prirodor.activity.HairstyOrderActivity;
import com.prirodor.activity.MyAccountActivity;
import com.prirodor.activity.MyOrderActivity;
import com.prirodor.activity.OpusOrderActivity;
import com.prirodor.bean.ResultInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	/**
	 * Reused by each success branch to hold the next screen's intent.
	 */
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// handleIntent parses the WeChat extras and dispatches them to onReq or onResp on this
		// handler.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest intent when an existing instance is
		// reused instead of created.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Requests coming from WeChat are ignored; only payment responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay command type
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				// The pay type must be set in the shared constant before payment starts. Values 0
				// and 1 also finish a static order activity, so that field must be non-null here
				// or finish() throws.
				switch (MyConstant.WEIXIN_PAY_TYPE) {
				case 0:
					intent = new Intent(WXPayEntryActivity.this,MyOrderActivity.class);
					// With CLEAR_TOP, an existing MyOrderActivity in the task is brought forward
					// and the activities above it are removed, rather than a second copy being
					// stacked.
					intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					// Closes the order screen that started the payment, so Back does not lead to a
					// paid order form.
					OpusOrderActivity.opusOrderActivity.finish();
					finish();
					break;
				case 1:
					intent = new Intent(WXPayEntryActivity.this,MyOrderActivity.class);
					intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					HairstyOrderActivity.hairstyOrderActivity.finish();
					finish();
					break;
				case 2:
					intent = new Intent(WXPayEntryActivity.this,MyOrderActivity.class);
					intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();

					break;
				case 3:
					intent = new Intent(WXPayEntryActivity.this,MyAccountActivity.class);
					intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();

					break;
				case 4:
					//充值页面
					intent = new Intent(WXPayEntryActivity.this,HairCardPay.class);
					intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					break;

				// Any other pay type leaves this activity open after a successful payment.
				default:
					break;
				}
			} else if (resp.errCode == -1) {
				// In the SDK, -1 is a general error code.
				Toast.makeText(this, "网络异常！请退出重试", Toast.LENGTH_SHORT)
						.show();
				finish();
			} else if (resp.errCode == -2) {
				// In the SDK, -2 means the user cancelled. Only types 0 and 1 reserved a time
				// slot, so only they release one; other types just close.
				switch (MyConstant.WEIXIN_PAY_TYPE) {
				case 0:
					// The barber id, time and slot position are read from the static order held by
					// the order activity, so it must still be set.
					releaseOrderTime(OpusOrderActivity.order.getOrderBarberId(), OpusOrderActivity.order.getOrderTime(), OpusOrderActivity.order.getOrderTimePosition());
					break;
				case 1:
					releaseOrderTime(HairstyOrderActivity.order.getOrderBarberId(), HairstyOrderActivity.order.getOrderTime(), HairstyOrderActivity.order.getOrderTimePosition());
					break;

				default:
					break;
				}
				// finish runs straight after the release task starts. The task's toast uses the
				// application context, so it can still show after this activity is gone.
				finish();
			}
		}
	}
	
	//释放时间
	private void releaseOrderTime(final int barberId,final String orderTime,final int orderTimePosition){
		// doBackgroudJob makes the release call off the UI thread. doPostJob then receives either
		// the result or the exception, and only a failure is reported to the user.
		new PostGetTask<ResultInfo>(this){
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().releaseOrderTime(barberId, orderTime, orderTimePosition, WXPayEntryActivity.this);	
			}

			@Override
			protected void doPostJob(Exception exception, ResultInfo result) {
				// A thrown exception, a null result and any result code other than "success" are
				// all treated as failure.
				if((exception != null )|| result == null || ! "success".equals(result.getResultCode()))
				{
					Toast.makeText(WXPayEntryActivity.this.getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
