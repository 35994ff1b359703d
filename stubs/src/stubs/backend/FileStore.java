/*
 * Backend replacement (see Backend): serves GET /pzClubNew/files/<name>: an uploaded file, the
 * APK offered by checkUpdateOnline (the built app, stub.apk, default target/app.apk), or for any
 * other image name a plain one-colour placeholder PNG. Range requests get 206 with Content-Range.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

class FileStore {
	static void serve(Db db, HttpExchange exchange, String name) throws IOException {
		byte[] data = read(db, name);
		if (data == null) {
			Backend.send(exchange, 404, "");
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		int status = 200;
		int from = 0;
		int to = data.length - 1;
		if (range != null && range.startsWith("bytes=")) {
			String[] bounds = range.substring(6).split("-", 2);
			from = Integer.parseInt(bounds[0].trim());
			if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
				to = Math.min(to, Integer.parseInt(bounds[1].trim()));
			}
			status = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		byte[] part = from > to ? new byte[0] : Arrays.copyOfRange(data, from, to + 1);
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
				? "application/vnd.android.package-archive" : "image/png");
		exchange.sendResponseHeaders(status, part.length == 0 ? -1 : part.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(part);
		}
	}

	private static byte[] read(Db db, String name) throws IOException {
		File uploaded = new File(db.uploadDir(), new File(name).getName());
		if (uploaded.isFile()) {
			return Files.readAllBytes(uploaded.toPath());
		}
		if (name.endsWith(".apk")) {
			File apk = new File(System.getProperty("stub.apk", "target/app.apk"));
			return apk.isFile() ? Files.readAllBytes(apk.toPath()) : null;
		}
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, colour.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
