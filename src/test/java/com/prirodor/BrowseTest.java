/*
 * Drives the browsing screens under Robolectric against the backend inherited from BackendTest.
 * Each test builds a screen through start with Intent extras, then uses waitFor until asynchronous
 * loads fill lists or labels. It then clicks views or fires scroll and touch events, and checks
 * texts, started Intents, toasts, shared preferences or the backend's own answers. Private fields
 * of screens and adapters are read by reflection through field. List rows are read through rows,
 * so footers never count. Changes made on the server (collect, praise, delete) are confirmed by
 * querying backend afterwards, not only by what the screen shows.
 */
package com.prirodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.prirodor.activity.BarberWorksPraiseActivity;
import com.prirodor.activity.FindHaircatActivity;
import com.prirodor.activity.HairstylistActivity;
import com.prirodor.activity.LoginActivity;
import com.prirodor.activity.MyCollectActivity;
import com.prirodor.activity.OpusOrderActivity;
import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.activity.StoreDetailsActivity;
import com.prirodor.adapter.HomeListAdapter;
import com.prirodor.bean.Main;
import com.prirodor.utils.AsyncBitmapLoader;
import com.prirodor.utils.EncryptedPwd;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finding hairdressers and works, their pages, shops, share, collect and praise. */
public class BrowseTest extends BackendTest {

	@Test
	public void hairdressersSortPageDistanceAndName() throws Exception {
		// The location is committed before start so the screen finds it already present when it is
		// created; the distance sort below depends on it.
		storeLocation("30.2741", "120.1551");
		FindHaircatActivity activity = start(FindHaircatActivity.class);
		ListView list = field(activity, "find_haircat_listview");
		waitFor(() -> rows(list, R.id.barberName).size() == 3);
		assertEquals(Arrays.asList("王芳", "李明", "张伟"), rows(list, R.id.barberName));

		// The same sort button is clicked twice, and each click triggers a reload that is waited
		// for. Only the order after the second click is asserted, and it is the default order
		// reversed.
		activity.findViewById(R.id.sort_popular).performClick();
		waitFor(() -> rows(list, R.id.barberName).size() == 3);
		activity.findViewById(R.id.sort_popular).performClick();
		waitFor(() -> rows(list, R.id.barberName).size() == 3);
		assertEquals(Arrays.asList("张伟", "李明", "王芳"), rows(list, R.id.barberName));

		// a stop in the middle of the list asks for nothing; one at its end for the next page
		TextView footer = field(activity, "tv_load_more");
		// The footer text is kept so the next idle stop can be shown to leave it untouched.
		String before = footer.getText().toString();
		// With first visible 0 and 2 visible items out of the adapter's full count, the last
		// visible row is short of the end, so going idle must not ask for another page.
		activity.onScroll(list, 0, 2, list.getAdapter().getCount());
		activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(before, footer.getText().toString());
		stopAtTheEnd(activity, list);
		// The footer ends on its end-of-list text while the count stays 3, so the next page added
		// no barbers.
		waitFor(() -> "已到最后".equals(footer.getText().toString()));
		assertEquals(3, rows(list, R.id.barberName).size());

		activity.findViewById(R.id.sort_distance).performClick();
		waitFor(() -> rows(list, R.id.barberName).size() == 3);
		assertEquals(Arrays.asList("李明", "王芳", "张伟"), rows(list, R.id.barberName));
		// The first row by distance shows "0m", matching the point stored at the start of the
		// test.
		assertEquals("0m", rows(list, R.id.barberDistance).get(0));

		// The search bar is opened before text is typed; the separate layout button then runs the
		// search and narrows the list to one name.
		activity.findViewById(R.id.searchBtn).performClick();
		((TextView) activity.findViewById(R.id.searchEdit)).setText("张");
		activity.findViewById(R.id.layout_searchBtn).performClick();
		waitFor(() -> rows(list, R.id.barberName).equals(Arrays.asList("张伟")));
	}

	@Test
	public void eventsIndexKeepsThatEventsHairdressers() throws Exception {
		// "2" is not an Integer, so start stores eventsIndex as a String extra.
		FindHaircatActivity activity = start(FindHaircatActivity.class, "eventsIndex", "2");
		ListView list = field(activity, "find_haircat_listview");
		waitFor(() -> rows(list, R.id.barberName).size() == 1);
		assertEquals("王芳", rows(list, R.id.barberName).get(0));
	}

