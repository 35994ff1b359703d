/*
 * Exercises a user's coupons and dye cards, the points mall and its exchange, and buying dye cards
 * by balance or WeChat. Screens start with an empty Intent, are driven by clicks, and are waited
 * on with waitFor because loads and payments answer asynchronously. Balances, points, stock and
 * card counts are then checked against backend queries, with each amount traced in the tests.
 * firstGoodsTile is shared by three tests: it opens the mall, taps the first goods and hands back
 * the Intent that opens the detail screen.
 */
package com.prirodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirodor.activity.HairCardPay;
import com.prirodor.activity.HairDyeActivity;
import com.prirodor.activity.LoginActivity;
import com.prirodor.activity.MyCouponShowActivity;
import com.prirodor.activity.R;
import com.prirodor.activity.ShopMallActivity;
import com.prirodor.activity.ShopMallDetailActivity;
import com.prirodor.activity.VolumeDiscountActivity;
import com.prirodor.activity.wxapi.WXPayEntryActivity;
import com.prirodor.cons.MyConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Coupons and dye cards of a user, the points mall, buying dye cards. */
public class MallTest extends BackendTest {

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent()).setup().get();
	}

	private static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns -1 while the list has no adapter yet, so a wait for a count cannot pass on a list
	 * that has not loaded.
	 */
	private static int listed(Activity activity, int listId) {
		ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		return adapter == null ? -1 : adapter.getCount();
	}

	/**
	 * useState 0 returns the unused items, whose cardList holds the dye cards.
	 */
	private static JSONObject coupons(int useState) throws Exception {
		return new JSONObject(backend("coupon.getAllCouponListByUserId", "userId", "1", "useState", "" + useState));
	}

	@Test
	public void myCouponsShowUnusedOrUsedCardsAndCoupons() throws Exception {
		logIn();
		MyCouponShowActivity screen = start(MyCouponShowActivity.class);
		// seed: two unused dye cards and one unused coupon; one used coupon
		waitFor(() -> listed(screen, R.id.volume_list_use) == 3);
		screen.findViewById(R.id.volume_radbtn_overdue).performClick();
		waitFor(() -> listed(screen, R.id.volume_list_use) == 1);
	}

	@Test
	public void volumeDiscountSelectsARowAndSwitchesLists() {
		VolumeDiscountActivity screen = start(VolumeDiscountActivity.class);
		ListView use = (ListView) screen.findViewById(R.id.volume_list_use);
		// The 5 rows are there right after setup, with no wait.
		assertEquals(5, use.getAdapter().getCount());
		// Clicking position 2 shows only that row's volume_layout. The others stay INVISIBLE,
		// keeping their space.
		use.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, use.getAdapter().getView(2, null, use).findViewById(R.id.volume_layout).getVisibility());
		assertEquals(View.INVISIBLE, use.getAdapter().getView(0, null, use).findViewById(R.id.volume_layout).getVisibility());
		screen.findViewById(R.id.volume_radbtn_overdue).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.volume_linl_use).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.volume_list_overdue).getVisibility());
	}

	/** Opens the points mall and taps the first goods (护发精油, 300 points, 20 in stock). */
	private static Intent firstGoodsTile() throws Exception {
		ShopMallActivity mall = start(ShopMallActivity.class);
		// 2 rows at two goods a row, with the second row half empty, as its INVISIBLE right image
		// shows.
		waitFor(() -> listed(mall, R.id.shopmall_listview) == 2);
		ListView list = (ListView) mall.findViewById(R.id.shopmall_listview);
		View lastRow = list.getAdapter().getView(1, null, list);
		assertEquals("造型发蜡", ((TextView) lastRow.findViewById(R.id.creditGoodsName1)).getText().toString());
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.rightImg).getVisibility());
		list.getAdapter().getView(0, null, list).findViewById(R.id.leftImg).performClick();
		return shadowOf(mall).getNextStartedActivity();
	}

	@Test
	public void shopMallListsGoodsTwoARowAndOpensTheDetail() throws Exception {
		Intent detail = firstGoodsTile();
		assertEquals(ShopMallDetailActivity.class.getName(), detail.getComponent().getClassName());
		// creditId travels as an int, while cost and stock travel as Strings.
		assertEquals(1, detail.getExtras().getInt("creditId"));
		assertEquals("300", detail.getStringExtra("creditCost"));
		assertEquals("20", detail.getStringExtra("creditNum"));
	}

	@Test
	public void exchangeTakesPointsAndStock() throws Exception {
		logIn();
		// The detail screen is built from the Intent the mall tile started, so it gets the first
		// goods' extras.
		ShopMallDetailActivity screen = Robolectric.buildActivity(ShopMallDetailActivity.class, firstGoodsTile()).setup().get();
		assertEquals("护发精油", ((TextView) screen.findViewById(R.id.creditGoodsName)).getText().toString());
		assertEquals("有货", ((TextView) screen.findViewById(R.id.creditStatus)).getText().toString());
		TextView credit = (TextView) screen.findViewById(R.id.userCredit);
		waitFor(() -> "我的积分：800".equals(credit.getText().toString()));
		((EditText) screen.findViewById(R.id.goodsNum)).setText("2");
		screen.findViewById(R.id.to_exchange).performClick();
		// 2 × 300 points is 600, so the points fall from 800 to 200 and the stock from 20 to 18.
		waitForToast("兑换成功，消耗600积分");
		assertEquals(ShopMallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("200", backend("user.selectMyCostByUserId", "userId", "1"));
		assertTrue(backend("credit.selectAllCreditGoods").contains("\"creditNum\":\"18\""));
	}

	@Test
	public void exchangeChecksAndRefusals() throws Exception {
		ShopMallDetailActivity screen = Robolectric.buildActivity(ShopMallDetailActivity.class, firstGoodsTile()).setup().get();
		// Without login the detail screen toasts at creation that it cannot load points.
		assertEquals("温馨提示：您尚未登录，无法获取积分信息", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btn2).performClick();
		// The delivery address is checked before the quantity: btn2 gets the address prompt, and
		// only after btn1 is the missing quantity reported.
		screen.findViewById(R.id.to_exchange).performClick();
		assertEquals("请填写配送地址", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btn1).performClick();
		screen.findViewById(R.id.to_exchange).performClick();
		assertEquals("请填写兑换数量", ShadowToast.getTextOfLatestToast());
		// logged out the code sends user 0; the server refuses, the screen shows its own text
		((EditText) screen.findViewById(R.id.goodsNum)).setText("1");
		screen.findViewById(R.id.to_exchange).performClick();
		waitForToast("兑换积分商品失败");
		// points short (2000 > 800) and out of stock
		assertTrue(backend("credit.doExchangeCreditGoods", "userId", "1", "goodsId", "2", "goodsNum", "1", "address", "").contains("积分不足"));
		assertTrue(backend("credit.doExchangeCreditGoods", "userId", "1", "goodsId", "3", "goodsNum", "1", "address", "").contains("库存不足"));
		// None of the refused exchanges touched the points, which stay at 800.
		assertEquals("800", backend("user.selectMyCostByUserId", "userId", "1"));
	}

	@Test
	public void buyDyeCardsByBalance() throws Exception {
		logIn();
		HairCardPay screen = start(HairCardPay.class);
		((CheckBox) screen.findViewById(R.id.check_hair_m)).setChecked(true);
		screen.findViewById(R.id.btn_add_m).performClick();
		// Checking the M card and pressing add once gives a total of 498; the 4 cards after
		// purchase, against 2 before, show that 2 cards were bought.
		assertEquals("￥498", ((TextView) screen.findViewById(R.id.text_money)).getText().toString());
		screen.findViewById(R.id.btn_pay).performClick();
		waitForToast("购买成功，已扣除余额498元");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout2).getVisibility());
		assertEquals(4, coupons(0).getJSONArray("cardList").length());
		// The balance falls from 500 by 498 to 2.
		assertEquals(2, new JSONObject(backend("user.getUserInfoByUserId", "userId", "1")).getInt("userBalance"));
		MyCouponShowActivity mine = start(MyCouponShowActivity.class);
		// The coupon screen now lists the 4 unused cards plus the one coupon.
		waitFor(() -> listed(mine, R.id.volume_list_use) == 5);
	}

	@Test
	public void dyeCardChecksRefusalsAndUnpaidWeixin() throws Exception {
		logIn();
		HairCardPay screen = start(HairCardPay.class);
		screen.findViewById(R.id.btn_pay).performClick();
		// Paying with no card checked is refused at once with a prompt toast.
		assertEquals("请选择染发卡", ShadowToast.getTextOfLatestToast());
		// two L cards: 698 > balance 500
		((CheckBox) screen.findViewById(R.id.check_hair_l)).setChecked(true);
		screen.findViewById(R.id.btn_add_l).performClick();
		screen.findViewById(R.id.btn_pay).performClick();
		waitForToast("余额不足，请先充值");
		// WeChat: the stand-in answers unpaid, no card is given
		screen.findViewById(R.id.radio1).performClick();
		screen.findViewById(R.id.btn_pay).performClick();
		// The WeChat path answers asynchronously, so the test waits until an activity has been
		// started before reading it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(4, (int) MyConstant.WEIXIN_PAY_TYPE);
		Intent answer = shadowOf(screen).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// The payment entry screen finishes on its own. Afterwards cards stay at 2 and the balance
		// at 500.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
		assertEquals(2, coupons(0).getJSONArray("cardList").length());
		assertEquals(500, new JSONObject(backend("user.getUserInfoByUserId", "userId", "1")).getInt("userBalance"));
	}

	@Test
	public void hairDyeSendsToLoginThenToCardPay() throws Exception {
		HairDyeActivity screen = start(HairDyeActivity.class);
		screen.findViewById(R.id.btn_ok).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login Intent carries LOGIN_TYPE_HAIRDYE, so a successful login returns to
		// HairDyeActivity.
		assertEquals(MyConstant.LOGIN_TYPE_HAIRDYE, login.getStringExtra("loginType"));
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) loginScreen.findViewById(R.id.userPhone)).setText("13800000000");
		((EditText) loginScreen.findViewById(R.id.userPassword)).setText("123456");
		loginScreen.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(loginScreen).peekNextStartedActivity() != null);
		assertEquals(HairDyeActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
		// Once logged in, the same button goes straight to HairCardPay.
		screen.findViewById(R.id.btn_ok).performClick();
		assertEquals(HairCardPay.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
