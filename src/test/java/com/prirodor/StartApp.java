/*
 * Walks the app's first start in Robolectric by following each started intent, so it never names a
 * screen itself. The launcher intent from the package manager opens the splash, and each screen's
 * next started activity opens the one after it. Every stop calls show, which bumps the shared
 * counter, draws the given root into a PNG and prints the visible texts that collectTexts gathers.
 * idle pumps the main looper in real time, so background threads and posted callbacks both run
 * between steps.
 */
package com.prirodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirodor.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, run from the README (not part of the test suite): with the backend replacement
 * running, launches the app's launcher activity as the manifest names it and goes the first
 * start's path as a user would: the splash, each page of the guide, its button, then the home
 * screen with what it loads and the dialogs it opens. Prints each screen's visible texts and
 * writes a picture of it to target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends BackendTest {
	/**
	 * Counts show calls over the run; it is raised before use, so the first picture is
	 * start-1.png.
	 */
	private int screens;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher comes from the manifest, so a different launcher activity is followed
		// without changing this walk.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = open(launch);
		show(welcome, welcome.getWindow().getDecorView(), "splash");

		// getNextStartedActivity consumes the intent; if the splash started none during its setup
		// and idle, open receives null and throws.
		Activity guide = open(shadowOf(welcome).getNextStartedActivity());
		ViewPager pages = guide.findViewById(R.id.vp);
		// setCurrentItem with false skips the scroll animation, and the 300 ms idle runs what the
		// page change posted before the page is drawn.
		for (int page = 0; page < pages.getAdapter().getCount(); page++) {
			pages.setCurrentItem(page, false);
			idle(300);
			show(guide, guide.getWindow().getDecorView(), "guide, page " + (page + 1));
		}
		guide.findViewById(R.id.title_img).performClick();

		Activity home = open(shadowOf(guide).getNextStartedActivity());
		ListView works = home.findViewById(R.id.home_list);
		// Waits for the header to be added and for at least one row beyond headers and footers, so
		// the list really holds works.
		waitFor(() -> works.getHeaderViewsCount() > 0
				&& works.getAdapter().getCount() > works.getHeaderViewsCount() + works.getFooterViewsCount());
		idle(2000); // pictures arrive through the image loader
		show(home, home.getWindow().getDecorView(), "home");
		// ShadowDialog keeps every dialog ever shown; only those still showing are drawn, each
		// from its own window's decor but labelled with the home activity.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				show(home, dialog.getWindow().getDecorView(), "home, dialog");
			}
		}
	}

	/**
	 * The intent must be explicit, because the class is loaded by its component's name; setup
	 * takes the activity through create, start and resume before the looper runs for 300 ms.
	 */
	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(300);
		return activity;
	}

	/** Runs the main looper for about the given time while background work goes on. */
	private static void idle(long millis) throws Exception {
		// Uses the wall clock rather than the looper clock, so other threads get real time; each
		// pass runs what is due, then sleeps 20 ms, about fifteen passes for 300 ms.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private void show(Activity screen, View root, String what) throws Exception {
		screens++;
		File png = new File("target", "start-" + screens + ".png");
		// The root must already be laid out, because createBitmap throws on a width or height of
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws.
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("== " + screens + ". " + screen.getClass().getSimpleName() + ", " + what + ": " + png);
		for (String text : texts) {
			System.out.println("   " + text);
		}
		// A screen with only pictures prints this line, so its heading is never left bare.
		if (texts.isEmpty()) {
			System.out.println("   (no text shown as text)");
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is shown but lies wholly outside the window, such as a neighbouring
		// ViewPager page, has no visible rect and is skipped together with its children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return; // hidden, or laid out off the screen
		}
		// Empty texts are dropped; TextView subclasses such as buttons and edit fields count as
		// well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// Depth first, so texts print in the order of the view tree.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
