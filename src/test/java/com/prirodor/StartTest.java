/*
 * Drives the start screens and the home screen against the backend replacement in Robolectric,
 * mostly through clicks, touch events and scroll callbacks. startMain builds MainActivity and
 * blocks until both the feed rows and the banner header exist; most tests then read the list,
 * dialogs and started intents from it. The app's requests run one after another on AsyncTask's
 * serial executor, so drainRequests waits for all earlier ones by queueing a marker task behind
 * them. Wherever timing matters, the looper clock is advanced in fixed steps rather than idled all
 * at once.
 */
package com.prirodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirodor.activity.AboutActivity;
import com.prirodor.activity.FindHaircatActivity;
import com.prirodor.activity.FirstWelcomeActivity;
import com.prirodor.activity.LoginActivity;
import com.prirodor.activity.MainActivity;
import com.prirodor.activity.NoticeDetailActivity;
import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.activity.ShopMallActivity;
import com.prirodor.activity.WelcomeActivity;
import com.prirodor.utils.MyNowLocation;
import com.prirodor.web.HttpMgr;
import com.prirodor.web.PostGetTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The start path: splash and guide, the home screen, the update, a failed request. */
public class StartTest extends BackendTest {
	/**
	 * The address that both the first banner entry and the event coupon must lead to.
	 */
	private static final String GALLERY1 = "http://app.service.example/pzClubNew/events/1.html";

	/** MyNowLocation keeps its client in a static field, which outlives a test's application. */
	@Before
	public void forgetLocationClient() {
		// Every test's MainActivity therefore starts with no client, and the stored-position test
		// can see one created and then cleared.
		MyNowLocation.locationClient = null;
	}

	/** Waits until the app's queued requests (run one after another) have all been answered. */
	private static void drainRequests() throws Exception {
		AtomicBoolean reached = new AtomicBoolean();
		// The serial executor runs one task at a time in queue order, so the marker runs only
		// after every task queued before it; tasks queued later are not waited for.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> reached.set(true));
		waitFor(reached::get);
		// onPostExecute runs on the main looper, so it is idled once the background side is done
		// to deliver the replies.
		ShadowLooper.idleMainLooper();
	}

