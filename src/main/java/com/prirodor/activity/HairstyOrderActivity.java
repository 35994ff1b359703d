/*
 * Books a hairstylist. The user picks a shop from the extras, a date (today plus the grid
 * position), a free hour, the services from SelectServiceActivity, an optional coupon and a pay
 * type. Confirming opens FinishOrderDialog, which reports through refreshActivity whether the hour
 * is still free. If it is, a fresh order number is fetched, the order is built, and it is sent
 * either as an account payment or as a WeChat order. The chosen services live in global MyConstant
 * flags, so they are cleared at start and again after a paid order.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.CouponAdapter;
import com.prirodor.adapter.OrderAddressAdapter;
import com.prirodor.adapter.OrderDateAdapter;
import com.prirodor.adapter.OrderTimeAdapter;
import com.prirodor.bean.BarberShop;
import com.prirodor.bean.Coupon;
import com.prirodor.bean.Order;
import com.prirodor.bean.OrderExist;
import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.WeiXinInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.dialog.FinishOrderDialog;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyListenerConfirmOrder;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预约发型师：选门店、日期、时间、服务项目、优惠券和支付方式，确认后下单
 */
public class HairstyOrderActivity extends Activity implements MyListenerConfirmOrder, View.OnClickListener {
	/** 微信支付结果页用来关闭本页 */
	public static HairstyOrderActivity hairstyOrderActivity;
	/** 微信支付取消时用来释放时间 */
	public static Order order;

	ImageView btn_back;
	TextView order_barberName, text_service, text_coupon, orderNeedMoney, payedMoney;
	ListView listView;
	GridView date_grid, timeGrid;
	LinearLayout layout_selectService, useCoupon;
	RadioGroup radioGroup1;
	Button btn_pay;

	OrderAddressAdapter addressAdapter;
	OrderDateAdapter dateAdapter;
	List<BarberShop> shopList;
	List<Coupon> couponList = new ArrayList<Coupon>();
	CouponAdapter couponAdapter;

