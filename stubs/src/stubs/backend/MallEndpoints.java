/*
 * Backend replacement (see Backend): coupons and dye cards of a user, the points mall (goods,
 * the user's points, exchanging goods for points) and buying dye cards (orderPay/doOrderPay with
 * businessType 3: by balance at once, by WeChat only a prepay answer; nothing here ever pays it).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

class MallEndpoints {
	static void register(Backend backend) {
		final Db db = backend.db;
		backend.on("coupon.getAllCouponListByUserId", request -> {
			JsonObject answer = new JsonObject();
			answer.add("cardList", Db.all(owned(db, "cards", request.num("userId"), request.num("useState"))));
			answer.add("couponList", Db.all(owned(db, "coupons", request.num("userId"), request.num("useState"))));
			return answer;
		});
		backend.on("credit.selectAllCreditGoods", request -> Db.all(db.rows("goods")));
		backend.on("user.selectMyCostByUserId", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			return user == null ? "" : user.get("userCredit").getAsString();
		});
		backend.on("credit.doExchangeCreditGoods", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			JsonObject goods = db.byId("goods", "creditId", request.num("goodsId"));
			int num = request.num("goodsNum");
			if (user == null) {
				return Db.result("error", "请先登录");
			}
			if (goods == null || num <= 0) {
				return Db.result("error", "兑换数量有误");
			}
			int stock = goods.get("creditNum").getAsInt();
			int cost = goods.get("creditCost").getAsInt() * num;
			if (goods.get("creditStatus").getAsInt() != 0 || stock < num) {
				return Db.result("error", "库存不足");
			}
			if (user.get("userCredit").getAsInt() < cost) {
				return Db.result("error", "积分不足");
			}
			user.addProperty("userCredit", user.get("userCredit").getAsInt() - cost);
			goods.addProperty("creditNum", String.valueOf(stock - num));
			if (stock == num) {
				goods.addProperty("creditStatus", 1);
			}
			JsonObject exchange = new JsonObject();
			exchange.addProperty("userId", user.get("userId").getAsInt());
			exchange.addProperty("creditId", goods.get("creditId").getAsInt());
			exchange.addProperty("goodsNum", num);
			exchange.addProperty("address", request.str("address"));
			exchange.addProperty("time", now());
			db.add("exchanges", exchange);
			return Db.result("success", "兑换成功，消耗" + cost + "积分");
		});
		backend.on("orderPay.doOrderPay#3", request -> {
			JsonObject user = db.byId("users", "userId", request.num("userId"));
			if (user == null) {
				return Db.result("error", "请先登录");
			}
			List<JsonObject> types = new ArrayList<JsonObject>();
			int total = 0;
			for (String id : request.str("cardIds").split(",")) {
				JsonObject type = id.trim().matches("\\d{1,9}") ? db.byId("cardTypes", "cardId", Integer.parseInt(id.trim())) : null;
				if (type == null) {
					return Db.result("error", "请选择染发卡");
				}
				types.add(type);
				total += type.get("cardPrice").getAsInt();
			}
			if (request.num("orderPayType") == 2) {
				// WeChat: a prepay answer only; the cards come with a payment that never arrives
				JsonObject pay = new JsonObject();
				String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
				pay.addProperty("prepayid", prepayId);
				pay.addProperty("userId", user.get("userId").getAsInt());
				pay.addProperty("cardIds", request.str("cardIds"));
				pay.addProperty("money", total);
				pay.addProperty("code", request.str("code"));
				pay.addProperty("paid", false);
				db.add("cardPays", pay);
				return AccountEndpoints.weixinInfo(prepayId);
			}
			int balance = user.get("userBalance").getAsInt();
			if (balance < total) {
				return Db.result("error", "余额不足，请先充值");
			}
			user.addProperty("userBalance", balance - total);
			Calendar end = Calendar.getInstance();
			end.add(Calendar.YEAR, 1);
			for (JsonObject type : types) {
				JsonObject card = type.deepCopy();
				card.addProperty("userCardId", db.nextId("cards", "userCardId"));
				card.addProperty("userId", user.get("userId").getAsInt());
				card.addProperty("useState", 0);
				card.addProperty("cardStartTime", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
				card.addProperty("cardEndTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
				db.add("cards", card);
			}
			JsonObject log = new JsonObject();
			log.addProperty("userId", user.get("userId").getAsInt());
			log.addProperty("timeStamp", now());
			log.addProperty("detail", "购买染发卡");
			log.addProperty("count", -total);
			db.add("balanceLog", log);
			return Db.result("success", "购买成功，已扣除余额" + total + "元");
		});
	}

	/** The rows of a user in the given use state. */
	private static List<JsonObject> owned(Db db, String table, int userId, int useState) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : db.rows(table)) {
			if (row.get("userId").getAsInt() == userId && row.get("useState").getAsInt() == useState) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
	}
}
