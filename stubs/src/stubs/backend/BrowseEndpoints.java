/*
 * Backend replacement (see Backend): browsing hairdressers, their works and shops, booking data
 * for a hairdresser or a work, and the user's collects and praises. Lists are filtered, sorted
 * (sortFlag 0 descending, 1 ascending) and paged here from the state in Db.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

class BrowseEndpoints {
	/** Server-only keys of a barber record: the ids of the shops he works in. */
	private static final String[] BARBER_HIDDEN = { "shops" };

	static void register(Backend backend) {
		final Db db = backend.db;

		// hairdressers
		backend.on("barber.getSuggestBarberList", request -> barberPage(request,
				sorted(ofEvents(db, request), BrowseEndpoints::barberComposite, request.num("sortFlag"))));
		backend.on("barber.getBarberListBySortCondition", request -> barberPage(request,
				sorted(ofEvents(db, request), "avePrice".equals(request.str("sortCondition"))
						? row -> num(row, "barberAveprice") : row -> num(row, "barberPopular"),
						request.num("sortFlag"))));
		backend.on("barber.getBarberListByDistance", request -> barberPage(request,
				byDistance(ofEvents(db, request), request, "barberLongitude", "barberLatitude")));
		backend.on("barber.getBarberListByName", request -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject barber : db.rows("barbers")) {
				if (barber.get("barberName").getAsString().contains(request.str("barberName").trim())) {
					found.add(barber);
				}
			}
			return barberPage(request, found);
		});
		backend.on("barber.getAllStyleList", request -> Db.all(db.rows("styles")));
		backend.on("barber.getBarberByBarberId", request -> {
			JsonObject barber = db.byId("barbers", "barberId", request.num("barberId"));
			return barber == null ? new JsonObject() : Db.copy(barber, BARBER_HIDDEN);
		});
		backend.on("barber.getBarberWorksListByBarberId", request ->
				Db.page(where(db.rows("works"), "bwBarberId", request.num("barberId")), request.num("cpage")));
		backend.on("barber.getAllBarberCommentByBarberId", request ->
				Db.all(where(db.rows("comments"), "commentBarberId", request.num("barberId"))));
		backend.on("barber.selectBarberPrepare", request -> {
			JsonObject barber = db.byId("barbers", "barberId", request.num("barberId"));
			if (barber == null) {
				return new JsonObject();
			}
			JsonObject prepare = new JsonObject();
			for (String key : new String[] { "barberId", "barberName", "barberHairCutPrice",
					"barberHairCutPricePt", "barberHairDyePrice", "barberHairDyePricePt",
					"barberHairWavePrice", "barberHairWavePricePt", "barberXiChuiPrice",
					"barberXiChuiPricePt", "barberHuliPrice", "barberHuliPricePt",
					"barberHairMakeupPriceValPt", "barberHairModelPriceValPt", "barberSinDiscount",
					"barberMutDiscount" }) {
				prepare.add(key, barber.get(key));
			}
			prepare.add("barberHairMakeupPriceVal", barber.get("barberMakeUpPrice"));
			prepare.add("barberHairModelPriceVal", barber.get("barberModelPrice"));
			addShops(prepare, shopsOf(db, barber));
			return prepare;
		});

		// works
		backend.on("barberWorks.getBarberWorksList", request -> Db.page(
				sorted(db.rows("works"), row -> num(row, "bwPraise") + num(row, "bwUsedNum"), request.num("sortFlag")),
				request.num("cpage")));
		backend.on("barberWorks.getBarberWorksListBySortCondition", request -> Db.page(
				sorted(db.rows("works"), "avePrice".equals(request.str("sortCondition"))
						? row -> num(row, "bwPrice") : row -> num(row, "bwPraise"), request.num("sortFlag")),
				request.num("cpage")));
		backend.on("barberWorks.getBarberWorksListByDistance", request -> Db.page(
				byDistance(db.rows("works"), request, "bwLongitude", "bwLatitude"), request.num("cpage")));
		backend.on("barberWorks.getBarberWorksListByStyle", request -> {
			int styleId = request.num("styleId");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject work : db.rows("works")) {
				if (num(work, "bwStyle1") == styleId || num(work, "bwStyle2") == styleId
						|| num(work, "bwStyle3") == styleId) {
					found.add(work);
				}
			}
			return Db.page(found, request.num("cpage"));
		});
		backend.on("barberWorks.selectBarberWorksByBwId", request -> {
			JsonObject work = db.byId("works", "bwId", request.num("bwId"));
			return work == null ? new JsonObject() : work;
		});
		backend.on("barberWorks.selectBarberByBwId", request -> {
			JsonObject barber = barberOfWork(db, request.num("bwId"));
			return barber == null ? new JsonObject() : Db.copy(barber, BARBER_HIDDEN);
		});
		backend.on("barberWorks.selectBarberWorksCommentByBwId", request ->
				Db.all(where(db.rows("comments"), "commentWorksId", request.num("bwId"))));
		backend.on("barberWorks.selectBarberWorksOrderPrepare", request -> {
			JsonObject work = db.byId("works", "bwId", request.num("bwId"));
			JsonObject barber = barberOfWork(db, request.num("bwId"));
			if (work == null || barber == null) {
				return new JsonObject();
			}
			JsonObject prepare = new JsonObject();
			prepare.add("barberWorksId", work.get("bwId"));
			prepare.add("barberWorksName", work.get("bwName"));
			prepare.add("barberWorksNeedMoney", work.get("bwExperiencePrice"));
			prepare.add("firstPay", work.get("firstPay"));
			prepare.add("barberId", barber.get("barberId"));
			prepare.add("barberName", barber.get("barberName"));
			addShops(prepare, shopsOf(db, barber));
			return prepare;
		});

		// shops
		backend.on("shop.selectBarberShopsByBarberId", request -> {
			JsonObject barber = db.byId("barbers", "barberId", request.num("barberId"));
			return Db.all(barber == null ? new ArrayList<JsonObject>() : shopsOf(db, barber));
		});
		backend.on("shop.getBarberShopByShopId", request -> {
			JsonObject shop = db.byId("shops", "bsId", request.num("shopId"));
			return shop == null ? new JsonObject() : shop;
		});
		backend.on("shop.selectBarberShopsByBwId", request -> {
			JsonObject barber = barberOfWork(db, request.num("bwId"));
			return Db.all(barber == null ? new ArrayList<JsonObject>() : shopsOf(db, barber));
		});

		// collects: rows {userId, collectType (1 hairdresser, 0 work), collectionId}
		backend.on("user.collectAction", request -> {
			int userId = request.num("userId");
			int type = request.num("collectType");
			int id = request.num("collectionId");
			if (collect(db, userId, type, id) != null) {
				return Db.result("error", type == 1 ? "您已收藏过该发型师" : "您已收藏过该作品");
			}
			JsonObject row = new JsonObject();
			row.addProperty("userId", userId);
			row.addProperty("collectType", type);
			row.addProperty("collectionId", id);
			db.add("collects", row);
			return Db.result("success", "收藏成功");
		});
		backend.on("user.getCollectListByUser", request -> {
			int type = request.num("collectType");
			JsonArray list = new JsonArray();
			for (JsonObject row : db.rows("collects")) {
				if (num(row, "userId") == request.num("userId") && num(row, "collectType") == type) {
					JsonObject item = type == 1 ? db.byId("barbers", "barberId", (int) num(row, "collectionId"))
							: db.byId("works", "bwId", (int) num(row, "collectionId"));
					if (item != null) {
						list.add(Db.copy(item, BARBER_HIDDEN));
					}
				}
			}
			return list;
		});
		backend.on("user.doDeleteCollect", request -> {
			// "0,12,30": the leading 0 only gives the list a first comma
			for (String id : request.str("collectionIds").split(",")) {
				JsonObject row = collect(db, request.num("userId"), request.num("collectType"), Integer.parseInt(id));
				if (row != null) {
					db.remove("collects", row);
				}
			}
			return Db.result("success", "删除成功");
		});

		// praises: rows {userId, bwId}; the work's bwPraise follows
		backend.on("user.doPraiseBarberWorks", request -> {
			int userId = request.num("userId");
			JsonObject work = db.byId("works", "bwId", request.num("bwId"));
			if (work == null) {
				return Db.result("error", "该作品不存在");
			}
			for (JsonObject praise : db.rows("praises")) {
				if (num(praise, "userId") == userId && num(praise, "bwId") == num(work, "bwId")) {
					db.remove("praises", praise);
					work.addProperty("bwPraise", Math.max(0, (int) num(work, "bwPraise") - 1));
					return Db.result("cancelPraise", "已取消点赞");
				}
			}
			JsonObject praise = new JsonObject();
			praise.addProperty("userId", userId);
			praise.add("bwId", work.get("bwId"));
			db.add("praises", praise);
			work.addProperty("bwPraise", (int) num(work, "bwPraise") + 1);
			return Db.result("praise", "点赞成功");
		});
	}

	private static JsonArray barberPage(Backend.Request request, List<JsonObject> barbers) {
		return Db.page(barbers, request.num("cpage"), BARBER_HIDDEN);
	}

	/** The barbers of the event given as eventsIndex (barberEventsId), or all when none is given. */
	private static List<JsonObject> ofEvents(Db db, Backend.Request request) {
		String events = request.str("eventsIndex").trim();
		if (events.isEmpty() || "null".equals(events)) {
			return db.rows("barbers");
		}
		return where(db.rows("barbers"), "barberEventsId", request.num("eventsIndex"));
	}

	private static double barberComposite(JsonObject barber) {
		return num(barber, "barberPopular") + num(barber, "barberOrderNum");
	}

	private static List<JsonObject> sorted(List<JsonObject> rows, ToDoubleFunction<JsonObject> key, int sortFlag) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		Comparator<JsonObject> order = Comparator.comparingDouble(key);
		sorted.sort(sortFlag == 1 ? order : order.reversed());
		return sorted;
	}

	/** Sorted by the distance from myLongitude/myLatitude; unsorted when they are no numbers. */
	private static List<JsonObject> byDistance(List<JsonObject> rows, Backend.Request request,
			String longitudeKey, String latitudeKey) {
		final double longitude;
		final double latitude;
		try {
			longitude = Double.parseDouble(request.str("myLongitude"));
			latitude = Double.parseDouble(request.str("myLatitude"));
		} catch (NumberFormatException e) {
			return rows;
		}
		return sorted(rows, row -> metres(longitude, latitude, num(row, longitudeKey), num(row, latitudeKey)),
				request.num("sortFlag"));
	}

	private static double metres(double longitude1, double latitude1, double longitude2, double latitude2) {
		double lat1 = Math.toRadians(latitude1);
		double lat2 = Math.toRadians(latitude2);
		double a = lat1 - lat2;
		double b = Math.toRadians(longitude1 - longitude2);
		return 2 * 6378137.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
	}

	private static List<JsonObject> where(List<JsonObject> rows, String key, int value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			if (row.has(key) && num(row, key) == value) {
				found.add(row);
			}
		}
		return found;
	}

	private static double num(JsonObject row, String key) {
		try {
			return row.get(key).getAsDouble();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static JsonObject barberOfWork(Db db, int bwId) {
		JsonObject work = db.byId("works", "bwId", bwId);
		return work == null ? null : db.byId("barbers", "barberId", work.get("bwBarberId").getAsInt());
	}

	/** The shops the barber works in (the seed's "shops" ids). */
	private static List<JsonObject> shopsOf(Db db, JsonObject barber) {
		List<JsonObject> shops = new ArrayList<JsonObject>();
		if (barber.has("shops")) {
			for (int i = 0; i < barber.getAsJsonArray("shops").size(); i++) {
				JsonObject shop = db.byId("shops", "bsId", barber.getAsJsonArray("shops").get(i).getAsInt());
				if (shop != null) {
					shops.add(shop);
				}
			}
		}
		return shops;
	}

	/** barberShopNId / barberShopNName / barberShopNAddress for N = 1..5, 0 and "" when unused. */
	private static void addShops(JsonObject prepare, List<JsonObject> shops) {
		for (int n = 1; n <= 5; n++) {
			JsonObject shop = n <= shops.size() ? shops.get(n - 1) : null;
			prepare.addProperty("barberShop" + n + "Id", shop == null ? 0 : shop.get("bsId").getAsInt());
			prepare.addProperty("barberShop" + n + "Name", shop == null ? "" : shop.get("bsName").getAsString());
			prepare.addProperty("barberShop" + n + "Address", shop == null ? "" : shop.get("bsAddress").getAsString());
		}
	}

	private static JsonObject collect(Db db, int userId, int type, int id) {
		for (JsonObject row : db.rows("collects")) {
			if (num(row, "userId") == userId && num(row, "collectType") == type && num(row, "collectionId") == id) {
				return row;
			}
		}
		return null;
	}
}
