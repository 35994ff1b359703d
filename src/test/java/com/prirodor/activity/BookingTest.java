/*
 * Drives the app's booking screens end to end under Robolectric against the test backend, then
 * checks the backend's records through backend() queries. The helpers chain the screens the way
 * the app does: each one builds the activity that the previous screen asked for with next(), then
 * waits for its asynchronous loads with waitFor(). Static state is shared between tests, so it
 * must be reset before each one. This covers MyConstant's service choices,
 * HairstylistActivity.barberPrepare and WEIXIN_PAY_TYPE. Money checks assume user 1 starts each
 * test with a balance of 500, as shortBalanceIsRefusedAndFreesTheSlot shows.
 */
package com.prirodor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prirodor.BackendTest;
import com.prirodor.bean.BarberPrepare;
import com.prirodor.activity.wxapi.WXPayEntryActivity;
import com.prirodor.cons.MyConstant;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Booking a hairdresser or a work, choosing services, my orders, order detail and comments. */
public class BookingTest extends BackendTest {
	/**
	 * Formatted like the backend's orderDate values, so it can be passed to backend queries and
	 * matched against their JSON.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

	/**
	 * The MyConstant flags are static, so service and card choices would otherwise carry over from
	 * an earlier test in the same JVM; selectService also calls this between two screens in one
	 * test.
	 */
	@Before
	public void noServicesChosen() {
		MyConstant.XJC_SELECT_TYPE = MyConstant.XC_SELECT_TYPE = MyConstant.TF_SELECT_TYPE = 0;
		MyConstant.RF_SELECT_TYPE = MyConstant.HL_SELECT_TYPE = MyConstant.HZ_SELECT_TYPE = MyConstant.ZX_SELECT_TYPE = 0;
		MyConstant.isCardL = MyConstant.isCardM = MyConstant.isCardS = false;
	}

