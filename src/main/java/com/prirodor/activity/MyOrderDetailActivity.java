/*
 * Shows one order passed in through the intent extras and offers only the action its state allows:
 * cancelling before service, paying the remaining amount, or opening the review screen. onCreate
 * copies the extras into fields, fills the views, and enables the buttons by orderEndFlag and
 * orderCancelFlag. Cancelling and paying from the account each run a PostGetTask and share
 * backToList, which closes the screen with RESULT_OK on success. The WeChat payment instead sends
 * the server's prepay data to HairstyOrderActivity.sendPayReq and leaves this screen open.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.WeiXinInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

/**
 * 订单详情：取消订单、支付余款（账户或微信）、去点评
 */
public class MyOrderDetailActivity extends Activity implements View.OnClickListener {
	ImageView btn_back;
	TextView orderNum, orderState, orderTime, orderBarberName, orderShopName, orderShopAddress, orderPayType,
			orderTimeStamp, orderUserName, orderNeedMoney, orderPayedMoney, orderNotPay;
	Button cancel_Order, payLeft, to_comment;

	/**
	 * Money values are whole integers as the caller sent them; notPay is derived once in onCreate
	 * and reused for the dialog title and both payment requests.
	 */
	int orderId, orderPayTypeVal, orderNeedMoneyVal, orderPayedMoneyVal, orderCouponCostVal, orderBarberWorksId,
			orderCancelFlag, orderEndFlag, orderBarberId, notPay;
	String orderNumVal, orderBarberNameVal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
		// The caller must supply these extras: with none, getExtras gives null and the next line
		// throws.
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getInt("orderId");
		orderNumVal = bundle.getString("orderNum");
		orderBarberNameVal = bundle.getString("orderBarberName");
		orderPayTypeVal = bundle.getInt("orderPayType");
		orderNeedMoneyVal = bundle.getInt("orderNeedMoney");
		orderPayedMoneyVal = bundle.getInt("orderPayedMoney");
		orderCouponCostVal = bundle.getInt("orderCouponCostVal");
		orderBarberWorksId = bundle.getInt("orderBarberWorksId");
		orderCancelFlag = bundle.getInt("orderCancelFlag");
		orderEndFlag = bundle.getInt("orderEndFlag");
		orderBarberId = bundle.getInt("orderBarberId");
		// 只有付余款的订单还有未付的钱
		notPay = orderEndFlag == 3 ? Math.max(orderNeedMoneyVal - orderPayedMoneyVal - orderCouponCostVal, 0) : 0;

		// notPay, computed just above, works like this: need 100, payed 30 and coupon 20 on a
		// state-3 order give 50. If payment plus coupon exceed the need, max clamps the result to
		// 0, and every other state shows 0.
		btn_back = (ImageView) findViewById(R.id.btn_back);
		orderNum = (TextView) findViewById(R.id.orderNum);
		orderState = (TextView) findViewById(R.id.orderState);
		orderTime = (TextView) findViewById(R.id.orderTime);
		orderBarberName = (TextView) findViewById(R.id.orderBarberName);
		orderShopName = (TextView) findViewById(R.id.orderShopName);
		orderShopAddress = (TextView) findViewById(R.id.orderShopAddress);
		orderPayType = (TextView) findViewById(R.id.orderPayType);
		orderTimeStamp = (TextView) findViewById(R.id.orderTimeStamp);
		orderUserName = (TextView) findViewById(R.id.orderUserName);
		orderNeedMoney = (TextView) findViewById(R.id.orderNeedMoney);
		orderPayedMoney = (TextView) findViewById(R.id.orderPayedMoney);
		orderNotPay = (TextView) findViewById(R.id.orderNotPay);
		cancel_Order = (Button) findViewById(R.id.cancel_Order);
		payLeft = (Button) findViewById(R.id.payLeft);
		to_comment = (Button) findViewById(R.id.to_comment);