	/** Draws the screen frame by frame for a second, as a device does while the drawer slides. */
	private static void drawFrames(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// One bitmap is reused for every frame; the decor must already be laid out, because
		// createBitmap throws on a zero size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888));
		// Sixty steps of 16 ms move the looper clock 960 ms, with a draw after each step, so
		// motion that advances during draw passes moves along.
		for (int frame = 0; frame < 60; frame++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	private static String started(Activity activity) {
		// Consumes the intent, so a later call gives the next one or null; the class name lets
		// callers compare against a screen or against null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Pulls the list down past the header and lets go; before letting go, checks the header. */
	private static void pull(ListView list, Runnable beforeLettingGo) {
		// Every event shares one timestamp and only y changes: down at 10, seven moves at 60, 110
		// … 360, then up at 400, 390 px below the down.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 400; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		// The check runs while the finger is still down, when the header shows its release state.
		beforeLettingGo.run();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	private static MainActivity startMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both conditions must hold, because worksAdapter and header each need the list fully set
		// up, and tests use both.
		waitFor(() -> worksAdapter(main).getCount() > 0 && header(main) != null);
		return main;
	}

	private static ListAdapter worksAdapter(MainActivity main) {
		ListView list = main.findViewById(R.id.home_list);
		// The cast holds only while the list has a header or footer, which makes ListView wrap its
		// adapter; the wrapped adapter gives the work rows without them.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static View header(MainActivity main) {
		// The banner pager is searched for inside the list, so this returns null until the header
		// has been added.
		return ((ListView) main.findViewById(R.id.home_list)).findViewById(R.id.vp);
	}

	/** The showing dialog whose layout has the view id (barber_name: coupon; dialogTitle: update). */
	private static Dialog dialogWith(int id) {
		// Dismissed dialogs stay in the shown list, so isShowing filters them out; the first match
		// wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				return dialog;
			}
		}
		return null;
	}

	/** Changes a field of a single record in the running backend replacement's state. */
	private static void setBackendRecord(String record, String key, int value) throws Exception {
		// The row is reached by reflection and must have addProperty(String, Number), to which the
		// int is boxed.
		Object row = serverState("one", record);
		row.getClass().getMethod("addProperty", String.class, Number.class).invoke(row, key, value);
	}

	@Test
	public void firstStartOpensTheGuideWhichLeadsHomeAndALaterStartOpensHomeAfterASecondAndAHalf() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// On a first start the splash starts the guide during setup with no delay, and finishes
		// itself.
		Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
		assertEquals(FirstWelcomeActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		FirstWelcomeActivity guide = Robolectric.buildActivity(FirstWelcomeActivity.class, guideIntent)
				.setup().get();
		ViewPager pages = guide.findViewById(R.id.vp);
		View enter = guide.findViewById(R.id.title_img);
		assertEquals(3, pages.getAdapter().getCount());
		// The enter button stays hidden until the last of the three pages, index 2; idling
		// delivers the page change before visibility is checked.
		assertEquals(View.GONE, enter.getVisibility());
		pages.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertEquals(MainActivity.class.getName(), started(guide));
		assertTrue(guide.isFinishing());

		WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// After 1400 ms of looper time nothing has started, and after 100 ms more (1500 in all)
		// home has, so the splash delay falls between those two.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertNull(started(later));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), started(later));

		// an installed versionCode above the stored one shows the guide again
		SharedPreferences phone = RuntimeEnvironment.getApplication().getSharedPreferences("phone", 0);
		// commit writes synchronously, so the next splash already reads 0 as the stored code.
		phone.edit().putInt("oldVerCode", 0).commit();
		WelcomeActivity updated = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(FirstWelcomeActivity.class.getName(), started(updated));
	}

	@Test
	public void homeFeedPagesOnScrollStopsEndsAtTheLastPageRefreshesOnPullAndOpensAWork() throws Exception {
		MainActivity main = startMain();
		ListView list = main.findViewById(R.id.home_list);
		TextView footer = main.findViewById(R.id.tv_load_more);
		assertEquals(5, worksAdapter(main).getCount()); // page 1: ten works, two a row
		View row = worksAdapter(main).getView(0, null, list);
		// Row 0's left name comes from the first work of page 1.
		assertEquals("清爽短发", ((TextView) row.findViewById(R.id.left_bwName)).getText().toString());

		// a stop in the middle of the list asks for nothing
		main.onScroll(list, 0, 2, list.getCount());
		// onScroll reports first item 0 with two visible out of the whole list, so the idle stop
		// is far from the end; draining proves no page request was queued.
		main.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		drainRequests();
		assertEquals(5, worksAdapter(main).getCount());
		stopAtTheEnd(main, list);
		// Twelve works at two a row make six rows.
		waitFor(() -> worksAdapter(main).getCount() == 6); // page 2: two more
		stopAtTheEnd(main, list);
		// A second stop at the end finds nothing more: the footer shows its end text and the
		// progress bar is gone.
		waitFor(() -> "已到最后".equals(footer.getText().toString()));
		assertEquals(View.GONE, main.findViewById(R.id.pb_load_progress).getVisibility());

		// pull the list down past the header and let go: page 1 again
		TextView pullText = main.findViewById(R.id.description);
		// While the finger is down past the header, the header shows the release prompt; once page
		// 1 reloads it shows the pull prompt again.
		pull(list, () -> assertEquals("释放立即刷新", pullText.getText().toString()));
		waitFor(() -> worksAdapter(main).getCount() == 5);
		assertEquals("下拉可以刷新", pullText.getText().toString());
		// a pull while page 2 is still on its way drops that page
		holdRequests(500);
		stopAtTheEnd(main, list);
		pull(list, () -> { });
		shadowOf(Looper.getMainLooper()).idle();
		drainRequests();
		assertEquals(5, worksAdapter(main).getCount());

		// Row 0's right image opens its work, and the intent carries that work's bwId, 2.
		worksAdapter(main).getView(0, null, list).findViewById(R.id.store_rightfimg).performClick();
		Intent work = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductionListActivity.class.getName(), work.getComponent().getClassName());
		assertEquals(2, work.getIntExtra("bwId", 0));
	}