	@Test
	public void worksSortPageAndStyle() throws Exception {
		FindHaircatActivity activity = start(FindHaircatActivity.class);
		// The works tab fills its own list field, productionlistview, separate from the barber
		// list.
		activity.findViewById(R.id.hairsty_works).performClick();
		ListView list = field(activity, "productionlistview");
		waitFor(() -> rows(list, R.id.left_bwName).size() == 5);
		// composite: praises + uses, highest first
		assertEquals("渐变挑染", rows(list, R.id.left_bwName).get(0));
		// scrolled to its end, the works list shows a footer of its own, not the barber list's
		list.setSelection(list.getCount() - 2);
		// Idling the main looper for a second lets the list lay out its children after
		// setSelection before the last child is compared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotSame(field(activity, "moreView"), list.getChildAt(list.getChildCount() - 1));

		stopAtTheEnd(activity, list);
		// One more work arrives with the next page, taking the rows from 5 to 6.
		waitFor(() -> rows(list, R.id.left_bwName).size() == 6);

		activity.findViewById(R.id.sort_popular).performClick();
		waitFor(() -> rows(list, R.id.left_bwName).size() == 5);
		assertEquals(Arrays.asList("温柔大波浪", "森系编发", "时尚寸头", "复古波浪", "日系锁骨发"),
				rows(list, R.id.left_bwName));
		// ascending, then to the other tab and back: the next page keeps that order
		activity.findViewById(R.id.sort_popular).performClick();
		waitFor(() -> rows(list, R.id.left_bwName).size() == 5);
		activity.findViewById(R.id.hairsty_detail).performClick();
		// Leaving for the detail tab and coming back must not reset the ascending order chosen
		// just before.
		activity.findViewById(R.id.hairsty_works).performClick();
		stopAtTheEnd(activity, list);
		waitFor(() -> rows(list, R.id.left_bwName).size() == 6);
		// Row index 5, the one added by the next page, follows the ascending order.
		assertEquals("空气刘海", rows(list, R.id.left_bwName).get(5));

		activity.findViewById(R.id.searchBtn).performClick();
		GridView styles = (GridView) activity.findViewById(R.id.grid_search);
		waitFor(() -> styles.getAdapter() != null);
		// Position 1 of the style grid is built fresh by getView, and its styleName view is
		// clicked directly.
		TextView curly = (TextView) styles.getAdapter().getView(1, null, styles).findViewById(R.id.styleName);
		assertEquals("卷发", curly.getText().toString());
		curly.performClick();
		waitFor(() -> rows(list, R.id.left_bwName).size() == 2);
		// Each list row holds two works, one in the left columns and one in the right, so 2 rows
		// carry the 4 works of that style.
		assertEquals(Arrays.asList("韩式纹理烫", "复古波浪"), rows(list, R.id.left_bwName));
		assertEquals(Arrays.asList("空气刘海", "温柔大波浪"), rows(list, R.id.right_bwName));
		// Clearing the adapter's styleList drops getCount to 0, which shows the count is read from
		// that same list.
		List<?> styleList = field(styles.getAdapter(), "styleList");
		styleList.clear();
		assertEquals(0, styles.getAdapter().getCount());
	}

