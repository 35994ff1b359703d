/*
 * Backend replacement: a small working stand-in for the app's server (pzClubNew), which this
 * project does not have. It answers POST /pzClubNew/interface/<group>.do?method=<name> (and the
 * path forms orderPay/<name>, events/<name>; orderPay/doOrderPay is keyed by its businessType:
 * 1 a booking, 2 the rest of an order, 3 dye cards, 4 a recharge) from the state in Db, seeded from
 * stubs/data/seed.json, and serves GET /pzClubNew/files/<name> (uploads, the APK, and a plain
 * placeholder picture for any other image name). Endpoints are registered by area classes.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
	public interface Endpoint {
		Object handle(Request request) throws Exception;
	}

	private static Backend running;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	final Db db;
	private HttpServer server;

	Backend(Db db) {
		this.db = db;
		StartEndpoints.register(this);
		MallEndpoints.register(this);
		BookingEndpoints.register(this);
		AccountEndpoints.register(this);
		BrowseEndpoints.register(this);
	}

	void on(String key, Endpoint endpoint) {
		endpoints.put(key, endpoint);
	}

	/** Starts the server once per JVM on stub.ip (default 127.0.0.1), port stub.port (default 80). */
	public static synchronized void startOnce() throws IOException {
		if (running == null) {
			System.setProperty("java.awt.headless", "true");
			Backend backend = new Backend(new Db());
			backend.start(Integer.getInteger("stub.port", 80));
			running = backend;
		}
	}

	/** Puts the state back to the seed data. */
	public static synchronized void reset() throws IOException {
		running.db.load();
	}

	public static void main(String[] args) throws IOException {
		startOnce();
		System.out.println("backend replacement listening on port " + Integer.getInteger("stub.port", 80));
	}

	private void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 50);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", this::serve);
		server.start();
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
			if (path.startsWith("/pzClubNew/files/")) {
				FileStore.serve(db, exchange, path.substring("/pzClubNew/files/".length()));
				return;
			}
			String rest = path.startsWith("/pzClubNew/interface/")
					? path.substring("/pzClubNew/interface/".length()) : path;
			Request request = Request.parse(exchange, db.uploadDir());
			String key = rest.endsWith(".do")
					? rest.substring(0, rest.length() - 3) + "." + request.query("method")
					: rest.replace('/', '.');
			if (key.equals("orderPay.doOrderPay")) {
				// one path for every WeChat pay; businessType says what is paid
				key += "#" + request.str("businessType");
			}
			Endpoint endpoint = endpoints.get(key);
			if (endpoint == null) {
				System.out.println("backend: no endpoint " + key);
				send(exchange, 404, "");
				return;
			}
			Object answer;
			synchronized (db) {
				answer = endpoint.handle(request);
			}
			send(exchange, 200, answer == null ? "" : answer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "");
		}
	}

	static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The form fields (URL-encoded or multipart) and uploaded files of one request. */
	public static class Request {
		private final Map<String, String> query = new HashMap<String, String>();
		private final Map<String, String> fields = new HashMap<String, String>();
		final Map<String, File> files = new HashMap<String, File>();

		static Request parse(HttpExchange exchange, File uploadDir) throws IOException {
			Request request = new Request();
			decodeInto(request.query, exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				Multipart.parse(body, type, request.fields, request.files, uploadDir);
			} else {
				decodeInto(request.fields, new String(body, StandardCharsets.UTF_8));
			}
			return request;
		}

		private static void decodeInto(Map<String, String> map, String encoded) {
			if (encoded == null || encoded.isEmpty()) {
				return;
			}
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}

		String query(String name) {
			return query.get(name);
		}

		/** A form field, "" when absent. */
		public String str(String name) {
			String value = fields.get(name);
			return value == null ? "" : value;
		}

		/** A form field as a whole number, 0 when absent or not a number. */
		public int num(String name) {
			try {
				return (int) Double.parseDouble(str(name).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public File file(String name) {
			return files.get(name);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}
