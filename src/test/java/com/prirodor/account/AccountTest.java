/*
 * Tests the account screens end to end against the backend replacement. Each screen is built with
 * Robolectric, filled in through its views, then checked by its toasts, started intents and stored
 * preferences, and by the backend's own tables. The helpers let one id-based call work alike on an
 * activity, a dialog or a row view. Input refused on the device is asserted right after the click,
 * while answers that need a server round trip are awaited through the latest toast or the next
 * started intent. Several tests log in first and read or change the same user record, userId 1.
 */
package com.prirodor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirodor.BackendTest;
import com.prirodor.activity.AboutActivity;
import com.prirodor.activity.ChangeUserNameActivity;
import com.prirodor.activity.ChargeMoneyActivity;
import com.prirodor.activity.ClauseProtocolActivity;
import com.prirodor.activity.DisclaimerActivity;
import com.prirodor.activity.HairDyeActivity;
import com.prirodor.activity.LoginActivity;
import com.prirodor.activity.MainActivity;
import com.prirodor.activity.MyAccountActivity;
import com.prirodor.activity.MyCollectActivity;
import com.prirodor.activity.MyCouponShowActivity;
import com.prirodor.activity.MyOrderActivity;
import com.prirodor.activity.PersonalActivity;
import com.prirodor.activity.R;
import com.prirodor.activity.RegisterActivity;
import com.prirodor.activity.SuggestActivity;
import com.prirodor.activity.wxapi.WXPayEntryActivity;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.EncryptedPwd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account screens, against the backend replacement. */
public class AccountTest extends BackendTest {

