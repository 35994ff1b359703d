/*
 * Backend replacement (see Backend): the server's state, loaded from the seed data file
 * (stub.data, default stubs/data/seed.json) and changed by the requests.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Db {
	static final int PAGE_SIZE = 10;
	private JsonObject data;

	Db() throws IOException {
		load();
	}

	void load() throws IOException {
		File seed = new File(System.getProperty("stub.data", "stubs/data/seed.json"));
		data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	File uploadDir() {
		File dir = new File(System.getProperty("stub.uploads", "target/stub-uploads"));
		dir.mkdirs();
		return dir;
	}

	/** A single record of the seed data, such as "about" or "apk". */
	JsonObject one(String name) {
		return data.getAsJsonObject(name);
	}

	String text(String name) {
		return data.get(name).getAsString();
	}

	List<JsonObject> rows(String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : data.getAsJsonArray(table)) {
			rows.add(row.getAsJsonObject());
		}
		return rows;
	}

	JsonObject byId(String table, String idKey, int id) {
		for (JsonObject row : rows(table)) {
			if (row.has(idKey) && row.get(idKey).getAsInt() == id) {
				return row;
			}
		}
		return null;
	}

	int nextId(String table, String idKey) {
		int max = 0;
		for (JsonObject row : rows(table)) {
			max = Math.max(max, row.get(idKey).getAsInt());
		}
		return max + 1;
	}

	void add(String table, JsonObject row) {
		data.getAsJsonArray(table).add(row);
	}

	void remove(String table, JsonObject row) {
		data.getAsJsonArray(table).remove(row);
	}

	/** Page cpage (1-based, PAGE_SIZE rows) of the rows, each copied without the given keys. */
	static JsonArray page(List<JsonObject> rows, int cpage, String... hidden) {
		JsonArray page = new JsonArray();
		int from = (Math.max(cpage, 1) - 1) * PAGE_SIZE;
		for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
			page.add(copy(rows.get(i), hidden));
		}
		return page;
	}

	static JsonArray all(List<JsonObject> rows, String... hidden) {
		JsonArray all = new JsonArray();
		for (JsonObject row : rows) {
			all.add(copy(row, hidden));
		}
		return all;
	}

	/** The record as the app sees it: a copy without the server's own keys. */
	static JsonObject copy(JsonObject row, String... hidden) {
		JsonObject copy = row.deepCopy();
		for (String key : hidden) {
			copy.remove(key);
		}
		return copy;
	}

	static JsonObject result(String code, String info) {
		JsonObject result = new JsonObject();
		result.addProperty("resultCode", code);
		result.addProperty("resultInfo", info);
		return result;
	}
}
