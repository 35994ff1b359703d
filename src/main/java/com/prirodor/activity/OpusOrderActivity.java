/*
 * Books a hairstyle work: the user picks a shop, a day and an hour slot and a payment type, then
 * pays the deposit firstPay. The slot, date and payment helpers are static methods borrowed from
 * HairstyOrderActivity. btn_pay checks that a slot is chosen and opens FinishOrderDialog, which
 * continues through refreshActivity. That leads to getOrderNum, then makeOrder, then either
 * generateOrder (account) or weixinGenerateOrder (WeChat). Any refusal clears the chosen slot and
 * reloads the taken slots. Two static fields expose this instance and the latest order to other
 * screens.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.OrderAddressAdapter;
import com.prirodor.adapter.OrderDateAdapter;
import com.prirodor.bean.BarberShop;
import com.prirodor.bean.Order;
import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.WeiXinInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.dialog.FinishOrderDialog;
import com.prirodor.utils.MyListenerConfirmOrder;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.List;

/**
 * 预约作品：选门店、日期、时间和支付方式，付定金下单
 */
public class OpusOrderActivity extends Activity implements MyListenerConfirmOrder, View.OnClickListener {
	/** 微信支付结果页用来关闭本页 */
	public static OpusOrderActivity opusOrderActivity;
	/** 微信支付取消时用来释放时间 */
	public static Order order;

	ImageView btn_back;
	TextView order_barberName, order_barberWorksName, order_Time, orderNeedMoney, payedMoney;
	ListView listView;
	GridView date_grid, timeGrid;
	RadioGroup radioGroup1;
	Button btn_pay;

	OrderAddressAdapter addressAdapter;
	OrderDateAdapter dateAdapter;
	List<BarberShop> shopList;