	/**
	 * Read from the extras in onCreate. The barber id also goes to SelectServiceActivity and to
	 * every lookup of taken hours.
	 */
	int barberId;
	String barberName;
	/** 选中的日期（0今天）和时间段（-1未选） */
	int datePosition = 0, timePosition = -1;
	/** 服务原价、服务应付、卡券 */
	int serviceNeedMoney = 0, servicePayedMoney = 0, userCardId = 0;
	/** 优惠券 */
	int couponUsedId = 0, couponCost = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hairsty_order);
		// Stored first so the payment result screen can reach this screen; the field always holds
		// the most recently created instance.
		hairstyOrderActivity = this;
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the screen is started without extras, so callers must always
		// pass the barber and shop extras.
		barberId = bundle.getInt("order_barberId");
		barberName = bundle.getString("order_barberName");
		// readShops keeps only non-zero shop ids, so this list may hold fewer than five shops.
		shopList = readShops(bundle);
		// 新的预约：服务项目重新选择
		releaseSelect();
		init();
		// Must follow init, because the lookup fills timeGrid, which init assigns.
		getOrderExist();
		// Until this reply arrives, couponList stays empty and chooseCoupon reports that no coupon
		// is available.
		getCouponList();
	}

	private void init() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		order_barberName = (TextView) findViewById(R.id.order_barberName);
		text_service = (TextView) findViewById(R.id.text_service);
		text_coupon = (TextView) findViewById(R.id.text_coupon);
		orderNeedMoney = (TextView) findViewById(R.id.orderNeedMoney);
		payedMoney = (TextView) findViewById(R.id.payedMoney);
		listView = (ListView) findViewById(R.id.listView);
		date_grid = (GridView) findViewById(R.id.date_grid);
		timeGrid = (GridView) findViewById(R.id.timeGrid);
		layout_selectService = (LinearLayout) findViewById(R.id.layout_selectService);
		useCoupon = (LinearLayout) findViewById(R.id.useCoupon);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		btn_pay = (Button) findViewById(R.id.btn_pay);

		btn_back.setOnClickListener(this);
		layout_selectService.setOnClickListener(this);
		useCoupon.setOnClickListener(this);
		btn_pay.setOnClickListener(this);

		order_barberName.setText(barberName);
		addressAdapter = new OrderAddressAdapter(this, shopList);
		listView.setAdapter(addressAdapter);
		dateAdapter = new OrderDateAdapter(this);
		date_grid.setAdapter(dateAdapter);
		date_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				datePosition = position;
				dateAdapter.setSelectedPositiondate(position);
				dateAdapter.notifyDataSetChanged();
				// Hours belong to one date, so picking a new date clears the chosen hour and
				// reloads which hours are taken.
				timePosition = -1;
				getOrderExist();
			}
		});
		timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pickSlot refuses taken hours, and timePosition then keeps its earlier value, or
				// -1.
				if (pickSlot(timeGrid, position)) {
					timePosition = position;
				}
			}
		});
		// Shows 0 and 0 until services are chosen.
		showMoney();
	}

	private void showMoney() {
		orderNeedMoney.setText(serviceNeedMoney + "");
		payedMoney.setText(getPayMoney() + "");
	}

	/** 应付 = 服务应付 - 优惠券，不小于0 */
	private int getPayMoney() {
		// With services at 80 and a 100 coupon, max(-20, 0) gives 0, so the user pays nothing
		// rather than a negative amount.
		return Math.max(servicePayedMoney - couponCost, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_selectService:
			Intent intent = new Intent(this, SelectServiceActivity.class);
			intent.putExtra("barberId", barberId);
			startActivityForResult(intent, 0);
			break;
		case R.id.useCoupon:
			chooseCoupon();
			break;
		case R.id.btn_pay:
			// The hour is checked first. serviceNeedMoney stays 0 until SelectServiceActivity
			// returns a result, so 0 stands for no service chosen.
			if (timePosition == -1) {
				Toast.makeText(getApplication(), "请选择预约时间", Toast.LENGTH_SHORT).show();
			} else if (serviceNeedMoney == 0) {
				Toast.makeText(getApplication(), "请选择服务项目", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog receives the amount after the coupon. The pay type is read again from
				// the radio group later, in makeOrder.
				new FinishOrderDialog(this, this, barberId, orderDate(datePosition), timePosition, getPayMoney(), payType(radioGroup1)).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SelectServiceActivity signals a choice with result code 1. Any other code, such as a
		// cancel from back, keeps the earlier services and prices.
		if (resultCode == 1 && data != null) {
			serviceNeedMoney = data.getIntExtra("orderNeedMoney", 0);
			servicePayedMoney = data.getIntExtra("payedMoney", 0);
			userCardId = data.getIntExtra("userCardId", 0);
			// The text is built from the MyConstant flags set by the service screen, not from the
			// returned intent.
			text_service.setText(getServiceText());
			showMoney();
		}
	}

	private String getServiceText() {
		StringBuilder text = new StringBuilder();
		if (MyConstant.XJC_SELECT_TYPE == 1) text.append("剪发 ");
		if (MyConstant.XC_SELECT_TYPE == 1) text.append("洗吹 ");
		if (MyConstant.TF_SELECT_TYPE == 1) text.append("烫发 ");
		if (MyConstant.RF_SELECT_TYPE == 1) text.append("染发 ");
		if (MyConstant.HL_SELECT_TYPE == 1) text.append("护理 ");
		if (MyConstant.HZ_SELECT_TYPE == 1) text.append("化妆 ");
		if (MyConstant.ZX_SELECT_TYPE == 1) text.append("造型 ");
		// Any of the three card flags adds the single word, however many of them are set.
		if (MyConstant.isCardL || MyConstant.isCardM || MyConstant.isCardS) text.append("染发卡");
		return text.toString().trim();
	}

	/** 服务项目用完释放 */
	private void releaseSelect() {
		// These flags are global, so without clearing them, leftovers from an earlier booking
		// would appear in the service text and in the order's service fields.
		MyConstant.XJC_SELECT_TYPE = 0;
		MyConstant.XC_SELECT_TYPE = 0;
		MyConstant.TF_SELECT_TYPE = 0;
		MyConstant.RF_SELECT_TYPE = 0;
		MyConstant.HL_SELECT_TYPE = 0;
		MyConstant.HZ_SELECT_TYPE = 0;
		MyConstant.ZX_SELECT_TYPE = 0;
		MyConstant.isCardL = false;
		MyConstant.isCardM = false;
		MyConstant.isCardS = false;
	}

	private void chooseCoupon() {
		// Also true while the coupon request is still running or after it failed, since the list
		// starts empty.
		if (couponList.size() == 0) {
			Toast.makeText(getApplication(), "没有可用的优惠券", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(this).setTitle("选择优惠券")
				.setAdapter(couponAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes the same list the adapter shows, so the tapped row gives
						// that coupon's id and amount.
						couponAdapter.setSelectedPosition(which);
						couponUsedId = couponList.get(which).getCouponId();
						couponCost = couponList.get(which).getCouponCost();
						text_coupon.setText("-￥" + couponCost);
						showMoney();
					}
				}).setNegativeButton("不使用", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing the adapter's selection and zeroing both values removes the
						// discount from the total.
						couponAdapter.setSelectedPosition(-1);
						couponUsedId = 0;
						couponCost = 0;
						text_coupon.setText("");
						showMoney();
					}
				}).show();
	}

	private void getCouponList() {
		new PostGetTask<List<Coupon>>(this) {
			@Override
			protected List<Coupon> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getCouponList(MySharePreference.getInstance().getUserId(), 0,
						HairstyOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Coupon> result) {
				if (e == null && result != null) {
					// The adapter is created only here. chooseCoupon relies on the list being
					// non-empty to know the adapter exists.
					couponList = result;
					couponAdapter = new CouponAdapter(HairstyOrderActivity.this, couponList);
				}
			}
		}.execute();
	}

	private void getOrderExist() {
		// Always looks up the currently selected date.
		showSlots(this, barberId, orderDate(datePosition), timeGrid);
	}

	@Override
	public void refreshActivity(boolean timeStillFree) {
		// false means the hour was taken meanwhile; the choice is cleared and the taken hours are
		// reloaded.
		if (timeStillFree) {
			// A new order number is requested for every confirmed booking.
			getOrderNum();
		} else {
			Toast.makeText(getApplication(), "该时间已被预约，请重新选择", Toast.LENGTH_SHORT).show();
			timePosition = -1;
			getOrderExist();
		}
	}

	private void getOrderNum() {
		new PostGetTask<String>(this) {
			@Override
			protected String doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getOrderNum(HairstyOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, String result) {
				if (e == null && result != null && !"".equals(result)) {
					// The order is built only after the number arrives, from the selections as
					// they stand at that moment.
					order = makeOrder(result);
					if (order.getPayType() == 2) {
						// Set before the request so the payment result is handled as a stylist
						// booking; the recharge screen uses 3 and dye cards use 4.
						MyConstant.WEIXIN_PAY_TYPE = 1;
						weixinBarberOrder(order);
					} else {
						generateBarberOrder(order);
					}
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private Order makeOrder(String orderNum) {
		// The shop comes from the address list's selected row, so at least one shop must have come
		// in the extras.
		Order order = newOrder(orderNum, barberId, barberName, shopList.get(addressAdapter.getSelectedPosition()),
				orderDate(datePosition), timePosition, payType(radioGroup1));
		order.setOrderType(1);
		order.setOrderNeedMoney(serviceNeedMoney);
		order.setOrderPayedMoney(getPayMoney());
		order.setCouponUsedId(couponUsedId);
		order.setOrderCouponCost(couponCost);
		order.setUserCardId(userCardId);
		// Each service field copies its MyConstant flag, so this has to run before releaseSelect
		// clears the flags.
		order.setOrderCutService(MyConstant.XJC_SELECT_TYPE);
		order.setOrderWashService(MyConstant.XC_SELECT_TYPE);
		order.setOrderWaveService(MyConstant.TF_SELECT_TYPE);
		order.setOrderDyeService(MyConstant.RF_SELECT_TYPE);
		order.setOrderHuliService(MyConstant.HL_SELECT_TYPE);
		order.setOrderMakeupService(MyConstant.HZ_SELECT_TYPE);
		order.setOrderModelService(MyConstant.ZX_SELECT_TYPE);
		return order;
	}

	/** 账户支付 */
	private void generateBarberOrder(final Order order) {
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().generateBarberOrder(order, HairstyOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
					// Cleared only after a successful order, so a failed order keeps the choices
					// for another try.
					releaseSelect();
					startActivity(new Intent(HairstyOrderActivity.this, MyOrderActivity.class));
					finish();
				} else {
					Toast.makeText(getApplication(), result != null ? result.getResultInfo() : "网络不稳定！请重试！",
							Toast.LENGTH_SHORT).show();
					timePosition = -1;
					getOrderExist();
				}
			}
		}.execute();
	}

	/** 微信支付 */
	private void weixinBarberOrder(final Order order) {
		new PostGetTask<WeiXinInfo>(this) {
			@Override
			protected WeiXinInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().weixinBarberOrder(order, 1, HairstyOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, WeiXinInfo result) {
				if (e == null && result != null && !"".equals(result.getPrepayid())) {
					sendPayReq(HairstyOrderActivity.this, result);
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/* 以下为预约发型师和预约作品（OpusOrderActivity）共用 */

	/** 下单的门店：order_barberShopId1..5（0为没有），及其名称和地址 */
	static List<BarberShop> readShops(Bundle bundle) {
		List<BarberShop> shops = new ArrayList<BarberShop>();
		// If slots 1, 2 and 3 hold ids 3, 0 and 7, the list gets two shops, 3 then 7. The name and
		// address keys use the same slot number as the id.
		for (int i = 1; i <= 5; i++) {
			int shopId = bundle.getInt("order_barberShopId" + i);
			if (shopId != 0) {
				BarberShop shop = new BarberShop();
				shop.setBsId(shopId);
				shop.setBsName(bundle.getString("order_barberShopName" + i));
				shop.setBsAddress(bundle.getString("order_barberShopAddress" + i));
				shops.add(shop);
			}
		}
		return shops;
	}

	/** 选中日期（0今天）的文字，如 2015-06-01 */
	static String orderDate(int datePosition) {
		Calendar c = Calendar.getInstance();
		// Calendar.add carries over month ends, so position 2 on a month's last day gives the
		// second day of the next month.
		c.add(Calendar.DATE, datePosition);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}

	/** 0账户支付 2微信支付 */
	static int payType(RadioGroup radioGroup1) {
		// Anything other than radio1 counts as account payment.
		return radioGroup1.getCheckedRadioButtonId() == R.id.radio1 ? 2 : 0;
	}

	/** 查询该发型师当天已被预约的时间，显示在时间表里 */
	static void showSlots(final Activity screen, final int barberId, final String orderDate, final GridView timeGrid) {
		new PostGetTask<List<OrderExist>>(screen) {
			@Override
			protected List<OrderExist> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().selectOrderExist(barberId, orderDate, screen);
			}

			@Override
			protected void doPostJob(Exception e, List<OrderExist> result) {
				if (e == null && result != null) {
					// Each lookup replaces the grid's adapter with a new one built from the reply.
					timeGrid.setAdapter(new OrderTimeAdapter(screen, result));
				} else {
					Toast.makeText(screen.getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/** 选中一个时间；已被预约的不能选，返回 false */
	static boolean pickSlot(GridView timeGrid, int position) {
		// Clicks arrive only once showSlots has set an OrderTimeAdapter, since a grid without an
		// adapter has no items, so the cast holds.
		OrderTimeAdapter timeAdapter = (OrderTimeAdapter) timeGrid.getAdapter();
		// The adapter marks a free hour with time -1; any other value means the hour is taken.
		if (timeAdapter.getItem(position).getTime() != -1) {
			Toast.makeText(timeGrid.getContext().getApplicationContext(), "该时间已被预约", Toast.LENGTH_SHORT).show();
			return false;
		}
		timeAdapter.setSelectedPosition(position);
		timeAdapter.notifyDataSetChanged();
		return true;
	}

	/** 两种预约共有的订单内容 */
	static Order newOrder(String orderNum, int barberId, String barberName, BarberShop shop, String orderDate,
			int timePosition, int payType) {
		Order order = new Order();
		order.setOrderNum(orderNum);
		order.setOrderUserId(MySharePreference.getInstance().getUserId());
		order.setOrderUserPhone(MySharePreference.getInstance().getUserPhone());
		order.setOrderBarberId(barberId);
		order.setOrderBarberName(barberName);
		order.setOrderShopId(shop.getBsId());
		order.setOrderShopName(shop.getBsName());
		order.setOrderShopAddress(shop.getBsAddress());
		order.setOrderTime(orderDate);
		// Position 0 gives "10:00", so position 3 gives "13:00".
		order.setOrderTime2((10 + timePosition) + ":00");
		order.setOrderTimePosition(timePosition);
		order.setPayType(payType);
		order.setOrderAliPayNum("");
		return order;
	}

	/** 用服务器准备的信息调起微信支付 */
	static void sendPayReq(Activity activity, WeiXinInfo info) {
		// An API object is created and registered for each payment, using the app id from the
		// server's reply.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(info.getAppid());
		PayReq req = new PayReq();
		// Every field, including the signature, is taken unchanged from the server's reply;
		// nothing is computed on the device.
		req.appId = info.getAppid();
		req.partnerId = info.getPartnerid();
		req.prepayId = info.getPrepayid();
		req.packageValue = info.getPackageValue();
		req.nonceStr = info.getNoncestr();
		req.timeStamp = info.getTimestamp();
		req.sign = info.getSign();
		api.sendReq(req);
	}
}
