/*
 * Confirms an order by showing its amount and payment type. On confirm it asks the server whether
 * the barber's time slot is still free. The constructor stores the barber id, date and slot
 * position, and the click handler passes them to checkBarberTime. The outcome of that check goes
 * to the caller's listener as a boolean, and the dialog closes on every path of the response.
 */
package com.prirodor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.activity.R;
import com.prirodor.bean.ResultInfo;
import com.prirodor.utils.MyListenerConfirmOrder;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class FinishOrderDialog extends Dialog implements
		android.view.View.OnClickListener {
	RelativeLayout btn_exit, btn_ok;
	MyListenerConfirmOrder myListener;
	Context mContext;
	TextView orderType,orderMoney;
	String orderDate = "";
	int barberId, orderPosition; // 理发师信息Id
	/**
	 * Holds the outcome of the latest check. It is set before the listener is called, and reset to
	 * false when the request fails.
	 */
	boolean ordertimeflag = false;

	public FinishOrderDialog(Context context,
			MyListenerConfirmOrder myListener,int mbarberId,
			String morderDate, int morderPosition, final Integer orderMoneyVal,final Integer orderTypeVal) {
		super(context, R.style.MyDialog);
		this.setContentView(R.layout.finish_order_dialog);
		this.myListener = myListener;
		barberId = mbarberId;
		orderDate=morderDate;
		orderPosition = morderPosition;
		mContext = context;
		btn_exit = (RelativeLayout) findViewById(R.id.btn_exit);
		btn_ok = (RelativeLayout) findViewById(R.id.btn_ok);
		orderType=(TextView) findViewById(R.id.orderType);
		orderMoney=(TextView) findViewById(R.id.orderMoney);
		// orderMoneyVal must be non-null because toString is called on it; for example, 30 is
		// shown as "￥30".
		orderMoney.setText("￥"+orderMoneyVal.toString());
		// The payment codes 0, 1 and 2 each choose a label, and any other code leaves the layout's
		// text in place. The value is unboxed here, so a null orderTypeVal throws.
		switch (orderTypeVal) {
		case 0:
			orderType.setText("账户支付");
			break;
		case 1:
			orderType.setText("支付宝支付");
			break;
		case 2:
			orderType.setText("微信支付");
			break;
		default:
			break;
		}
		btn_exit.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			checkBarberTime(barberId, orderDate, orderPosition);
			break;
		case R.id.btn_exit:
			FinishOrderDialog.this.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * 调用接口根据理发师Id查询理发时间
	 */
	private void checkBarberTime(final int barberId, final String orderDate,
			final int orderTime) {
		// mContext is cast to Activity, so this dialog must be built with an Activity context.
		new PostGetTask<ResultInfo>((Activity) mContext) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().checkBarberTime(barberId,
						orderDate, orderTime, mContext);
			}

			protected void doPostJob(Exception e, ResultInfo result) {
				// Any response, whatever its code, reaches the listener, with true only for
				// "success". An exception or a null result instead shows a retry toast and closes
				// the dialog without calling the listener.
				if (e == null && result != null) {
					if ("success".equals(result.getResultCode())) {
						ordertimeflag = true;
					} else {
						ordertimeflag = false;
					}
					myListener.refreshActivity(ordertimeflag);
					FinishOrderDialog.this.dismiss();
				} else {
					ordertimeflag = false;
					Toast.makeText(mContext, "网络不稳定！请重试！",
							Toast.LENGTH_SHORT).show();
					FinishOrderDialog.this.dismiss();
				}
			}

		}.execute();
	}
}