	/**
	 * firstPay is the amount charged here and becomes the order's payed money;
	 * barberWorksNeedMoney becomes its needed money.
	 */
	int barberId, barberWorksId, barberWorksNeedMoney, firstPay;
	String barberName, barberWorksName;
	/** 选中的日期（0今天）和时间段（-1未选） */
	int datePosition = 0, timePosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opus_order);
		// Set before anything else, so other screens can reach this instance; it stays referenced
		// until the next instance replaces it.
		opusOrderActivity = this;
		Bundle bundle = getIntent().getExtras();
		barberId = bundle.getInt("order_barberId");
		barberName = bundle.getString("order_barberName");
		barberWorksId = bundle.getInt("order_barberWorksId");
		barberWorksName = bundle.getString("order_barberWorksName");
		barberWorksNeedMoney = bundle.getInt("barberWorksNeedMoney");
		firstPay = bundle.getInt("firstPay");
		shopList = HairstyOrderActivity.readShops(bundle);
		init();
		// datePosition starts at 0, so the first load shows the taken slots of today.
		getOrderExist();
	}

	private void init() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		order_barberName = (TextView) findViewById(R.id.order_barberName);
		order_barberWorksName = (TextView) findViewById(R.id.order_barberWorksName);
		order_Time = (TextView) findViewById(R.id.order_Time);
		orderNeedMoney = (TextView) findViewById(R.id.orderNeedMoney);
		payedMoney = (TextView) findViewById(R.id.payedMoney);
		listView = (ListView) findViewById(R.id.listView);
		date_grid = (GridView) findViewById(R.id.date_grid);
		timeGrid = (GridView) findViewById(R.id.timeGrid);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		btn_back.setOnClickListener(this);
		btn_pay.setOnClickListener(this);

		order_barberName.setText(barberName);
		order_barberWorksName.setText(barberWorksName);
		orderNeedMoney.setText(barberWorksNeedMoney + "");
		payedMoney.setText(firstPay + "");
		addressAdapter = new OrderAddressAdapter(this, shopList);
		listView.setAdapter(addressAdapter);
		dateAdapter = new OrderDateAdapter(this);
		date_grid.setAdapter(dateAdapter);
		date_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Slot positions belong to one day, so changing the day clears the chosen slot and
				// reloads that day's taken slots.
				datePosition = position;
				dateAdapter.setSelectedPositiondate(position);
				dateAdapter.notifyDataSetChanged();
				timePosition = -1;
				order_Time.setText("");
				getOrderExist();
			}
		});
		timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When pickSlot refuses the tap, nothing changes. Otherwise position maps to the
				// hour 10 + position, so position 3 shows 13:00.
				if (HairstyOrderActivity.pickSlot(timeGrid, position)) {
					timePosition = position;
					order_Time.setText(HairstyOrderActivity.orderDate(datePosition) + " " + (10 + position) + ":00");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_pay:
			// -1 means no slot is chosen yet; it is also the value every reset writes.
			if (timePosition == -1) {
				Toast.makeText(getApplication(), "请选择预约时间", Toast.LENGTH_SHORT).show();
			} else {
				// this is passed both as the context and as the MyListenerConfirmOrder whose
				// refreshActivity continues the booking.
				new FinishOrderDialog(this, this, barberId, HairstyOrderActivity.orderDate(datePosition), timePosition, firstPay,
						HairstyOrderActivity.payType(radioGroup1)).show();
			}
			break;
		default:
			break;
		}
	}

	private void getOrderExist() {
		HairstyOrderActivity.showSlots(this, barberId, HairstyOrderActivity.orderDate(datePosition), timeGrid);
	}

	@Override
	public void refreshActivity(boolean timeStillFree) {
		// The slot may have been taken since the grid loaded; only a still-free slot goes on to
		// fetch an order number.
		if (timeStillFree) {
			getOrderNum();
		} else {
			Toast.makeText(getApplication(), "该时间已被预约，请重新选择", Toast.LENGTH_SHORT).show();
			timePosition = -1;
			order_Time.setText("");
			getOrderExist();
		}
	}

	private void getOrderNum() {
		new PostGetTask<String>(this) {
			@Override
			protected String doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getOrderNum(OpusOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, String result) {
				// A null or empty order number is treated like a network failure.
				if (e == null && result != null && !"".equals(result)) {
					// The order is kept in the static field before payment starts, so other
					// screens can still reach it afterwards.
					order = makeOrder(result);
					// Pay type 2 takes the WeChat route and sets the shared flag to 0; every other
					// type pays from the account.
					if (order.getPayType() == 2) {
						MyConstant.WEIXIN_PAY_TYPE = 0;
						weixinGenerateOrder(order);
					} else {
						generateOrder(order);
					}
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private Order makeOrder(String orderNum) {
		// The shop is the one selected in the address list; shopList must hold that position, or
		// get throws.
		Order order = HairstyOrderActivity.newOrder(orderNum, barberId, barberName,
				shopList.get(addressAdapter.getSelectedPosition()), HairstyOrderActivity.orderDate(datePosition),
				timePosition, HairstyOrderActivity.payType(radioGroup1));
		order.setOrderBarberWorksId(barberWorksId);
		order.setOrderType(0);
		order.setOrderNeedMoney(barberWorksNeedMoney);
		order.setOrderPayedMoney(firstPay);
		return order;
	}

	/** 账户支付 */
	private void generateOrder(final Order order) {
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().generateOrder(order, OpusOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
					// On success the order list opens and this screen closes, so going back does
					// not return to the booking form.
					startActivity(new Intent(OpusOrderActivity.this, MyOrderActivity.class));
					finish();
				} else {
					Toast.makeText(getApplication(), result != null ? result.getResultInfo() : "网络不稳定！请重试！",
							Toast.LENGTH_SHORT).show();
					// A refused order may mean the slot is gone, so the choice is cleared and the
					// slots are reloaded.
					timePosition = -1;
					order_Time.setText("");
					getOrderExist();
				}
			}
		}.execute();
	}

	/** 微信支付 */
	private void weixinGenerateOrder(final Order order) {
		new PostGetTask<WeiXinInfo>(this) {
			@Override
			protected WeiXinInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().weixinGenerateOrder(order, 1, OpusOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, WeiXinInfo result) {
				if (e == null && result != null && !"".equals(result.getPrepayid())) {
					// Nothing changes here after handing off: the payment result arrives outside
					// this screen.
					HairstyOrderActivity.sendPayReq(OpusOrderActivity.this, result);
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
