/*
 * Backend replacement (see Backend): booking and orders. Time slots (0..11 = 10:00..21:00) of a
 * hairdresser's day are taken by a hold (checkBarberTime, until the booking is made or released)
 * or by a paid order that is not cancelled. Orders, the user's balance, coupons and dye cards
 * change with the bookings; WeChat payments are only prepared here (nothing is paid until the
 * WeChat stand-in reports a payment, which the server never learns of).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Registers the booking and order endpoints on the backend, all working on one shared Db whose
 * rows are mutable JSON objects changed in place. Backend runs each handler while holding the lock
 * on that Db, so the helpers below read and rewrite rows without locking of their own. Slot
 * availability is built from two sources, holds and paid uncancelled orders, through takenSlots,
 * which refuse, checkBarberTime and selectOrderExistUser share. Orders move through orderEndFlag:
 * newOrder starts them at 1, doPayLeftByBalance takes a 3 to 4, and a comment takes a 4 to 5,
 * while orderCancelFlag 1 ends them at any point.
 */
class BookingEndpoints {
	/**
	 * Counter for order numbers, kept for the life of the JVM and not put back by Backend.reset;
	 * taken modulo 10000 for four digits, so count 12345 gives suffix "2345".
	 */
	private static int orderNumCount = 0;

	static void register(Backend backend) {
		final Db db = backend.db;
		backend.on("order.getOrderNum", request -> {
			String num;
			// Timestamp to the second plus the counter, so two calls in the same second still
			// differ; the loop retries only if an existing order already carries the number.
			do {
				num = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
						+ String.format("%04d", ++orderNumCount % 10000);
			} while (orderByNum(db, num) != null);
			return num;
		});
		backend.on("order.selectOrderExistUser", request -> {
			JsonArray answer = new JsonArray();
			// Passing 0 as exceptUserId leaves out only holds whose userId is 0, so in practice
			// every hold and paid order counts as taken.
			for (int slot : takenSlots(db, request.num("barberId"), request.str("orderDate"), 0)) {
				JsonObject exist = new JsonObject();
				exist.addProperty("time", slot);
				answer.add(exist);
			}
			return answer;
		});
		backend.on("order.checkBarberTime", request -> {
			int barberId = request.num("barberId");
			String date = request.str("orderDate");
			int slot = request.num("orderTime");
			int userId = request.num("userId");
			// The asking user's own holds are left out, so checking the same slot again succeeds
			// instead of colliding with their earlier hold.
			if (takenSlots(db, barberId, date, userId).contains(slot)) {
				return Db.result("error", "该时间已被预约");
			}
			// Any hold still found here belongs to this user, since another user's hold would have
			// made the slot taken above; skipping the add keeps one hold per slot.
			if (hold(db, barberId, date, slot) == null) {
				JsonObject hold = new JsonObject();
				hold.addProperty("barberId", barberId);
				hold.addProperty("orderDate", date);
				hold.addProperty("orderTime", slot);
				hold.addProperty("userId", userId);
				db.add("holds", hold);
			}
			return Db.result("success", "该时间可以预约");
		});
		backend.on("order.releaseOrderTime", request -> {
			release(db, request.num("barberId"), request.str("orderDate"), request.num("orderTime"));
			return Db.result("success", "已释放");
		});
		// Field names shift here: orderTime carries the date and orderTimePosition the slot. Only
		// orderPayType 0 touches the balance; any other pay type still creates a paid order with
		// no charge.
		backend.on("order.generateOrder", request -> {
			int userId = request.num("orderUserId");
			JsonObject user = db.byId("users", "userId", userId);
			String refused = refuse(db, request, user);
			if (refused != null) {
				return Db.result("error", refused);
			}
			int payType = request.num("orderPayType");
			int payed = request.num("orderPayedMoney");
			if (payType == 0) {
				// Example: balance 30 and orderPayedMoney 50 gives this error, and the hold is
				// dropped so the slot is free to others again.
				if (user.get("userBalance").getAsInt() < payed) {
					release(db, request.num("orderBarberId"), request.str("orderTime"), request.num("orderTimePosition"));
					return Db.result("error", "账户余额不足，请先充值");
				}
				balance(db, user, -payed, "预约消费");
			}
			// Created with payState 1, the order itself now keeps the slot taken, which is why the
			// hold can be released afterwards.
			JsonObject order = newOrder(db, request, 1);
			useCouponAndCard(db, order, 1);
			release(db, request.num("orderBarberId"), request.str("orderTime"), request.num("orderTimePosition"));
			return Db.result("success", "预约成功");
		});
		// a WeChat booking: the order waits unpaid and its slot stays held until paid or released
		backend.on("orderPay.doOrderPay#1", request -> {
			JsonObject user = db.byId("users", "userId", request.num("orderUserId"));
			String refused = refuse(db, request, user);
			if (refused != null) {
				return Db.result("error", refused);
			}
			// payState 0 keeps this order out of takenSlots and nothing here marks it paid, so
			// only the hold left in place blocks the slot.
			JsonObject order = newOrder(db, request, 0);
			return AccountEndpoints.weixinInfo("wx" + order.get("orderNum").getAsString());
		});
		// the rest of an order by WeChat: prepared only
		backend.on("orderPay.doOrderPay#2", request -> {
			JsonObject order = orderByNum(db, request.str("orderNum"));
			// The same test doPayLeftByBalance uses: only an uncancelled order at end flag 3 has a
			// rest to pay.
			if (order == null || order.get("orderEndFlag").getAsInt() != 3 || order.get("orderCancelFlag").getAsInt() == 1) {
				return Db.result("error", "该订单不需要支付");
			}
			return AccountEndpoints.weixinInfo("wx" + order.get("orderNum").getAsString());
		});
		backend.on("order.selectOrderList", request -> {
			// orderType 1 lists finished orders (cancelled, or end flag 4 or more); any other
			// value lists the open ones. Adding at index 0 reverses the rows' order.
			boolean done = request.num("orderType") == 1;
			List<JsonObject> orders = new ArrayList<JsonObject>();
			for (JsonObject order : db.rows("orders")) {
				if (order.get("orderUserId").getAsInt() == request.num("userId")
						&& done == (order.get("orderCancelFlag").getAsInt() == 1 || order.get("orderEndFlag").getAsInt() >= 4)) {
					orders.add(0, order);
				}
			}
			return Db.all(orders);
		});
		backend.on("order.doCancelOrder", request -> {
			JsonObject order = db.byId("orders", "orderId", request.num("orderId"));
			// Only uncancelled orders at end flag 1 or 2 can be cancelled.
			if (order == null || order.get("orderCancelFlag").getAsInt() == 1 || order.get("orderEndFlag").getAsInt() > 2) {
				return Db.result("error", "该订单不能取消");
			}
			order.addProperty("orderCancelFlag", 1);
			// Refund and freeing the coupon and card happen only for paid orders; an unpaid WeChat
			// booking just gets the cancel flag.
			if (order.get("orderPayState").getAsInt() == 1) {
				balance(db, db.byId("users", "userId", order.get("orderUserId").getAsInt()),
						order.get("orderPayedMoney").getAsInt(), "取消订单退款");
				useCouponAndCard(db, order, 0);
			}
			// Frees a hold still kept by an unpaid booking; a paid order stops counting as taken
			// through its cancel flag instead.
			release(db, order.get("orderBarberId").getAsInt(), order.get("orderTime").getAsString(),
					order.get("orderTimePosition").getAsInt());
			return Db.result("success", "订单已取消");
		});
		backend.on("order.doPayLeftByBalance", request -> {
			JsonObject order = db.byId("orders", "orderId", request.num("orderId"));
			if (order == null || order.get("orderEndFlag").getAsInt() != 3 || order.get("orderCancelFlag").getAsInt() == 1) {
				return Db.result("error", "该订单不需要支付");
			}
			JsonObject user = db.byId("users", "userId", order.get("orderUserId").getAsInt());
			// Rest = need − paid − coupon, floored at 0: need 100, paid 30, coupon 20 gives 50; a
			// coupon larger than the rest gives 0 and the order still becomes flag 4.
			int left = Math.max(order.get("orderNeedMoney").getAsInt() - order.get("orderPayedMoney").getAsInt()
					- order.get("orderCouponCost").getAsInt(), 0);
			if (user.get("userBalance").getAsInt() < left) {
				return Db.result("error", "账户余额不足，请先充值");
			}
			balance(db, user, -left, "支付余款");
			order.addProperty("orderPayedMoney", order.get("orderPayedMoney").getAsInt() + left);
			order.addProperty("orderEndFlag", 4);
			return Db.result("success", "支付成功");
		});
		backend.on("coupon.selectCouponList", request -> {
			List<JsonObject> coupons = new ArrayList<JsonObject>();
			for (JsonObject coupon : db.rows("coupons")) {
				if (coupon.get("userId").getAsInt() == request.num("userId")
						&& coupon.get("useState").getAsInt() == request.num("useState")) {
					coupons.add(coupon);
				}
			}
			return Db.all(coupons, "userId");
		});
		backend.on("coupon.getCouponCardListByUserId", request -> {
			List<JsonObject> cards = new ArrayList<JsonObject>();
			for (JsonObject card : db.rows("cards")) {
				// Only unused cards (useState 0) are listed.
				if (card.get("userId").getAsInt() == request.num("userId") && card.get("useState").getAsInt() == 0) {
					cards.add(card);
				}
			}
			return Db.all(cards, "userId", "useState");
		});
		backend.on("barberWorks.postBarberWorksComment", request -> {
			JsonObject order = db.byId("orders", "orderId", request.num("orderId"));
			JsonObject user = db.byId("users", "userId", request.num("commentUserId"));
			// Only the order's own user may comment, and only on an uncancelled order at flag 4;
			// setting flag 5 below makes a second comment fail this test.
			if (order == null || user == null || order.get("orderUserId").getAsInt() != request.num("commentUserId")
					|| order.get("orderEndFlag").getAsInt() != 4 || order.get("orderCancelFlag").getAsInt() == 1) {
				return Db.result("error", "该订单不能评论");
			}
			String content = request.str("commentContent");
			// A character beyond the basic plane takes two chars but one code point, so one emoji
			// makes the count 1 less than the length.
			if (content.codePointCount(0, content.length()) != content.length()) {
				// characters outside the basic plane (emoji) cannot be stored
				return Db.result("error", "评论内容不能含有特殊符");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("commentId", db.nextId("comments", "commentId"));
			comment.addProperty("commentContent", content);
			comment.addProperty("commentTotal", request.num("commentTotal"));
			comment.addProperty("commentKeepTime", request.str("commentKeepTime"));
			comment.addProperty("commentService", request.str("commentService"));
			comment.addProperty("commentProfessional", request.str("commentProfessional"));
			comment.addProperty("commentBarberId", request.num("commentBarberId"));
			comment.addProperty("commentWorksId", request.num("commentWorksId"));
			comment.addProperty("commentCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
			comment.addProperty("commentImg1", request.str("commentImg1"));
			// Only the first image is taken from the request; the other two slots are always
			// stored empty.
			comment.addProperty("commentImg2", "");
			comment.addProperty("commentImg3", "");
			comment.addProperty("commentUserId", request.num("commentUserId"));
			comment.addProperty("commentUserName", user.get("userName").getAsString());
			db.add("comments", comment);
			order.addProperty("orderCommentState", 1);
			order.addProperty("orderEndFlag", 5);
			return Db.result("success", "评论成功");
		});
		backend.on("barberWorks.doUploadCommentImg", request -> {
			// The upload arrives under the field name userHeadPic; the answer is the FILES prefix
			// plus the name the file was stored under.
			File file = request.file("userHeadPic");
			if (file == null) {
				return Db.result("error", "没有图片");
			}
			return Db.result("success", AccountEndpoints.FILES + file.getName());
		});
	}

	/** Why a booking cannot be made, or null: the user and the slot (not taken by others). */
	private static String refuse(Db db, Backend.Request request, JsonObject user) {
		if (user == null) {
			return "请先登录";
		}
		if (takenSlots(db, request.num("orderBarberId"), request.str("orderTime"), user.get("userId").getAsInt())
				.contains(request.num("orderTimePosition"))) {
			return "该时间已被预约，请重新选择";
		}
		return null;
	}

	/** Slots of the barber on the date held or booked, leaving out the holds of exceptUserId. */
	static TreeSet<Integer> takenSlots(Db db, int barberId, String date, int exceptUserId) {
		TreeSet<Integer> slots = new TreeSet<Integer>();
		for (JsonObject hold : db.rows("holds")) {
			if (hold.get("barberId").getAsInt() == barberId && hold.get("orderDate").getAsString().equals(date)
					&& hold.get("userId").getAsInt() != exceptUserId) {
				slots.add(hold.get("orderTime").getAsInt());
			}
		}
		for (JsonObject order : db.rows("orders")) {
			if (order.get("orderBarberId").getAsInt() == barberId && order.get("orderTime").getAsString().equals(date)
					&& order.get("orderCancelFlag").getAsInt() == 0 && order.get("orderPayState").getAsInt() == 1) {
				slots.add(order.get("orderTimePosition").getAsInt());
			}
		}
		return slots;
	}

	/**
	 * Finds the first hold on that barber, date and slot, whatever its user.
	 */
	private static JsonObject hold(Db db, int barberId, String date, int slot) {
		for (JsonObject hold : db.rows("holds")) {
			if (hold.get("barberId").getAsInt() == barberId && hold.get("orderDate").getAsString().equals(date)
					&& hold.get("orderTime").getAsInt() == slot) {
				return hold;
			}
		}
		return null;
	}

	private static void release(Db db, int barberId, String date, int slot) {
		JsonObject hold;
		// Removes every matching hold, duplicates included; with none present it does nothing.
		while ((hold = hold(db, barberId, date, slot)) != null) {
			db.remove("holds", hold);
		}
	}

	/**
	 * First order with that number, or null.
	 */
	private static JsonObject orderByNum(Db db, String num) {
		for (JsonObject order : db.rows("orders")) {
			if (order.get("orderNum").getAsString().equals(num)) {
				return order;
			}
		}
		return null;
	}

	/**
	 * Has no lower bound of its own; callers that deduct test the balance first. The log records
	 * the signed change, e.g. -50 for a payment of 50.
	 */
	private static void balance(Db db, JsonObject user, int change, String detail) {
		user.addProperty("userBalance", user.get("userBalance").getAsInt() + change);
		JsonObject log = new JsonObject();
		log.addProperty("userId", user.get("userId").getAsInt());
		log.addProperty("timeStamp", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		log.addProperty("detail", detail);
		log.addProperty("count", change);
		db.add("balanceLog", log);
	}

	/** Marks the order's coupon and dye card used (1) or unused again (0). */
	private static void useCouponAndCard(Db db, JsonObject order, int useState) {
		// A request without a coupon or card gives id 0, so only a row with that id would change.
		JsonObject coupon = db.byId("coupons", "couponId", order.get("couponUsedId").getAsInt());
		if (coupon != null) {
			coupon.addProperty("useState", useState);
		}
		JsonObject card = db.byId("cards", "userCardId", order.get("userCardId").getAsInt());
		if (card != null) {
			card.addProperty("useState", useState);
		}
	}

	/**
	 * Missing request fields become 0 or "" through num and str; a new order always starts at end
	 * flag 1, not cancelled and not commented.
	 */
	private static JsonObject newOrder(Db db, Backend.Request request, int payState) {
		JsonObject order = new JsonObject();
		order.addProperty("orderId", db.nextId("orders", "orderId"));
		order.addProperty("orderNum", request.str("orderNum"));
		order.addProperty("orderUserId", request.num("orderUserId"));
		order.addProperty("orderUserPhone", request.str("orderUserPhone"));
		order.addProperty("orderShopId", request.num("orderShopId"));
		order.addProperty("orderShopName", request.str("orderShopName"));
		order.addProperty("orderShopAddress", request.str("orderShopAddress"));
		order.addProperty("orderType", request.num("orderType"));
		order.addProperty("orderBarberId", request.num("orderBarberId"));
		order.addProperty("orderBarberName", request.str("orderBarberName"));
		order.addProperty("orderBarberWorksId", request.num("orderBarberWorksId"));
		order.addProperty("orderTime", request.str("orderTime"));
		order.addProperty("orderTime2", request.str("orderTime2"));
		order.addProperty("orderTimePosition", request.num("orderTimePosition"));
		order.addProperty("orderPayType", request.num("orderPayType"));
		order.addProperty("orderTimeStamp", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		order.addProperty("orderCommentState", 0);
		order.addProperty("orderNeedMoney", request.num("orderNeedMoney"));
		order.addProperty("orderPayedMoney", request.num("orderPayedMoney"));
		order.addProperty("orderCouponCost", request.num("couponCostMoney"));
		order.addProperty("couponUsedId", request.num("couponUsedId"));
		order.addProperty("userCardId", request.num("userCardId"));
		order.addProperty("orderPayState", payState);
		// Copies one flag per service, e.g. orderCutService and orderHuLiService.
		for (String service : new String[] { "Cut", "Dye", "Wave", "Makeup", "Model", "XiChui", "HuLi" }) {
			order.addProperty("order" + service + "Service", request.num("order" + service + "Service"));
		}
		order.addProperty("orderEndFlag", 1);
		order.addProperty("orderCancelFlag", 0);
		order.addProperty("orderAliPayNum", request.str("orderAliPayNum"));
		db.add("orders", order);
		return order;
	}
}