	@Test
	public void bannerShowsTheGalleryWithItsDotsAndATapOpensTheEntrysPage() throws Exception {
		MainActivity main = startMain();
		// The header found by its id is the banner pager, and its parent holds the dot views.
		ViewPager banner = (ViewPager) header(main);
		assertEquals(3, banner.getAdapter().getCount());
		View bannerView = (View) banner.getParent();
		// With three entries, v_dot2 is visible while v_dot3 and v_dot4 are INVISIBLE rather than
		// GONE.
		assertEquals(View.VISIBLE, bannerView.findViewById(R.id.v_dot2).getVisibility());
		assertEquals(View.INVISIBLE, bannerView.findViewById(R.id.v_dot3).getVisibility());
		assertEquals(View.INVISIBLE, bannerView.findViewById(R.id.v_dot4).getVisibility());

		// The detail screen is then built from the very intent the tap started.
		banner.getChildAt(0).performClick();
		Intent notice = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
		NoticeDetailActivity page = Robolectric.buildActivity(NoticeDetailActivity.class, notice).setup().get();
		assertEquals(GALLERY1, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		page.findViewById(R.id.btn_findhair).performClick();
		Intent find = shadowOf(page).getNextStartedActivity();
		assertEquals(FindHaircatActivity.class.getName(), find.getComponent().getClassName());
		// The event index travels as the string "1", not as an int.
		assertEquals("1", find.getStringExtra("eventsIndex"));
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void anEventCodeOnTheClipboardShowsItsCouponWhichOpensTheEventPageAndAnUnknownOneNothing()
			throws Exception {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard is set before MainActivity starts; the code there decides whether a coupon
		// dialog appears.
		clipboard.setText("ABC123");
		MainActivity main = startMain();
		// The coupon dialog is the one containing barber_name, and its text comes from the
		// backend's record for the code.
		waitFor(() -> dialogWith(R.id.barber_name) != null);
		Dialog coupon = dialogWith(R.id.barber_name);
		assertEquals("王芳染发特惠：凭码立减50元",
				((TextView) coupon.findViewById(R.id.barber_name)).getText().toString());
		// Confirming opens the notice page with the event's address as shareUrl and dismisses the
		// dialog.
		coupon.findViewById(R.id.btn_ok).performClick();
		Intent notice = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals(GALLERY1, notice.getStringExtra("shareUrl"));
		assertFalse(coupon.isShowing());

		// Resetting ShadowDialog keeps the first coupon from matching; an unknown code must leave
		// no coupon dialog once every request is answered.
		ShadowDialog.reset();
		clipboard.setText("ZZZ999");
		startMain();
		drainRequests();
		assertNull(dialogWith(R.id.barber_name));
	}

	@Test
	public void aNewerVersionIsOfferedAndAcceptingDownloadsItAndOpensTheInstaller() throws Exception {
		MainActivity main = startMain();
		// The update dialog is the one containing dialogTitle; its title carries the offered
		// version name.
		waitFor(() -> dialogWith(R.id.dialogTitle) != null);
		Dialog offer = dialogWith(R.id.dialogTitle);
		assertEquals("发现新版本 v1.1", ((TextView) offer.findViewById(R.id.dialogTitle)).getText().toString());
		// Holding the main queue's lock keeps the download thread from posting, so the second tap
		// lands while the first download is still running.
		synchronized (Looper.getMainLooper().getQueue()) { // holds the download at its first report
			offer.findViewById(R.id.dialogMakesure).performClick();
			offer.findViewById(R.id.dialogMakesure).performClick(); // a second tap while it downloads
		}
		waitFor(() -> {
			// Each poll moves the looper clock 100 ms, so the delayed end report is reached within
			// three polls after the download finishes.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the end is reported 300 ms late
			return shadowOf(main).peekNextStartedActivity() != null;
		});
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file must be exactly as long as the APK the backend serves.
		assertEquals(new File("target/app.apk").length(), new File(install.getData().getPath()).length());
		// Half a second of real time and a second of looper time let any second download start
		// another installer or toast its error before the checks.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(shadowOf(main).getNextStartedActivity()); // one download, one installer,
		assertNotEquals("下载错误请重试", ShadowToast.getTextOfLatestToast()); // none cut short
	}

	/** A task's request answered 404 is told in a toast and still gives its reply; a failed task
	 * whose screen is gone by its end still ends. */
	@Test
	public void aFailedRequestIsToastedAndAFailedTaskEndsAlsoWhenItsScreenIsGone() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<String> reply = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		// The job posts to a method the backend does not know; the reply is stored before the
		// exception is thrown, so the test sees both the reply and the failure.
		new PostGetTask<String>(screen, R.string.loading, R.string.faile, true, false, false) {
			@Override
			protected String doBackgroudJob() throws Exception {
				reply.set(HttpMgr.getInstance().postJson(
						"http://app.service.example/pzClubNew/interface/none.do?method=none", null, false, screen));
				// doPostJob must still be reached with the reference cleared, which the wait on
				// failure proves.
				activity.clear(); // the screen is collected while the job runs
				throw new Exception("gone");
			}

			@Override
			protected void doPostJob(Exception e, String result) {
				failure.set(e);
			}
		}.execute();
		waitFor(() -> failure.get() != null);
		// A 404 gives an empty string as the reply rather than an exception, and the toast ends
		// with the status code.
		assertEquals("", reply.get());
		assertEquals("网络连接错误,请检查网络连接!404", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVersionThatIsNotNewerOffersNothing() throws Exception {
		// With verCode 1 the backend's APK is not newer than the installed app, so no update
		// dialog appears once all requests are answered.
		setBackendRecord("apk", "verCode", 1);
		startMain();
		drainRequests();
		assertNull(dialogWith(R.id.dialogTitle));
	}

	@Test
	public void theShareLinkAndThePositionAreStoredAndLocatingStopsWithTheScreen() throws Exception {
		// The controller is kept so that the screen can be paused and stopped later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("shareUrl", 0);
		// The share link is stored once the backend answers; latitude and longitude are stored as
		// strings, not numbers.
		waitFor(() -> share.getString("shareUrl", null) != null);
		assertEquals("http://app.service.example/pzClubNew/share.html?code=", share.getString("shareUrl", null));
		SharedPreferences location = RuntimeEnvironment.getApplication().getSharedPreferences("location", 0);
		assertEquals("30.2741", location.getString("latitude", null));
		assertEquals("120.1551", location.getString("longitude", null));
		// The static client exists and is started while the screen runs, and pause followed by
		// stop sets it back to null.
		assertTrue(MyNowLocation.locationClient.isStarted());
		controller.pause().stop();
		assertNull(MyNowLocation.locationClient);
	}

	@Test
	public void theMenuButtonTogglesTheDrawerItsRowsOpenTheirScreensAndBackTwiceExits() throws Exception {
		MainActivity main = startMain();
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		// Each tap on the menu button toggles the drawer; drawFrames lets the slide finish before
		// its state is checked.
		main.findViewById(R.id.btn_menu).performClick();
		drawFrames(main);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		main.findViewById(R.id.btn_menu).performClick();
		drawFrames(main);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

		ListView rows = main.findViewById(R.id.left_drawer);
		// The expected screen for each drawer row in order; null means that row starts nothing,
		// and rows 0 and 2 both lead to login.
		Class<?>[] screens = { LoginActivity.class, FindHaircatActivity.class, LoginActivity.class, null,
				AboutActivity.class, ShopMallActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Each row gets a fresh view from the adapter, with both position and id set to i.
			rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			// Comparing names with null on both sides lets a null row pass only when no intent was
			// started.
			assertEquals(screens[i] == null ? null : screens[i].getName(),
					next == null ? null : next.getComponent().getClassName());
			if (i == 2) {
				// Row 2 reaches login with loginType myOrders, which login then routes to the
				// orders screen.
				assertEquals("myOrders", next.getStringExtra("loginType"));
			}
		}

		// A first back press only shows the toast and keeps the screen.
		main.onBackPressed();
		assertEquals(main.getString(R.string.main_show_back), ShadowToast.getTextOfLatestToast());
		// 2600 ms is past the 2.5 s window that the failure message below names.
		Thread.sleep(2600); // the app reads the wall clock (new Date())
		main.onBackPressed(); // too late: counts as a first press again
		// the app ends its process: a security manager (allowed in the pom's argLine) turns that into an exception
		SecurityManager before = System.getSecurityManager();
		// checkPermission is left empty so that installing and restoring managers is not refused;
		// only exit is turned into an exception carrying the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			main.onBackPressed();
			// Reached only if the press returned without trying to exit.
			throw new AssertionError("the second press within 2.5 s did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// The earlier manager is restored whatever happens, so later tests run without the
			// exit check.
			System.setSecurityManager(before);
		}
	}
}
