/*
 * Backend replacement (see Backend): what the start path asks for: the gallery banner, the home
 * works feed, event codes, the newest APK and the share link.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class StartEndpoints {
	static void register(Backend backend) {
		final Db db = backend.db;
		backend.on("mainApp.getGalleryList", request -> {
			List<JsonObject> gallery = db.rows("gallery");
			return Db.all(gallery.subList(0, Math.min(5, gallery.size())));
		});
		backend.on("barberWorks.getMainBarberWorksList", request -> {
			JsonArray page = Db.page(db.rows("works"), request.num("cpage"));
			for (int i = 0; i < page.size(); i++) {
				JsonObject work = page.get(i).getAsJsonObject();
				work.addProperty("bwPraiseState", praised(db, request.num("userId"), work.get("bwId").getAsInt()));
			}
			return page;
		});
		backend.on("events.getEventsInfoByCode", request -> {
			for (JsonObject event : db.rows("events")) {
				if (event.get("code").getAsString().equals(request.str("code"))) {
					JsonObject answer = Db.copy(event, "code");
					answer.addProperty("msg", "success");
					return answer;
				}
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("msg", "error");
			return answer;
		});
		backend.on("aboutUs.checkUpdateOnline", request -> db.one("apk"));
		backend.on("aboutUs.getShareUrl", request -> {
			JsonObject answer = new JsonObject();
			answer.addProperty("shareUrl", db.text("shareUrl"));
			return answer;
		});
	}

	static boolean praised(Db db, int userId, int bwId) {
		for (JsonObject praise : db.rows("praises")) {
			if (praise.get("userId").getAsInt() == userId && praise.get("bwId").getAsInt() == bwId) {
				return true;
			}
		}
		return false;
	}
}