		orderNum.setText(orderNumVal);
		// Date and time come as two extras joined by a space; a missing extra prints as "null"
		// through string concatenation.
		orderTime.setText(bundle.getString("orderTime") + " " + bundle.getString("orderTime2"));
		orderBarberName.setText(orderBarberNameVal);
		orderShopName.setText(bundle.getString("orderShopName"));
		orderShopAddress.setText(bundle.getString("orderShopAddress"));
		orderTimeStamp.setText(bundle.getString("orderTimeStamp"));
		orderUserName.setText(MySharePreference.getInstance().getUserName());
		// The + "" turns the int into text, because setText(int) would treat the number as a
		// string resource id.
		orderNeedMoney.setText(orderNeedMoneyVal + "");
		orderPayedMoney.setText(orderPayedMoneyVal + "");
		orderNotPay.setText(notPay + "");
		// Pay type codes are 0 account, 1 Alipay and 2 WeChat; any other value leaves the layout's
		// default text.
		switch (orderPayTypeVal) {
		case 0:
			orderPayType.setText("账户支付");
			break;
		case 1:
			orderPayType.setText("支付宝支付");
			break;
		case 2:
			orderPayType.setText("微信支付");
			break;
		default:
			break;
		}
		switch (orderEndFlag) {
		case 1:
			orderState.setText("待确认");
			break;
		case 2:
			orderState.setText("待服务");
			break;
		case 3:
			orderState.setText("付余款");
			break;
		case 4:
			orderState.setText("去点评");
			break;
		case 5:
			orderState.setText("已点评");
			break;
		default:
			break;
		}
		// A cancelled order shows "已取消" whatever its end flag, and all three buttons below are
		// disabled.
		boolean cancelled = orderCancelFlag == 1;
		if (cancelled) {
			orderState.setText("已取消");
		}
		// 服务前可取消，付余款状态可支付，待点评可点评
		setButton(cancel_Order, !cancelled && (orderEndFlag == 1 || orderEndFlag == 2));
		setButton(payLeft, !cancelled && orderEndFlag == 3);
		setButton(to_comment, !cancelled && orderEndFlag == 4);
		btn_back.setOnClickListener(this);
	}

	/**
	 * Every button gets the listener, but a disabled button delivers no clicks, so onClick only
	 * ever sees the enabled action.
	 */
	private void setButton(Button button, boolean usable) {
		button.setEnabled(usable);
		button.setBackgroundResource(usable ? R.drawable.btn_order_state_ture : R.drawable.btn_order_state_false);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.cancel_Order:
			// Cancelling asks for confirmation first; the null negative listener just dismisses
			// the dialog.
			new AlertDialog.Builder(this).setMessage("确定取消该订单吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							doCancelOrder();
						}
					}).setNegativeButton("取消", null).show();
			break;
		case R.id.payLeft:
			// which is the index of the tapped item: 0 is the account and anything else is WeChat.
			new AlertDialog.Builder(this).setTitle("支付余款 ￥" + notPay)
					.setItems(new String[] { "账户支付", "微信支付" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								payLeftByBalance();
							} else {
								payLeftByWeixin();
							}
						}
					}).show();
			break;
		case R.id.to_comment:
			// The review screen gets the order, the work and the barber ids, all taken from this
			// screen's extras.
			Intent intent = new Intent(this, MyCommentActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("orderBarberWorksId", orderBarberWorksId);
			intent.putExtra("orderBarberId", orderBarberId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 成功则回到订单列表，列表刷新；否则显示服务器的提示 */
	private void backToList(Exception e, ResultInfo result) {
		// Success needs three things: no exception, a result, and resultCode "success". A failed
		// call with a result shows the server's text; with no result it shows the network message.
		if (e == null && result != null && "success".equals(result.getResultCode())) {
			Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
			// setResult only reaches a caller that started this screen for a result.
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(getApplication(), result != null ? result.getResultInfo() : "网络不稳定！请重试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void doCancelOrder() {
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doCancelOrder(orderId, MyOrderDetailActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				backToList(e, result);
			}
		}.execute();
	}

	private void payLeftByBalance() {
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				// The remaining amount goes to the server as text, together with the stored user
				// id.
				return AllHttpMethod.getInstance().payLeft_balance(orderId, notPay + "", "0", 0,
						MySharePreference.getInstance().getUserId(), MyOrderDetailActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				backToList(e, result);
			}
		}.execute();
	}

	private void payLeftByWeixin() {
		// A shared static value. OpusOrderActivity sets 0 before its own WeChat request, so this
		// records which screen started the latest WeChat payment.
		MyConstant.WEIXIN_PAY_TYPE = 2;
		new PostGetTask<WeiXinInfo>(this) {
			@Override
			protected WeiXinInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().weixin_balance(orderBarberNameVal, orderNumVal, notPay + "", 2, 2,
						MyOrderDetailActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, WeiXinInfo result) {
				// An empty prepayid counts as a failure, the same as an exception.
				if (e == null && result != null && !"".equals(result.getPrepayid())) {
					HairstyOrderActivity.sendPayReq(MyOrderDetailActivity.this, result);
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
