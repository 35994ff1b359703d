/*
 * Gives each test a freshly reset backend and a logged-out app, plus helpers that drive the app's
 * threads and talk to the backend directly. The backend lives in the system class loader rather
 * than Robolectric's, so it and its state are reached through reflection.
 */
package com.prirodor;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirodor.storage.MySharePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the backend replacement (stubs.backend.Backend, started once in the test
 * JVM's own class loader) is put back to its seed data before each test, and the app's
 * preference singleton is dropped so that each test starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	private static final String HOST = "http://app.service.example/pzClubNew/interface/";

	@Before
	public void resetBackend() throws Exception {
		// Loaded from the system class loader so every test uses the one backend started in that
		// loader, not a copy in Robolectric's own loader.
		Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.Backend");
		backend.getMethod("startOnce").invoke(null);
		backend.getMethod("reset").invoke(null);
		Field prefer = MySharePreference.class.getDeclaredField("prefer");
		prefer.setAccessible(true);
		prefer.set(null, null);
	}

	@After
	public void destroyImageLoader() {
		// ImageLoader.getInstance hands out one shared instance, so it is torn down after each
		// test.
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (background tasks finish on real threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 15 s, idling the main looper each round so results posted to
		// it get delivered.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not met in 15 s");
	}

	/** Holds the app's requests, which run one after another, for the given time. */
	protected static void holdRequests(long millis) {
		// Queues a sleeping task on AsyncTask's serial executor, so app tasks queued after it wait
		// until the sleep ends.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Scrolls the list until its footer is the last visible row, then stops: a screen's paging step. */
	protected static void stopAtTheEnd(AbsListView.OnScrollListener screen, ListView list) {
		int rows = list.getAdapter().getCount();
		// Reports first visible 0 with all rows visible, footer included, then an idle scroll
		// state.
		screen.onScroll(list, 0, rows, rows);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Logs the seeded user (id 1) in as LoginActivity stores it. */
	protected static void logIn() {
		MySharePreference.getInstance().storeUserId(1);
		MySharePreference.getInstance().storeUserName("小美");
		MySharePreference.getInstance().storeUserPhone("13800000000");
	}

	/** Calls a method of the running backend replacement's state (stubs.backend.Db) that takes a
	 * name, such as rows("users") or one("apk"); the result lives in the backend's class loader. */
	protected static Object serverState(String method, String name) throws Exception {
		Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.Backend");
		Field running = backend.getDeclaredField("running");
		running.setAccessible(true);
		Field db = backend.getDeclaredField("db");
		db.setAccessible(true);
		// running holds the started backend and db its state; both are private, hence
		// setAccessible.
		Object state = db.get(running.get(null));
		// Only a method declared on the state's own class taking one String is found.
		Method call = state.getClass().getDeclaredMethod(method, String.class);
		call.setAccessible(true);
		return call.invoke(state, name);
	}

	/** POSTs form fields (name, value, ...) to <group>.do?method=<name> and returns the reply. */
	protected static String backend(String groupAndMethod, String... fields) throws Exception {
		// "users.list" splits into group "users" and method "list"; a name without a dot makes
		// parts[1] throw.
		String[] parts = groupAndMethod.split("\\.");
		HttpURLConnection connection = (HttpURLConnection) new URL(HOST + parts[0] + ".do?method="
				+ parts[1]).openConnection();
		connection.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		// fields alternate name and value, and only values are URL-encoded: ("id", "1", "q", "a
		// b") gives id=1&q=a+b; an odd count throws.
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// doOutput with a written body turns the request into a POST.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// A status of 400 or above makes getInputStream throw an IOException, failing the test.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