	private static <T extends Activity> T start(Class<T> screen) {
		// An explicit intent to the screen itself, so getIntent is not null; setup brings the
		// screen up to resumed.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/**
	 * Throws ClassCastException if the id names a view that is not an EditText.
	 */
	private static void type(Object screen, int id, String text) {
		((EditText) view(screen, id)).setText(text);
	}

	private static String text(Object screen, int id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	/**
	 * Dispatches on type: a View searches its own subtree, a Dialog its window, and anything else
	 * is cast to Activity, throwing if it is not one.
	 */
	private static View view(Object screen, int id) {
		if (screen instanceof View) {
			return ((View) screen).findViewById(id);
		}
		return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
	}

	/**
	 * Throws NullPointerException when the id is not found in that screen.
	 */
	private static void click(Object screen, int id) {
		view(screen, id).performClick();
	}

	private static void toastAfterServer(String message) throws Exception {
		// Only the latest toast is compared, so an earlier toast with the same text satisfies the
		// wait at once.
		waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static Intent started(Activity screen, Class<?> expected) throws Exception {
		// Peeks while waiting so nothing is consumed, then takes the intent and leaves any later
		// one for further checks.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** A table of the backend's state, as JSON text. */
	private static String server(String table) throws Exception {
		// The state is turned into JSON text so tests can search it with contains and regular
		// expressions.
		return serverState("rows", table).toString();
	}

	@Test
	public void logInChecksInputThenOpensPersonalCentre() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		// Each row holds phone, password and the expected toast; these are refused before any
		// request, so the toast is checked straight after the click.
		String[][] refused = { { "", "123456", "手机号码不能为空" }, { "12800000000", "123456", "请按正确格式输入手机号码" },
				{ "13800000000", "", "密码不能为空" } };
		for (String[] input : refused) {
			type(login, R.id.userPhone, input[0]);
			type(login, R.id.userPassword, input[1]);
			click(login, R.id.btn_login);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// The phone from the last refused row stays in its field, so only the password changes,
		// and the wrong one gets the server's refusal.
		type(login, R.id.userPassword, "654321");
		click(login, R.id.btn_login);
		toastAfterServer("用户名或者密码错误");

		// The right password opens the personal centre, finishes login, and stores the user's id,
		// token, phone and name.
		type(login, R.id.userPassword, "123456");
		click(login, R.id.btn_login);
		started(login, PersonalActivity.class);
		assertTrue(login.isFinishing());
		MySharePreference prefs = MySharePreference.getInstance();
		assertEquals(1, (int) prefs.getUserId());
		assertEquals("token-1", prefs.getUserToken());
		assertEquals("13800000000", prefs.getUserPhone());
		assertEquals("小美", prefs.getUserName());
	}

	@Test
	public void logInGoesWhereLoginTypeSays() throws Exception {
		// Each loginType paired with the screen login should open; order opens none.
		Object[][] routes = { { "main", MainActivity.class }, { "myOrders", MyOrderActivity.class },
				{ "hairdye", HairDyeActivity.class }, { "order", null } };
		for (Object[] route : routes) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
					.putExtra("loginType", (String) route[0]);
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
			type(login, R.id.userPhone, "13800000000");
			type(login, R.id.userPassword, "123456");
			click(login, R.id.btn_login);
			// Waits on the stored id rather than on an intent, since the order route starts
			// nothing.
			waitFor(() -> MySharePreference.getInstance().getUserId() == 1);
			if (route[1] != null) {
				started(login, (Class<?>) route[1]);
			} else {
				assertEquals(null, shadowOf(login).getNextStartedActivity());
			}
			// hairdye keeps the login screen below the dye page
			assertEquals(!"hairdye".equals(route[0]), login.isFinishing());
			// Clearing the id makes the next round's wait depend on that round's own login.
			MySharePreference.getInstance().clearUserId();
		}
	}

	@Test
	public void registerWithSmsCodeThenPersonalCentre() throws Exception {
		RegisterActivity register = start(RegisterActivity.class);
		type(register, R.id.userPhone, "13900000001");
		click(register, R.id.btn_verifyCode);
		// The backend's verifyCodes table shows the code it sent, and the regex takes the six
		// digits after code.
		waitFor(() -> server("verifyCodes").contains("13900000001"));
		Matcher code = Pattern.compile("\"code\":\"(\\d{6})\"").matcher(server("verifyCodes"));
		assertTrue(code.find());
		// After two seconds of looper time the button reads 59s and cannot be clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("59s", text(register, R.id.btn_verifyCode));
		assertFalse(register.findViewById(R.id.btn_verifyCode).isClickable());
		// reopened, the screen goes on counting down from where it was
		RegisterActivity reopened = start(RegisterActivity.class);
		// The second screen shows 58s, one second further along, rather than a fresh count.
		assertEquals("58s", text(reopened, R.id.btn_verifyCode));
		assertFalse(reopened.findViewById(R.id.btn_verifyCode).isClickable());

		// The form is filled on the first screen, using the six digits captured above.
		type(register, R.id.verifyCode, code.group(1));
		type(register, R.id.password, "abc123");
		type(register, R.id.password_confirm, "abc123");
		click(register, R.id.btn_register);
		started(register, PersonalActivity.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The new user gets id 2, after the existing user 1, and a backend login with the
		// encrypted password confirms the stored password.
		assertEquals(2, (int) MySharePreference.getInstance().getUserId());
		assertTrue(backend("user.doLogin", "userPhone", "13900000001", "password",
				EncryptedPwd.generatePassword("abc123")).contains("\"userId\":2"));
	}

	@Test
	public void registerChecksInputAndServerRefusals() throws Exception {
		RegisterActivity register = start(RegisterActivity.class);
		// Each row holds phone, code, password, confirmation and expected toast; in every row only
		// one field is wrong, with the fields before it valid.
		String[][] refused = { { "", "1", "a", "a", "手机号码不能为空" }, { "123", "1", "a", "a", "请按正确格式输入手机号码" },
				{ "13900000001", "", "a", "a", "验证码不能为空" }, { "13900000001", "1", "", "a", "密码不能为空" },
				{ "13900000001", "1", "a", "", "确认密码不能为空" }, { "13900000001", "1", "a", "b", "两次密码不一致，请检查" } };
		for (String[] input : refused) {
			type(register, R.id.userPhone, input[0]);
			type(register, R.id.verifyCode, input[1]);
			type(register, R.id.password, input[2]);
			type(register, R.id.password_confirm, input[3]);
			click(register, R.id.btn_register);
			assertEquals(input[4], ShadowToast.getTextOfLatestToast());
		}
		// Requesting a code through the backend lets the next click reach the server's code check,
		// which the code "wrong" then fails.
		backend("user.getVerifyCodeNew", "userPhone", "13900000001");
		type(register, R.id.verifyCode, "wrong");
		// The confirmation is set to "a" to match the password "a" left by the last row.
		type(register, R.id.password_confirm, "a");
		click(register, R.id.btn_register);
		toastAfterServer("验证码错误");
		// An already registered phone gets the duplicate refusal; no attempt logged anyone in, so
		// the stored id is still 0.
		type(register, R.id.userPhone, "13800000000");
		click(register, R.id.btn_register);
		toastAfterServer("该手机号码已注册");
		assertEquals(0, (int) MySharePreference.getInstance().getUserId());
	}

	@Test
	public void disclaimerFromLoginAndRegister() throws Exception {
		// The login and register screens both open the disclaimer through a view with the same id.
		for (Activity screen : new Activity[] { start(LoginActivity.class), start(RegisterActivity.class) }) {
			click(screen, R.id.disclaimer);
			started(screen, DisclaimerActivity.class);
		}
		assertTrue(text(start(DisclaimerActivity.class), R.id.disclaimer).startsWith("约来约美仅为用户与发型师之间提供预约信息服务"));
	}

	@Test
	public void personalCentreShowsUserAndRenamesIt() throws Exception {
		logIn();
		// The controller is kept so the screen can be paused while the rename screen runs and
		// resumed afterwards.
		ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
		PersonalActivity personal = controller.get();
		waitFor(() -> "小美".equals(text(personal, R.id.userName)));
		assertEquals("积分：800", text(personal, R.id.userCredit));

		click(personal, R.id.change_username);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty name and the current name are both refused on the device, with the dialog left
		// open.
		String[][] refused = { { "", "新用户名不可为空" }, { "小美", "新用户名不可与原用户名相同" } };
		for (String[] input : refused) {
			type(dialog, R.id.editText1, input[0]);
			click(dialog, R.id.btn_ok);
			assertEquals(input[1], ShadowToast.getTextOfLatestToast());
		}
		type(dialog, R.id.editText1, "阿美");
		click(dialog, R.id.btn_ok);
		assertFalse(dialog.isShowing());
		Intent change = started(personal, ChangeUserNameActivity.class);
		controller.pause();
		ChangeUserNameActivity rename = Robolectric.buildActivity(ChangeUserNameActivity.class, change).setup().get();
		toastAfterServer("修改成功");
		// the caller gets the new name once the server has taken it
		assertTrue(rename.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
		assertEquals("阿美", shadowOf(rename).getResultIntent().getStringExtra("newUserName"));
		// After resuming, the new name is awaited on screen, and the backend record is checked
		// directly as well.
		controller.resume();
		waitFor(() -> "阿美".equals(text(personal, R.id.userName)));
		assertTrue(backend("user.getUserInfoByUserId", "userId", "1").contains("\"userName\":\"阿美\""));
	}

	@Test
	public void personalCentreUploadsHeadPicture() throws Exception {
		logIn();
		PersonalActivity personal = start(PersonalActivity.class);
		File picture = File.createTempFile("head", ".png");
		// Seven bytes that open like a PNG signature; only their count is checked after the
		// upload.
		Files.write(picture.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		click(personal, R.id.change_headPic);
		Intent pick = shadowOf(personal).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The file is handed back as the picker's result, which the screen then uploads.
		shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// Waits until the stored head picture no longer names head1.png, its value before the
		// upload, then reads the new address.
		waitFor(() -> !backend("user.getUserInfoByUserId", "userId", "1").contains("head1.png"));
		Matcher url = Pattern.compile("\"userHeadPic\":\"(http[^\"]+/pzClubNew/files/[^\"]+)\"")
				.matcher(backend("user.getUserInfoByUserId", "userId", "1"));
		assertTrue(url.find());
		// Fetching the file back from the backend must return the seven bytes written.
		try (InputStream in = new URL(url.group(1)).openStream()) {
			assertEquals(7, in.readAllBytes().length);
		}
	}

	@Test
	public void personalCentreOpensAccountCollectCouponsAndLogsOut() throws Exception {
		logIn();
		PersonalActivity personal = start(PersonalActivity.class);
		// Each row id with the screen it must open.
		Object[][] rows = { { R.id.layout_account, MyAccountActivity.class }, { R.id.layout_collect, MyCollectActivity.class },
				{ R.id.layout_coupon, MyCouponShowActivity.class } };
		for (Object[] row : rows) {
			click(personal, (Integer) row[0]);
			started(personal, (Class<?>) row[1]);
		}
		click(personal, R.id.btn_logout);
		// Logging out resets the stored id to 0 and the name to "--", and closes the screen.
		assertEquals(0, (int) MySharePreference.getInstance().getUserId());
		assertEquals("--", MySharePreference.getInstance().getUserName());
		assertTrue(personal.isFinishing());
	}

	@Test
	public void myAccountShowsBalanceAndHistory() throws Exception {
		logIn();
		MyAccountActivity account = start(MyAccountActivity.class);
		// The balance is shown without a unit, while the history row's amount carries one.
		waitFor(() -> "500".equals(text(account, R.id.userBalance)));
		ListView history = (ListView) account.findViewById(R.id.myaccount_list);
		waitFor(() -> history.getAdapter() != null);
		View row = history.getAdapter().getView(0, null, history);
		assertEquals("充值", text(row, R.id.detail));
		assertEquals("500元", text(row, R.id.count));
		// The charge handler is called directly with no view and must still open the recharge
		// screen.
		account.intentCharge(null);
		started(account, ChargeMoneyActivity.class);
	}

	@Test
	public void rechargeCodeRaisesBalanceOnce() throws Exception {
		logIn();
		ChargeMoneyActivity charge = start(ChargeMoneyActivity.class);
		click(charge, R.id.radio1);
		// With radio1 chosen, OK opens a dialog asking for a code, and an empty code is refused on
		// the device.
		click(charge, R.id.btn_ok);
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, R.id.btn_ok);
		assertEquals("请输入充值码!", ShadowToast.getTextOfLatestToast());
		type(dialog, R.id.editText1, "CZ100A");
		click(dialog, R.id.btn_ok);
		// The code adds 100 to a balance of 500, making 600, writes a balance-log entry and
		// returns to My Account.
		toastAfterServer("充值成功，余额增加100元");
		started(charge, MyAccountActivity.class);
		assertTrue(backend("user.getUserInfoByUserId", "userId", "1").contains("\"userBalance\":600"));
		assertTrue(server("balanceLog").contains("\"detail\":\"充值码充值\",\"count\":100"));

		// A second use of the same code is refused, and the balance stays 600.
		ChargeMoneyActivity again = start(ChargeMoneyActivity.class);
		click(again, R.id.radio1);
		click(again, R.id.btn_ok);
		Dialog second = ShadowDialog.getLatestDialog();
		type(second, R.id.editText1, "CZ100A");
		click(second, R.id.btn_ok);
		toastAfterServer("输入有误,请检查后重新输入!");
		assertTrue(backend("user.getUserInfoByUserId", "userId", "1").contains("\"userBalance\":600"));
	}

	@Test
	public void weixinRechargeStaysUnpaid() throws Exception {
		logIn();
		ChargeMoneyActivity charge = start(ChargeMoneyActivity.class);
		// Without radio1 the amount field is used, and an empty amount is refused.
		click(charge, R.id.btn_ok);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		type(charge, R.id.edit_num, "50");
		click(charge, R.id.btn_ok);
		// An amount of 50 starts the pay-answer screen, which finishes at once; the backend keeps
		// an unpaid recharge of 50 and the balance stays 500.
		Intent answer = started(charge, WXPayEntryActivity.class);
		// The pay type constant is static and holds 3 once this recharge has started.
		assertEquals(3, (int) MyConstant.WEIXIN_PAY_TYPE);
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
		assertTrue(server("recharges").contains("\"chargeMoney\":50,"));
		assertTrue(backend("user.getUserInfoByUserId", "userId", "1").contains("\"userBalance\":500"));
	}

	@Test
	public void aboutShowsCompanyAndLeadsOn() throws Exception {
		AboutActivity about = start(AboutActivity.class);
		waitFor(() -> text(about, R.id.auCompanyProfile).startsWith("约来约美是一家预约发型师的平台"));
		// The version name shown is that of the installed package.
		assertEquals("v1.0", text(about, R.id.text_heapSize));
		// installed is as new as the server's APK
		shadowOf(about.getPackageManager()).getInternalMutablePackageInfo("com.prirodor.activity").versionCode = 2;
		click(about, R.id.layout_clear);
		assertEquals("目前是最新版本，感谢您的支持", ShadowToast.getTextOfLatestToast());

		click(about, R.id.clauseAndProtocal);
		Intent clause = started(about, ClauseProtocolActivity.class);
		ClauseProtocolActivity protocol = Robolectric.buildActivity(ClauseProtocolActivity.class, clause).setup().get();
		assertEquals("用户须遵守本平台的服务条款与协议。", text(protocol, R.id.clauseAndProtocalContent));
		// The call row starts ACTION_CALL with a tel: address directly, not a dial screen.
		click(about, R.id.layout_call);
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
		click(about, R.id.layout_suggest);
		started(about, SuggestActivity.class);
		ListView drawer = (ListView) about.findViewById(R.id.left_drawer);
		// A null view is passed, which performItemClick accepts; row 0 leads to login.
		drawer.performItemClick(null, 0, 0);
		started(about, LoginActivity.class);
	}

	@Test
	public void suggestionIsCheckedAndKept() throws Exception {
		SuggestActivity suggest = start(SuggestActivity.class);
		type(suggest, R.id.etv_email, "me@example.com");
		// With only the contact filled the form is refused; once the suggestion is added it is
		// sent, the screen closes and the backend keeps both fields.
		click(suggest, R.id.suggest_btn_submit);
		assertEquals("请完善数据", ShadowToast.getTextOfLatestToast());
		type(suggest, R.id.etv_suggest, "希望增加夜间预约");
		click(suggest, R.id.suggest_btn_submit);
		toastAfterServer("反馈成功");
		assertTrue(suggest.isFinishing());
		assertTrue(server("suggests").contains("\"contact\":\"me@example.com\",\"suggest\":\"希望增加夜间预约\""));
	}
}