	@Test
	public void locateMeShowsAndKeepsTheAddress() throws Exception {
		// The coordinates set in this property reappear in the title and the saved address. The
		// finally block clears the property so later tests in the same JVM do not see it.
		System.setProperty("baidu.location", "30.3,120.2");
		try {
			FindHaircatActivity activity = start(FindHaircatActivity.class);
			activity.findViewById(R.id.btn_location).performClick();
			assertEquals("获取位置中...", ShadowToast.getTextOfLatestToast());
			TextView title = (TextView) activity.findViewById(R.id.searchName);
			waitFor(() -> title.getText().length() > 0);
			assertEquals("北纬30.3°东经120.2°", title.getText().toString());
			// The saved address lives in the "address" preferences under address_name, with a
			// region prefix before the same coordinate text.
			assertEquals("中国大陆地区北纬30.3°东经120.2°", activity.getSharedPreferences("address",
					Context.MODE_PRIVATE).getString("address_name", ""));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void hairdresserPageShowsProfileWorksReviewsAndShops() throws Exception {
		// barberPrepare is static and outlives earlier tests, so it is cleared first; the wait
		// below then proves this screen set it again.
		HairstylistActivity.barberPrepare = null;
		HairstylistActivity activity = start(HairstylistActivity.class, "barberId", 1);
		waitFor(() -> "李明".equals(text(activity, R.id.barberName)));
		assertEquals("120", text(activity, R.id.barberPopular));
		assertEquals("50", text(activity, R.id.barberHairCutPrice));
		assertEquals("全国美发大赛1等奖", text(activity, R.id.barberHonour));
		ListView works = field(activity, "worklistview");
		ListView reviews = field(activity, "reviewslistview");
		ListView shops = field(activity, "storelistview");
		// The three lists and the static field load on their own, so all four are waited for
		// together before any is asserted.
		waitFor(() -> rows(works, R.id.left_bwName).size() == 2 && reviews.getAdapter() != null
				&& shops.getAdapter() != null && HairstylistActivity.barberPrepare != null);
		assertEquals(Arrays.asList("清爽短发", "日系锁骨发"), rows(works, R.id.left_bwName));
		assertEquals(Arrays.asList("好评"), rows(reviews, R.id.commentTotal));
		assertEquals(Arrays.asList("约美西湖店", "约美滨江店"), rows(shops, R.id.barberShopName));
		assertEquals("约美滨江店", HairstylistActivity.barberPrepare.getBarberShop2Name());

		// getView(1) builds the second shop's row; its click must start StoreDetailsActivity with
		// that shop's id, 2.
		shops.getAdapter().getView(1, null, shops).findViewById(R.id.barberShop).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(2, shop.getExtras().getInt("shopId"));
	}

	@Test
	public void unknownHairdresserFailsToLoad() throws Exception {
		// Barber 99 does not exist, so the screen ends on the failure toast instead of a profile.
		start(HairstylistActivity.class, "barberId", 99);
		waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void workPageAndPullToRefresh() throws Exception {
		// The user logs in before the screen starts.
		logIn();
		ProductionListActivity activity = start(ProductionListActivity.class, "bwId", 1);
		waitFor(() -> "清爽短发".equals(text(activity, R.id.title)));
		View detail = field(activity, "View_DETAIL");
		View barber = field(activity, "View_BARBER");
		assertEquals("80元", ((TextView) detail.findViewById(R.id.bwPrice)).getText().toString());
		waitFor(() -> "￥88".equals(((TextView) barber.findViewById(R.id.barberAvgPrice)).getText().toString()));
		ListView comments = (ListView) ((View) field(activity, "View_COMMENT")).findViewById(R.id.reviews_listview);
		ListView shops = (ListView) ((View) field(activity, "View_STORE")).findViewById(R.id.store_listview);
		waitFor(() -> rows(comments, R.id.commentContent).size() == 1 && rows(shops, R.id.barberShopName).size() == 2);

		// barberWorksOrderPrepare is first waited for and then cleared through reflection. The
		// wait after the refresh therefore proves the pull reloaded it.
		waitFor(() -> field(activity, "barberWorksOrderPrepare") != null);
		Field prepare = ProductionListActivity.class.getDeclaredField("barberWorksOrderPrepare");
		prepare.setAccessible(true);
		prepare.set(activity, null);

		View root = activity.findViewById(R.id.refresh_root);
		TextView hint = (TextView) root.findViewById(R.id.refresh_hint);
		// A down at y 10 followed by moves to 60 and 400 is a downward drag of 390 pixels, far
		// enough for the release hint.
		touch(root, MotionEvent.ACTION_DOWN, 10);
		touch(root, MotionEvent.ACTION_MOVE, 60);
		touch(root, MotionEvent.ACTION_MOVE, 400);
		assertEquals("释放立即刷新", hint.getText().toString());
		touch(root, MotionEvent.ACTION_UP, 400);
		assertEquals("正在刷新…", hint.getText().toString());
		// After a second of main-looper time the refresh is over and the hint returns to its idle
		// text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("下拉刷新", hint.getText().toString());
		waitFor(() -> field(activity, "barberWorksOrderPrepare") != null);

		activity.findViewById(R.id.btn_go).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpusOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order Intent carries firstPay as an int and the second shop's name, read from the
		// reloaded order data.
		assertEquals(25, order.getExtras().getInt("firstPay"));
		assertEquals("约美滨江店", order.getStringExtra("order_barberShopName2"));
	}

	@Test
	public void collectHairdresserAndWork() throws Exception {
		HairstylistActivity hairdresser = start(HairstylistActivity.class, "barberId", 2);
		// Collecting while logged out only opens LoginActivity.
		hairdresser.findViewById(R.id.collect).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(hairdresser).getNextStartedActivity().getComponent().getClassName());

		logIn();
		hairdresser.findViewById(R.id.collect).performClick();
		waitFor(() -> "已添加至我的收藏".equals(ShadowToast.getTextOfLatestToast()));
		// A second collect of the same barber gets the already-collected toast instead of another
		// entry.
		hairdresser.findViewById(R.id.collect).performClick();
		waitFor(() -> "您已收藏过该发型师".equals(ShadowToast.getTextOfLatestToast()));

		ProductionListActivity work = start(ProductionListActivity.class, "bwId", 3);
		work.findViewById(R.id.collect).performClick();
		waitFor(() -> "已添加至我的收藏".equals(ShadowToast.getTextOfLatestToast()));
		// collectType "0" lists collected works, so the collected work 3 appears with bwId 3.
		assertEquals(3, new JSONArray(backend("user.getCollectListByUser", "userId", "1", "collectType", "0"))
				.getJSONObject(0).getInt("bwId"));
	}

	@Test
	public void myCollectDeletesTheLongPressedOnes() throws Exception {
		// Barbers 1 and 3 are collected for user 1 on the backend before the screen opens;
		// collectType "1" marks barbers.
		backend("user.collectAction", "userId", "1", "collectionId", "1", "collectType", "1");
		backend("user.collectAction", "userId", "1", "collectionId", "3", "collectType", "1");
		logIn();
		MyCollectActivity activity = start(MyCollectActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.collect_listview);
		waitFor(() -> rows(list, R.id.barberName).size() == 2);
		activity.findViewById(R.id.btn_delete).performClick();
		// Before any row is long-pressed, delete only shows a hint toast.
		assertEquals("长按选中删除", ShadowToast.getTextOfLatestToast());

		// Long-pressing row 0 selects barber 1, so delete leaves only barber 3, which is also
		// checked on the server below.
		list.getAdapter().getView(0, null, list).findViewById(R.id.layout_item).performLongClick();
		activity.findViewById(R.id.btn_delete).performClick();
		waitFor(() -> rows(list, R.id.barberName).equals(Arrays.asList("张伟")));
		JSONArray left = new JSONArray(backend("user.getCollectListByUser", "userId", "1", "collectType", "1"));
		assertEquals(1, left.length());
		assertEquals(3, left.getJSONObject(0).getInt("barberId"));
	}

	@Test
	public void myCollectWithAStaleChoiceAndNoHairdresserCollectedDeletesNothing() throws Exception {
		logIn();
		// The saved ids "0,1" are committed before the screen starts. No barber is collected, so
		// the list is empty and the stale id 1 matches no row.
		RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
				.putString("hairIds", "0,1").commit();
		MyCollectActivity activity = start(MyCollectActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.collect_listview);
		waitFor(() -> list.getAdapter() != null);
		activity.findViewById(R.id.btn_delete).performClick(); // no row, so nothing is selected
		assertEquals("长按选中删除", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void myCollectSavesTheIdsTheRowsShowSelected() throws Exception {
		// Seeds barbers 1 and 3 (type "1") and works 1, 2 and 3 (type "0") for user 1.
		for (String[] collect : new String[][] { { "1", "1" }, { "3", "1" }, { "1", "0" }, { "2", "0" }, { "3", "0" } }) {
			backend("user.collectAction", "userId", "1", "collectionId", collect[0], "collectType", collect[1]);
		}
		logIn();
		MyCollectActivity activity = start(MyCollectActivity.class);
		SharedPreferences saved = activity.getSharedPreferences("location", Context.MODE_PRIVATE);
		ListView list = (ListView) activity.findViewById(R.id.collect_listview);
		waitFor(() -> rows(list, R.id.barberName).size() == 2);
		View first = list.getAdapter().getView(0, null, list);
		first.findViewById(R.id.layout_item).performLongClick(); // barber 1
		list.getAdapter().getView(1, null, list).findViewById(R.id.layout_item).performLongClick(); // barber 3
		first.findViewById(R.id.layout_item).performLongClick(); // barber 1 off
		// The saved ids are a comma list that always starts with "0". Selecting 1 and 3 and then
		// unselecting 1 leaves "0,3".
		assertEquals("0,3", saved.getString("hairIds", ""));
		// The rebound row shows its selection from the saved ids. Long-pressing it again removes 3
		// and leaves "0".
		View again = list.getAdapter().getView(1, null, list); // bound anew, as after a scroll
		assertEquals(View.VISIBLE, again.findViewById(R.id.layout_select).getVisibility());
		again.findViewById(R.id.layout_item).performLongClick();
		assertEquals("0", saved.getString("hairIds", ""));

		ListAdapter barbers = list.getAdapter();
		activity.findViewById(R.id.text_production).performClick();
		waitFor(() -> list.getAdapter() != barbers);
		// Three works at two a row make 2 rows.
		assertEquals(2, list.getAdapter().getCount());
		View pair = list.getAdapter().getView(0, null, list);
		pair.findViewById(R.id.store_rightfimg).performLongClick(); // work 2
		pair.findViewById(R.id.store_liefimg).performLongClick(); // work 1
		pair.findViewById(R.id.store_rightfimg).performLongClick(); // work 2 off
		// Trace: adding 2 and then 1 and removing 2 leaves "0,1". Adding 3 gives "0,1,3", and
		// removing 1 gives "0,3".
		assertEquals("0,1", saved.getString("worksIds", ""));
		list.getAdapter().getView(1, null, list).findViewById(R.id.store_liefimg).performLongClick(); // work 3
		pair.findViewById(R.id.store_liefimg).performLongClick(); // work 1 off
		assertEquals("0,3", saved.getString("worksIds", ""));
		View last = list.getAdapter().getView(1, null, list);
		// The freshly bound second row shows work 3 as selected through left_layout_two.
		assertEquals(View.VISIBLE, last.findViewById(R.id.left_layout_two).getVisibility());
		last.findViewById(R.id.store_liefimg).performLongClick();
		assertEquals("0", saved.getString("worksIds", ""));

		// a selection that the works list shows no more after the tabs are switched is not deleted
		pair.findViewById(R.id.store_liefimg).performLongClick();
		activity.findViewById(R.id.text_hair).performClick();
		activity.findViewById(R.id.text_production).performClick();
		waitFor(() -> list.getAdapter() != barbers);
		activity.findViewById(R.id.btn_delete).performClick();
		assertEquals("长按选中删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareGivesTheShareUrlWithTheUsersCode() throws Exception {
		logIn();
		String shareUrl = new JSONObject(backend("aboutUs.getShareUrl")).getString("shareUrl");
		RuntimeEnvironment.getApplication().getSharedPreferences("shareUrl", Context.MODE_PRIVATE)
				.edit().putString("shareUrl", shareUrl).commit();
		// The expected link is the stored share URL followed by the part of generatePassword("1")
		// from index 16 onward, for user id 1.
		String expected = shareUrl + EncryptedPwd.generatePassword("1").substring(16);
		// The service is fetched with the same descriptor the screens use, so it exposes what the
		// last share click set on it.
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");

		HairstylistActivity hairdresser = start(HairstylistActivity.class, "barberId", 1);
		hairdresser.findViewById(R.id.share).performClick();
		assertEquals(hairdresser, service.getSharedFrom());
		assertEquals(expected, service.getShareContent());
		assertEquals(expected, service.getTargetUrl());

		ProductionListActivity work = start(ProductionListActivity.class, "bwId", 1);
		work.findViewById(R.id.share).performClick();
		assertEquals(work, service.getSharedFrom());
		assertEquals(expected, service.getTargetUrl());
	}

	@Test
	public void shopPageShowsShopPhotosPricesAndMarker() throws Exception {
		StoreDetailsActivity activity = start(StoreDetailsActivity.class, "shopId", 1);
		waitFor(() -> "约美西湖店".equals(text(activity, R.id.shop_name)));
		assertEquals("剪发：￥50", text(activity, R.id.store_price1));
		assertEquals("烫发：￥300", text(activity, R.id.store_price2));
		assertEquals("染发：￥200", text(activity, R.id.store_price3));
		assertEquals("杭州市西湖区文三路1号", text(activity, R.id.shop_address));
		assertEquals("0571-88000001", text(activity, R.id.shop_phone));
		// The shop's level shows as a rating of exactly 4.
		assertEquals(4f, ((RatingBar) activity.findViewById(R.id.store_level)).getRating(), 0f);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.v_dot1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.v_dot2).getVisibility());
		// imageViews holds one ImageView per shop photo; both must receive a drawable once loading
		// ends.
		List<ImageView> photos = field(activity, "imageViews");
		assertEquals(2, photos.size());
		waitFor(() -> photos.get(0).getDrawable() != null && photos.get(1).getDrawable() != null);

		BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
		// One marker is placed. Its latitude and the map centre's longitude come from the shop,
		// and the zoom is 15.
		assertEquals(1, map.getOverlays().size());
		assertEquals(30.275, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
		assertEquals(120.156, map.getMapStatus().target.longitude, 1e-9);
		assertEquals(15f, map.getMapStatus().zoom, 0f);
	}

	@Test
	public void shopPhotosTurnByThemselvesAlsoWhenTheShopArrivesAfterTheFirstTurn() throws Exception {
		holdRequests(5000); // the shop arrives after the first turn (3 s)
		StoreDetailsActivity activity = start(StoreDetailsActivity.class, "shopId", 1);
		waitFor(() -> "约美西湖店".equals(text(activity, R.id.shop_name)));
		ViewPager photos = (ViewPager) activity.findViewById(R.id.vp);
		waitFor(() -> photos.getCurrentItem() == 1); // the turn at 8 s
	}

	@Test
	public void praiseTogglesOnTheServer() throws Exception {
		// Opening the praise screen for work 4 praises it, raising the count to 13. Opening it a
		// second time with the same extras takes the praise back to 12.
		start(BarberWorksPraiseActivity.class, "bwId", 4, "userId", 1);
		waitFor(() -> praises(4) == 13);
		// The fourth entry of the first page reports the praised state for user 1.
		assertTrue(new JSONArray(backend("barberWorks.getMainBarberWorksList", "cpage", "1", "userId", "1"))
				.getJSONObject(3).getBoolean("bwPraiseState"));
		start(BarberWorksPraiseActivity.class, "bwId", 4, "userId", 1);
		waitFor(() -> praises(4) == 12);
	}

	@Test
	public void homeListRowsShowTheirPicturesOpenTheirBarberAndCountEachRowsPraise() throws Exception {
		logIn();
		// A plain Activity serves as the adapter's context and as the place where started Intents
		// are recorded.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		List<Main> mains = new ArrayList<Main>();
		// Two separate Main objects with the same ids and 12 praises each, so any shared count
		// between rows would show.
		for (int i = 0; i < 2; i++) {
			mains.add(new Main(new JSONObject().put("mainId", 9).put("barberId", 2).put("mainWork1PraiseNum", 12)
					.put("mainWork1PicUrl", "http://app.service.example/pzClubNew/files/work1_s.png")));
		}
		HomeListAdapter adapter = new HomeListAdapter(mains, home, new AsyncBitmapLoader());
		View first = adapter.getView(0, null, null);
		View second = adapter.getView(1, null, null);
		ImageView picture = (ImageView) first.findViewById(R.id.img1);
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);

		// img3 of a row opens that row's barber, id 2.
		first.findViewById(R.id.img3).performClick();
		assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("barberId", 0));
		// Trace: first to 13, second to 13 from its own 12, then first back to 12. Each row counts
		// only its own praise.
		first.findViewById(R.id.praise).performClick();
		second.findViewById(R.id.praise).performClick();
		assertEquals("13", ((TextView) second.findViewById(R.id.num)).getText().toString());
		first.findViewById(R.id.praise).performClick();
		assertEquals("12", ((TextView) first.findViewById(R.id.num)).getText().toString());
	}

	/**
	 * Reads the work's praise count straight from the backend, bypassing any screen.
	 */
	private static int praises(int bwId) throws Exception {
		return new JSONObject(backend("barberWorks.selectBarberWorksByBwId", "bwId", "" + bwId)).getInt("bwPraise");
	}

	/**
	 * Both values are stored as strings; commit writes them at once, so a screen started next
	 * reads them.
	 */
	private static void storeLocation(String latitude, String longitude) {
		RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
				.putString("latitude", latitude).putString("longitude", longitude).commit();
	}

	/** Starts the screen as the app does: an Intent with Integer or String extras (name, value, ...). */
	private static <T extends Activity> T start(Class<T> screen, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of one view in each data row the list shows (footers left out). */
	private static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x is fixed at 100 and meta state is 0; only the action and y vary between calls. The
		// event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