	/** The next screen started (by any activity) that is the given one, waiting for it; others are skipped. */
	private static Intent next(Activity from, Class<?> screen) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent intent;
			// Each polled intent is consumed, so screens skipped on the way are lost to later
			// calls; the loop stops at the first match.
			while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
				if (screen.getName().equals(intent.getComponent().getClassName())) {
					found[0] = intent;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String user() throws Exception {
		return backend("user.getUserInfoByUserId", "userId", "1");
	}

	/** HairstyOrderActivity as HairstylistActivity's btn_go opens it, once barberPrepare is loaded. */
	private HairstyOrderActivity openHairstyOrder(int barberId) throws Exception {
		logIn();
		// Cleared so the wait below sees this barber's data arriving, not data left by an earlier
		// test.
		HairstylistActivity.barberPrepare = null;
		HairstylistActivity hairstylist = Robolectric.buildActivity(HairstylistActivity.class,
				new Intent().putExtra("barberId", barberId)).setup().get();
		waitFor(() -> HairstylistActivity.barberPrepare != null);
		hairstylist.findViewById(R.id.btn_go).performClick();
		HairstyOrderActivity order = Robolectric.buildActivity(HairstyOrderActivity.class,
				next(hairstylist, HairstyOrderActivity.class)).setup().get();
		// The booking screen fills the slot grid and the coupon list asynchronously; both must be
		// present before slots or coupons are tapped.
		waitFor(() -> order.timeGrid.getAdapter() != null && order.couponAdapter != null);
		return order;
	}

	/** OpusOrderActivity as ProductionListActivity's btn_go opens it for work 1. */
	private OpusOrderActivity openOpusOrder() throws Exception {
		logIn();
		ProductionListActivity production = Robolectric.buildActivity(ProductionListActivity.class,
				new Intent().putExtra("bwId", 1)).setup().get();
		// The prepare data is a private field, so reflection is the only way to know when the
		// screen may open the order.
		java.lang.reflect.Field prepare = ProductionListActivity.class.getDeclaredField("barberWorksOrderPrepare");
		prepare.setAccessible(true);
		waitFor(() -> prepare.get(production) != null);
		production.findViewById(R.id.btn_go).performClick();
		OpusOrderActivity order = Robolectric.buildActivity(OpusOrderActivity.class,
				next(production, OpusOrderActivity.class)).setup().get();
		waitFor(() -> order.timeGrid.getAdapter() != null);
		return order;
	}

	/** Opens SelectServiceActivity from the booking screen, taps the rows and returns its answer. */
	private void chooseServices(HairstyOrderActivity order, int... rows) throws Exception {
		order.findViewById(R.id.layout_selectService).performClick();
		Intent request = next(order, SelectServiceActivity.class);
		SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class, request).setup().get();
		for (int row : rows) {
			select.findViewById(row).performClick();
		}
		select.findViewById(R.id.btn_ok).performClick();
		// Hands the selection screen's result to the booking screen's onActivityResult, the way
		// the framework would on finishing.
		shadowOf(order).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	/** btn_pay, then the FinishOrderDialog's btn_ok. */
	private static void confirm(Activity order) {
		order.findViewById(R.id.btn_pay).performClick();
		// Only the latest dialog is reachable, so this relies on btn_pay having just shown the
		// confirmation dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	private static String slotState(GridView grid, int slot) {
		// A fresh row view from the adapter, built with no view to recycle, shows the state the
		// grid would render for that slot.
		View cell = grid.getAdapter().getView(slot, null, grid);
		return ((TextView) cell.findViewById(R.id.state)).getText().toString();
	}

	private static void waitForToast(String text) throws Exception {
		try {
			waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			// Rethrown with the toast actually shown, which the plain timeout would not report.
			throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void bookHairdresserPaidByBalance() throws Exception {
		HairstyOrderActivity order = openHairstyOrder(1);
		assertEquals("李明", text(order, R.id.order_barberName));
		assertEquals(2, order.listView.getAdapter().getCount());
		Object today = order.timeGrid.getAdapter();
		// Date position 1 is the day after today, as the final query for tomorrow confirms; the
		// grid adapter is replaced when the new day's slots load.
		order.date_grid.performItemClick(null, 1, 0);
		waitFor(() -> order.timeGrid.getAdapter() != today);
		order.timeGrid.performItemClick(null, 3, 0);
		chooseServices(order, R.id.layout_radio_cut, R.id.layout_rangfa);
		assertEquals("剪发 染发", text(order, R.id.text_service));
		// Cut and dye at 250 with the multiple-service discount give 200; the first coupon takes
		// off 20, giving 180, and the balance drops from 500 to 320.
		assertEquals("250", text(order, R.id.orderNeedMoney));
		assertEquals("200", text(order, R.id.payedMoney));
		order.findViewById(R.id.useCoupon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("180", text(order, R.id.payedMoney));
		confirm(order);
		waitFor(order::isFinishing);
		next(order, MyOrderActivity.class);
		assertTrue(user().contains("\"userBalance\":320"));
		String booked = backend("order.selectOrderList", "userId", "1", "orderType", "0");
		assertTrue(booked.contains("\"orderTime2\":\"13:00\",\"orderTimePosition\":3"));
		assertTrue(booked.contains("\"orderNeedMoney\":250,\"orderPayedMoney\":180,\"orderCouponCost\":20"));
		assertTrue(backend("coupon.selectCouponList", "userId", "1", "useState", "0").equals("[]"));
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
		// Slot position 3 is stored as time 3 and shown as 13:00.
		assertEquals("[{\"time\":3}]", backend("order.selectOrderExistUser", "barberId", "1", "orderDate", tomorrow));
	}

	@Test
	public void takenSlotShowsBookedAndIsRefused() throws Exception {
		// Books slot 5 for user 2 directly in the backend, before the screen loads, so the grid
		// shows it as taken.
		backend("order.checkBarberTime", "barberId", "1", "userId", "2", "orderDate", TODAY, "orderTime", "5");
		HairstyOrderActivity order = openHairstyOrder(1);
		assertEquals("被预约", slotState(order.timeGrid, 5));
		assertEquals("可预约", slotState(order.timeGrid, 6));
		order.timeGrid.performItemClick(null, 5, 0);
		assertEquals("该时间已被预约", ShadowToast.getTextOfLatestToast());
		// A refused tap leaves timePosition at -1, meaning no slot is chosen.
		assertEquals(-1, order.timePosition);
		// taken by someone else while the user decides: refused at confirmation
		order.timeGrid.performItemClick(null, 6, 0);
		chooseServices(order, R.id.layout_radio_cut);
		// Takes slot 6 after the user picked it, so only the check made on confirmation can catch
		// it; the grid is reloaded and the screen stays open.
		backend("order.checkBarberTime", "barberId", "1", "userId", "2", "orderDate", TODAY, "orderTime", "6");
		confirm(order);
		waitForToast("该时间已被预约，请重新选择");
		waitFor(() -> "被预约".equals(slotState(order.timeGrid, 6)));
		assertFalse(order.isFinishing());
	}

	@Test
	public void shortBalanceIsRefusedAndFreesTheSlot() throws Exception {
		HairstyOrderActivity order = openHairstyOrder(1);
		order.timeGrid.performItemClick(null, 2, 0);
		chooseServices(order, R.id.layout_radio_cut, R.id.layout_tangfa, R.id.layout_rangfa, R.id.layout_huli);
		// Four services cost 520, more than the balance of 500, so payment is refused, the held
		// slot is released and the balance is unchanged.
		assertEquals("520", text(order, R.id.payedMoney));
		confirm(order);
		waitForToast("账户余额不足，请先充值");
		assertEquals("[]", backend("order.selectOrderExistUser", "barberId", "1", "orderDate", TODAY));
		assertTrue(user().contains("\"userBalance\":500"));
	}

	@Test
	public void orderWithoutThisScreensPrepareDataOpensNothing() throws Exception {
		logIn();
		// Async tasks are swallowed, so neither screen loads anything and barberPrepare holds only
		// what this loop sets.
		ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no request answers
		Activity work = Robolectric.buildActivity(ProductionListActivity.class, new Intent().putExtra("bwId", 1)).setup().get();
		Activity barber = Robolectric.buildActivity(HairstylistActivity.class, new Intent().putExtra("barberId", 2)).setup().get();
		// none loaded yet, or an earlier barber's
		for (BarberPrepare prepare : new BarberPrepare[] { null, new BarberPrepare(new JSONObject().put("barberId", 1)) }) {
			HairstylistActivity.barberPrepare = prepare;
			for (Activity screen : new Activity[] { work, barber }) {
				screen.findViewById(R.id.btn_go).performClick();
				assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
				assertEquals(null, shadowOf(screen).getNextStartedActivity());
			}
		}
	}

	/** barberPrepare with the given prices of cut and dye and their promotion prices (0 = none). */
	private SelectServiceActivity selectService(int cut, int cutPt, int dye, int dyePt) throws Exception {
		logIn();
		// Sets the prices directly in the static barberPrepare, so SelectServiceActivity computes
		// from these numbers and not from the backend's barber.
		HairstylistActivity.barberPrepare = new BarberPrepare(new JSONObject().put("barberId", 1)
				.put("barberHairCutPrice", cut).put("barberHairCutPricePt", cutPt).put("barberHairDyePrice", dye)
				.put("barberHairDyePricePt", dyePt).put("barberXiChuiPrice", 20).put("barberHairWavePrice", 300)
				.put("barberSinDiscount", 90).put("barberMutDiscount", 80));
		noServicesChosen();
		return Robolectric.buildActivity(SelectServiceActivity.class, new Intent().putExtra("barberId", 1)).setup().get();
	}

	@Test
	public void servicePriceUsesSingleAndMultipleDiscountsAndPromotions() throws Exception {
		SelectServiceActivity select = selectService(50, 0, 200, 0);
		select.layout_radio_cut.performClick();
		// One service uses the single discount of 90: 50 becomes 45.
		assertEquals(Arrays.asList("50", "45"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
		select.layout_rangfa.performClick();
		// Two services use the multiple discount of 80: 250 becomes 200.
		assertEquals(Arrays.asList("250", "200"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
		select.layout_radio_wash.performClick();
		// Wash and cut are radio choices, so wash replaces cut: 20 plus 200 is 220, and 80% of
		// that is 176.
		assertEquals(Arrays.asList("220", "176"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
		// a promotion price on a chosen item: each item at its own price, no multiple discount
		select = selectService(50, 0, 200, 150);
		assertEquals(View.VISIBLE, select.img3.getVisibility());
		select.layout_radio_cut.performClick();
		select.layout_rangfa.performClick();
		// With a promotion on dye, cut takes the single discount (45) and dye its promotion price
		// (150), for 195.
		assertEquals(Arrays.asList("250", "195"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
	}

	@Test
	public void dyeCardReplacesTheDyePrice() throws Exception {
		SelectServiceActivity select = selectService(50, 0, 200, 0);
		// Card availability loads asynchronously; barber 1's user has cards L and S but not M.
		waitFor(() -> select.layout_card_l.getVisibility() == View.VISIBLE && select.layout_card_s.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, select.layout_card_m.getVisibility());
		select.layout_radio_cut.performClick();
		select.layout_card_l.performClick();
		assertTrue(select.check_rangfa.isChecked());
		// Card L ticks dye and covers it, so only the discounted cut (45) is paid, while the list
		// price stays 250.
		assertEquals(Arrays.asList("250", "45"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
		select.btn_ok.performClick();
		Intent answer = shadowOf(select).getResultIntent();
		assertEquals(1, shadowOf(select).getResultCode());
		// Result code 1 carries the amounts and the chosen card's id and price back to the booking
		// screen.
		assertEquals(Arrays.asList(250, 45, 1, 349), Arrays.asList(answer.getIntExtra("orderNeedMoney", 0),
				answer.getIntExtra("payedMoney", 0), answer.getIntExtra("userCardId", 0), answer.getIntExtra("cardPrice", 0)));
		// unticking dye drops the card
		select.layout_rangfa.performClick();
		// Unticking dye clears the card flag and the price falls back to cut alone.
		assertFalse(MyConstant.isCardL);
		assertEquals(Arrays.asList("50", "45"), Arrays.asList(text(select, R.id.shopPrice), text(select, R.id.reallyPrice)));
		// reopened and confirmed before its card list comes: the card is dropped, dye is paid
		select.layout_card_l.performClick();
		// From here no async task runs, so the reopened screen never receives its card list.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		// Card L is still flagged from the tap above, because the flags are static; with no card
		// list to confirm it, the answer drops the card and charges dye at 200.
		SelectServiceActivity reopened = Robolectric.buildActivity(SelectServiceActivity.class, new Intent().putExtra("barberId", 1)).setup().get();
		reopened.btn_ok.performClick();
		answer = shadowOf(reopened).getResultIntent();
		assertEquals(Arrays.asList(250, 200, 0), Arrays.asList(answer.getIntExtra("orderNeedMoney", 0),
				answer.getIntExtra("payedMoney", 0), answer.getIntExtra("userCardId", 0)));
	}

	/** The WeChat app's answer, as the stand-in sends it, received by WXPayEntryActivity. */
	private static WXPayEntryActivity payAnswer(Activity payer) throws Exception {
		return Robolectric.buildActivity(WXPayEntryActivity.class, next(payer, WXPayEntryActivity.class)).setup().get();
	}

	@Test
	public void bookWorkByWeChatNotPaidFreesTheSlot() throws Exception {
		OpusOrderActivity order = openOpusOrder();
		assertEquals(Arrays.asList("清爽短发", "25"), Arrays.asList(text(order, R.id.order_barberWorksName), text(order, R.id.payedMoney)));
		order.timeGrid.performItemClick(null, 4, 0);
		// Slot 4 is shown as 14:00 on the chosen day, today by default.
		assertEquals(TODAY + " 14:00", text(order, R.id.order_Time));
		// radio1 selects WeChat payment, so confirmation sends the user to WXPayEntryActivity and
		// not to the balance path.
		order.radioGroup1.check(R.id.radio1);
		confirm(order);
		Intent weChat = next(order, WXPayEntryActivity.class);
		// Pay type 0 marks a work booking.
		assertEquals(0, (int) MyConstant.WEIXIN_PAY_TYPE);
		// The slot is held while WeChat pays; without payNextRequest the answer is not a payment,
		// and the slot is released. The order stays in the list as unpaid, and the booking screen
		// stays open.
		assertEquals("[{\"time\":4}]", backend("order.selectOrderExistUser", "barberId", "1", "orderDate", TODAY));
		WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup().get();
		waitFor(() -> backend("order.selectOrderExistUser", "barberId", "1", "orderDate", TODAY).equals("[]"));
		assertTrue(answer.isFinishing());
		assertFalse(order.isFinishing());
		String unpaid = backend("order.selectOrderList", "userId", "1", "orderType", "0");
		assertTrue(unpaid.contains("\"orderBarberWorksId\":1,\"orderTime\":\"" + TODAY + "\""));
		assertTrue(unpaid.contains("\"orderPayState\":0"));
	}

	@Test
	public void weChatPaidRoutesByPayType() throws Exception {
		HairstyOrderActivity order = openHairstyOrder(1);
		order.timeGrid.performItemClick(null, 7, 0);
		chooseServices(order, R.id.layout_radio_cut);
		order.radioGroup1.check(R.id.radio1);
		// Called before confirmation, so the answer to this request is a payment; the pay type
		// then decides where WXPayEntryActivity goes.
		WXAPIFactory.payNextRequest();
		confirm(order);
		WXPayEntryActivity answer = payAnswer(order);
		assertEquals(1, (int) MyConstant.WEIXIN_PAY_TYPE);
		next(answer, MyOrderActivity.class);
		assertTrue(order.isFinishing());
		// the rest of an order (type 2): unpaid leaves it as it was, paid goes back to my orders
		MyOrderActivity list = openMyOrders();
		// Picks whichever row is in the state of having money left to pay, wherever it sits in the
		// list.
		MyOrderDetailActivity detail = openDetail(list, states(list.myorder_listview).indexOf("付余款"), new Intent[1]);
		detail.payLeft.performClick();
		// Item 1 of the payment dialog is WeChat; item 0 is balance, as
		// orderDetailPaysTheRestByBalance uses.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(payAnswer(detail).isFinishing());
		assertEquals(2, (int) MyConstant.WEIXIN_PAY_TYPE);
		// The unpaid answer leaves the amount already paid at 25.
		assertTrue(backend("order.selectOrderList", "userId", "1", "orderType", "0").contains("\"orderPayedMoney\":25"));
		WXAPIFactory.payNextRequest();
		detail.payLeft.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		next(payAnswer(detail), MyOrderActivity.class);
		// recharge (3) and dye cards (4)
		Class<?>[] routes = { MyAccountActivity.class, HairCardPay.class };
		for (int type = 3; type <= 4; type++) {
			// These types are set by hand and a bare PayReq is sent, so each route is checked
			// without opening the recharge or card screens.
			MyConstant.WEIXIN_PAY_TYPE = type;
			WXAPIFactory.payNextRequest();
			WXAPIFactory.createWXAPI(detail, null).sendReq(new com.tencent.mm.sdk.modelpay.PayReq());
			next(payAnswer(detail), routes[type - 3]);
		}
	}

	private static List<String> states(ListView list) {
		List<String> states = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built from the adapter, the same way slotState builds grid cells.
			View row = list.getAdapter().getView(i, null, list);
			states.add(((TextView) row.findViewById(R.id.orderState)).getText().toString());
		}
		return states;
	}

	private MyOrderActivity openMyOrders() throws Exception {
		logIn();
		MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitFor(() -> list.myorder_listview.getAdapter() != null);
		return list;
	}

	/** Taps a row of the list, which starts MyOrderDetailActivity for a result, and starts it. */
	private MyOrderDetailActivity openDetail(MyOrderActivity list, int row, Intent[] request) {
		// The detail link sits inside the row view, so it is clicked on a row built by the
		// adapter, not through the ListView.
		list.myorder_listview.getAdapter().getView(row, null, list.myorder_listview)
				.findViewById(R.id.orderDetail).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		// Returned through the array so that a test can later hand the detail screen's result back
		// to the list.
		request[0] = started.intent;
		return Robolectric.buildActivity(MyOrderDetailActivity.class, started.intent).setup().get();
	}

	@Test
	public void myOrdersShowTheirStates() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		((ListView) about.findViewById(R.id.left_drawer)).performItemClick(null, 2, 0);
		assertEquals("myOrders", next(about, LoginActivity.class).getStringExtra("loginType"));
		MyOrderActivity list = openMyOrders();
		assertEquals(Arrays.asList("待确认", "付余款"), states(list.myorder_listview));
		// text_two switches to the other list of orders, which loads asynchronously.
		list.text_two.performClick();
		waitFor(() -> states(list.myorder_listview).equals(Arrays.asList("已取消", "去点评")));
	}

	@Test
	public void orderDetailCancelsAndRefunds() throws Exception {
		MyOrderActivity list = openMyOrders();
		Intent[] request = new Intent[1];
		MyOrderDetailActivity detail = openDetail(list, 0, request);
		assertEquals(Arrays.asList("201505200003", "待确认", "2015-06-10 10:00", "45"), Arrays.asList(text(detail,
				R.id.orderNum), text(detail, R.id.orderState), text(detail, R.id.orderTime), text(detail, R.id.orderPayedMoney)));
		assertFalse(detail.payLeft.isEnabled());
		detail.cancel_Order.performClick();
		// The positive button confirms cancellation. The 45 that was paid is refunded, bringing
		// the balance to 545.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		assertTrue(user().contains("\"userBalance\":545"));
		// Passing the detail's result code back makes the list reload without the cancelled order.
		shadowOf(list).receiveResult(request[0], shadowOf(detail).getResultCode(), null);
		waitFor(() -> states(list.myorder_listview).equals(Arrays.asList("付余款")));
	}

	@Test
	public void orderDetailPaysTheRestByBalance() throws Exception {
		MyOrderActivity list = openMyOrders();
		MyOrderDetailActivity detail = openDetail(list, 1, new Intent[1]);
		// The order needs 80 and 25 is paid, leaving 55; paying it by balance takes 500 down to
		// 445.
		assertEquals("55", text(detail, R.id.orderNotPay));
		assertFalse(detail.cancel_Order.isEnabled());
		detail.payLeft.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(detail::isFinishing);
		assertTrue(user().contains("\"userBalance\":445"));
		assertTrue(backend("order.selectOrderList", "userId", "1", "orderType", "1")
				.contains("\"orderNeedMoney\":80,\"orderPayedMoney\":80"));
	}

	/** Answers the picked image of ACTION_GET_CONTENT with its file path (MediaStore DATA column). */
	public static class PickedImages extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; null makes query return
		 * an empty cursor.
		 */
		static File picked;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The single "_data" column is MediaStore's file path column, the one the comment
			// screen reads for a picked image.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			if (picked != null) {
				cursor.addRow(new Object[] { picked.getAbsolutePath() });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void commentWithPhotoShowsAmongTheComments() throws Exception {
		MyOrderActivity list = openMyOrders();
		list.text_two.performClick();
		waitFor(() -> states(list.myorder_listview).equals(Arrays.asList("已取消", "去点评")));
		MyOrderDetailActivity detail = openDetail(list, 1, new Intent[1]);
		detail.to_comment.performClick();
		MyCommentActivity comment = Robolectric.buildActivity(MyCommentActivity.class,
				next(detail, MyCommentActivity.class)).setup().get();
		File image = File.createTempFile("picked", ".png");
		Files.write(image.toPath(), new byte[] { 1, 2, 3, 4 });
		// Registers the provider at the authority used in the result URIs below.
		Robolectric.setupContentProvider(PickedImages.class, "picked.images");
		// first a provider that answers no row: nothing to upload, the screen stays
		for (File picked : new File[] { null, image }) {
			PickedImages.picked = picked;
			comment.btn_upload.performClick();
			Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
			shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.images/1")));
		}
		waitFor(() -> comment.comment.getCommentImg1() != null);
		// Reading the uploaded image back from its URL proves that the file's bytes reached the
		// server.
		try (InputStream in = new URL(comment.comment.getCommentImg1()).openStream()) {
			assertTrue(Arrays.equals(new byte[] { 1, 2, 3, 4 }, in.readAllBytes()));
		}
		comment.btn_good2.performClick();
		((RatingBar) comment.findViewById(R.id.ratingBar1)).setRating(4.5f);
		comment.commentContent.setText("烫得不错");
		comment.btn_issue.performClick();
		waitForToast("评论成功");
		next(comment, MyOrderActivity.class);
		// The 4.5 rating is stored as commentKeepTime, and the comment appears under both work 2
		// and barber 2.
		String shown = "\"commentContent\":\"烫得不错\",\"commentTotal\":1,\"commentKeepTime\":\"4.5\"";
		assertTrue(backend("barberWorks.selectBarberWorksCommentByBwId", "bwId", "2").contains(shown));
		assertTrue(backend("barber.getAllBarberCommentByBarberId", "barberId", "2").contains(shown));
		assertTrue(backend("order.selectOrderList", "userId", "1", "orderType", "1").contains("\"orderCommentState\":1"));
	}
}
