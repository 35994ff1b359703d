/*
 * Backend replacement (see Backend): the account area: log in, SMS codes and register, user data,
 * user name and head picture, balance history, recharge codes, WeChat recharge orders (never paid
 * here: the balance only changes on a paid answer, which this replacement never receives),
 * feedback and the about page. Passwords are kept and compared as the hash the app sends.
 * An SMS code is not sent anywhere: the server prints it to its log ("backend: verify code ...").
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class AccountEndpoints {
	static final String FILES = "http://app.service.example/pzClubNew/files/";
	static final String WEIXIN_APP_ID = "wx0000replacement";
	static final String WEIXIN_PARTNER_ID = "1900000000";
	static final String WEIXIN_KEY = "replacement-signing-key";
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Backend backend) {
		final Db db = backend.db;
		backend.on("user.doLogin", request -> {
			JsonObject user = userByPhone(db, request.str("userPhone"));
			if (user == null || !user.get("password").getAsString().equals(request.str("password"))) {
				return new JsonObject();
			}
			return Db.copy(user, "password");
		});
		backend.on("user.getUserInfoByUserId", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			return user == null ? new JsonObject() : Db.copy(user, "password");
		});
		backend.on("user.getVerifyCodeNew", request -> {
			String phone = request.str("userPhone");
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			JsonObject issued = codeFor(db, phone);
			if (issued == null) {
				issued = new JsonObject();
				issued.addProperty("userPhone", phone);
				db.add("verifyCodes", issued);
			}
			issued.addProperty("code", code);
			System.out.println("backend: verify code for " + phone + ": " + code);
			return Db.result("success", "验证码已发送");
		});
		backend.on("user.doRegisterNew", request -> {
			String phone = request.str("userPhone");
			if (userByPhone(db, phone) != null) {
				return Db.result("error", "该手机号码已注册");
			}
			JsonObject issued = codeFor(db, phone);
			if (issued == null || !issued.get("code").getAsString().equals(request.str("verifyCode"))) {
				return Db.result("error", "验证码错误");
			}
			db.remove("verifyCodes", issued);
			int userId = db.nextId("users", "userId");
			JsonObject user = new JsonObject();
			user.addProperty("userId", userId);
			// a new user is named by the phone until renamed
			user.addProperty("userName", phone);
			user.addProperty("userHeadPic", "");
			user.addProperty("userPhone", phone);
			user.addProperty("password", request.str("password"));
			user.addProperty("userBalance", 0);
			user.addProperty("userCredit", 0);
			user.addProperty("userToken", "token-" + userId);
			db.add("users", user);
			JsonObject answer = Db.result("success", "注册成功");
			answer.addProperty("registerId", userId);
			return answer;
		});
		backend.on("user.doModifyUserName", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			if (user == null) {
				return Db.result("error", "用户不存在");
			}
			user.addProperty("userName", request.str("newUserName"));
			return Db.result("success", "修改成功");
		});
		backend.on("user.doModifyUserHead", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			if (user == null) {
				return Db.result("error", "用户不存在");
			}
			String url = FILES + request.file("userHeadPic").getName();
			user.addProperty("userHeadPic", url);
			return Db.result("success", url);
		});
		backend.on("order.selectUserBalanceList", request -> {
			JsonArray answer = new JsonArray();
			List<JsonObject> log = db.rows("balanceLog");
			Collections.reverse(log);
			for (JsonObject line : log) {
				if (line.get("userId").getAsInt() == request.num("userId")) {
					answer.add(Db.copy(line, "userId"));
				}
			}
			return answer;
		});
		backend.on("user.doChargeByChargeCode", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			if (user == null) {
				return Db.result("error", "用户不存在");
			}
			for (JsonObject code : db.rows("chargeCodes")) {
				if (code.get("codeValue").getAsString().equals(request.str("codeValue"))
						&& !code.get("used").getAsBoolean()) {
					int money = code.get("money").getAsInt();
					code.addProperty("used", true);
					user.addProperty("userBalance", user.get("userBalance").getAsInt() + money);
					JsonObject line = new JsonObject();
					line.addProperty("userId", user.get("userId").getAsInt());
					line.addProperty("timeStamp", now("yyyy-MM-dd HH:mm"));
					line.addProperty("detail", "充值码充值");
					line.addProperty("count", money);
					db.add("balanceLog", line);
					return Db.result("success", "充值成功，余额增加" + money + "元");
				}
			}
			return Db.result("error", "充值码无效或已使用");
		});
		backend.on("user.getChargeNum", request -> "CZ" + now("yyyyMMddHHmmssSSS"));
		backend.on("orderPay.doOrderPay#4", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			int money = request.num("chargeMoney");
			if (user == null || money <= 0) {
				return Db.result("error", "充值金额有误");
			}
			JsonObject recharge = new JsonObject();
			int rechargeId = db.nextId("recharges", "rechargeId");
			recharge.addProperty("rechargeId", rechargeId);
			recharge.addProperty("userId", user.get("userId").getAsInt());
			recharge.addProperty("chargeMoney", money);
			// The prepay id is made here; with WeChat Pay it comes from WeChat's order service.
			recharge.addProperty("prepayid", "wx" + now("yyyyMMddHHmmss") + rechargeId);
			recharge.addProperty("paid", false);
			db.add("recharges", recharge);
			JsonObject answer = weixinInfo(recharge.get("prepayid").getAsString());
			answer.addProperty("resultCode", "success");
			answer.addProperty("resultInfo", "请在微信中完成支付");
			return answer;
		});
		backend.on("user.doPostSuggest", request -> {
			JsonObject suggest = new JsonObject();
			suggest.addProperty("suggestId", db.nextId("suggests", "suggestId"));
			suggest.addProperty("contact", request.str("contact"));
			suggest.addProperty("suggest", request.str("suggest"));
			suggest.addProperty("time", now("yyyy-MM-dd HH:mm"));
			db.add("suggests", suggest);
			return Db.result("success", "反馈成功");
		});
		backend.on("aboutUs.getLastAboutUsInfo", request -> db.one("about"));
	}

	static JsonObject userByPhone(Db db, String phone) {
		for (JsonObject user : db.rows("users")) {
			if (user.get("userPhone").getAsString().equals(phone)) {
				return user;
			}
		}
		return null;
	}

	private static JsonObject codeFor(Db db, String phone) {
		for (JsonObject issued : db.rows("verifyCodes")) {
			if (issued.get("userPhone").getAsString().equals(phone)) {
				return issued;
			}
		}
		return null;
	}

	/** The fields of a WeChat app pay request for the prepay id, signed as WeChat signs them. */
	static JsonObject weixinInfo(String prepayId) throws Exception {
		JsonObject info = new JsonObject();
		String nonce = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		info.addProperty("appid", WEIXIN_APP_ID);
		info.addProperty("noncestr", nonce);
		info.addProperty("package", "Sign=WXPay");
		info.addProperty("partnerid", WEIXIN_PARTNER_ID);
		info.addProperty("prepayid", prepayId);
		info.addProperty("timestamp", timestamp);
		String signed = "appid=" + WEIXIN_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
				+ WEIXIN_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WEIXIN_KEY;
		StringBuilder sign = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))) {
			sign.append(String.format("%02X", b & 0xff));
		}
		info.addProperty("sign", sign.toString());
		return info;
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
