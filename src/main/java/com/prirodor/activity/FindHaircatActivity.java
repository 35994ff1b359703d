/*
 * Shows two pages in a ViewPager, a list of barbers and a list of their works, each filled page by
 * page from AllHttpMethod calls run through PostGetTask. Loaded pages are appended to
 * allBarberList or allWorksList, and the adapters are refreshed by posting LOAD_DATA_FINISH to
 * mHandler. The tab radio group and the pager keep each other in step. Each sort button sets
 * selectType and sort_flag, resets the page number, clears the list, loads page one and binds a
 * new adapter. When a list scrolls to rest on its footer, onScrollStateChanged uses those same
 * fields to load the next page. A side drawer opens other activities, and a location thread
 * resolves an address, stores it under "address_name" and shows it in searchName.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.prirodor.adapter.FindGridviewAdapter;
import com.prirodor.adapter.HairAdapter;
import com.prirodor.adapter.MenuAdapter;
import com.prirodor.adapter.MyPagerAdapter;
import com.prirodor.adapter.ProductionAdapter;
import com.prirodor.bean.Barber;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.Style;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyBaiduLotion;
import com.prirodor.utils.MyLocation;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindHaircatActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, AbsListView.OnScrollListener {
	/**
	 * Sort arrows, one per sort button. Each sort click makes only its own arrow visible and sets
	 * its background to the up or down drawable.
	 */
	ImageView img_sort_composite, img_sort_popular, img_sort_avePrice,
			img_sort_distance;
	// ----------------------------
	ImageView btn_back;
	public LinearLayout layout_search, layout_grid_search;
	ImageView find_back;
	GridView grid_search;
	EditText searchEdit;
	ImageView layout_searchBtn;
	/**
	 * Shared by onCreate, which reads the launching intent from it, and by every drawer item,
	 * which overwrites it with a new navigation intent.
	 */
	Intent intent;

	private RadioGroup hsirsty_radiogroup, barberSort_radiogroup;
	private RadioButton hairsty_detail, hairsty_works, sort_composite,
			sort_popular, sort_avePrice, sort_distance;
	ImageView btn_location;
	private ViewPager hairsty_viewpager;
	private View View_DETAIL, View_BARBER;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private MenuAdapter mMenuAdapter;
	/**
	 * True means the next tap on btn_back opens the drawer. Only btn_back and the drawer items
	 * that close the drawer update it, so it can differ from the drawer's real state if the drawer
	 * is opened or closed some other way.
	 */
	boolean isopen_menu = true;

	private List<View> viewlist;
	private ListView find_haircat_listview;
	private ListView productionlistview;

	private HairAdapter hairAdapter;
	private ProductionAdapter productionAdapter;
	FindGridviewAdapter gridviewAdapter;

	/**
	 * The lists the adapters display. Loaders append each fetched page here, and a new query
	 * clears the list first, so the rows shown are always the pages of the current query in
	 * arrival order.
	 */
	private List<Barber> allBarberList;
	private List<BarberWorks> allWorksList;
	private List<Barber> barberList;
	private List<BarberWorks> worksList;

	/**
	 * Footer of the barber list. tv_load_more and pb_load_progress inside it show loading or the
	 * end text.
	 */
	private View moreView;
	private TextView tv_load_more;
	private ProgressBar pb_load_progress;
	private ProgressBar pb_works_progress;
	/**
	 * Index of the last visible row, set by onScroll and read in onScrollStateChanged. When it
	 * equals the adapter's count, the footer is the last visible row.
	 */
	private int lastItem;

	/**
	 * Message code for a finished page. Codes 1 and 2 are sent by onPageSelected to refresh one
	 * particular tab.
	 */
	private static final int LOAD_DATA_FINISH = 3;

	/**
	 * Direction (DESC or ASC) of the active sort. Next-page requests reuse it so later pages
	 * follow the same order as page one.
	 */
	private int sort_flag;
	public static final int DESC = 0;
	public static final int ASC = 1;

	/**
	 * Active query kind: 0 composite, 1 popular, 2 average price, 3 distance, 4 name search.
	 * onScrollStateChanged picks the next-page loader from it.
	 */
	private int selectType = 0;

	/**
	 * True means the next tap on that sort button loads DESC, false means ASC. Composite and
	 * distance start false, so their first tap is ascending; popular and average price start true,
	 * so their first tap is descending. Tapping any sort button resets the other three flags to
	 * these starting values.
	 */
	boolean sort_composite_state = false;
	boolean sort_popular_state = true;
	boolean sort_avePrice_state = true;
	boolean sort_distance_state = false;

	/**
	 * Text of the last name search. Kept so that paging with selectType 4 repeats the same query.
	 */
	private String searchNameVal;

	/**
	 * Set only when a style load returns items. While it is non-null and non-zero, paging on the
	 * works tab follows the style instead of selectType. Checking a sort button sets it back to
	 * null.
	 */
	private Integer searchStyleId;

	/**
	 * Page numbers for each list, starting at 1. A new query resets them to 1, and paging
	 * increments them before the request, so the second page is requested with 2.
	 */
	private int cpage = 1;
	private int cpageWorkes = 1;
	
	/**
	 * Pager indices, matching the order in which the two pages are added to viewlist.
	 */
	public final static int DETAIL = 0;
	public final static int WORKS = 1;
	
	/**
	 * Sort-condition values sent to the AllHttpMethod sort queries.
	 */
	public static final String POPULAR = "popular";
	public static final String AVEPRICE = "avePrice";
	public static final String DISTANCE = "distance";
	
		/**
		 * Filter taken from the launching intent and sent with the barber, sort-condition and
		 * distance queries. Works queries do not use it.
		 */
		String eventsIndex = "";

	/**
	 * Created on the main thread, so every adapter notification runs there even when a loader
	 * posts from doPostJob.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (hairAdapter != null)
					hairAdapter.notifyDataSetChanged();
				break;
			case 2:
				if (productionAdapter != null) {
					productionAdapter.notifyDataSetChanged();
				}
				break;
			case LOAD_DATA_FINISH:
				// Only the checked tab is refreshed. A page loaded for the other tab shows up when
				// onPageSelected later sends code 1 or 2.
				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					if (hairAdapter != null)
						hairAdapter.notifyDataSetChanged();
				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					if (productionAdapter != null) {
						productionAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lists must exist before ininView, which binds adapters to them and starts the first
		// loads that append to them.
		allBarberList = new ArrayList<Barber>();
		allWorksList = new ArrayList<BarberWorks>();
		sort_flag = DESC;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_haircat);
		

		// getStringExtra returns null rather than throwing when the extra is absent, so in that
		// case eventsIndex becomes null and this catch does not set it to "".
		try {
			intent = this.getIntent();
			eventsIndex = intent.getStringExtra("eventsIndex");
		} catch (Exception e) {
			eventsIndex = "";
		}

		// "address" holds the resolved address under "address_name". It is read at the end of
		// onCreate and written by LocationTHread.
		sharedPreferences = getSharedPreferences("address",MainActivity.MODE_PRIVATE);
			// 头部元素
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_location = (ImageView) findViewById(R.id.btn_location);
			searchName = (TextView) findViewById(R.id.searchName);
			searchBtn = (ImageView) findViewById(R.id.searchBtn);
			layout_search = (LinearLayout) findViewById(R.id.layout_search);
			layout_grid_search = (LinearLayout) findViewById(R.id.layout_grid_search);
		    find_back = (ImageView) findViewById(R.id.find_back);
			searchEdit = (EditText) findViewById(R.id.searchEdit);
			layout_searchBtn = (ImageView) findViewById(R.id.layout_searchBtn);
			grid_search = (GridView) findViewById(R.id.grid_search);
			// 使头部元素可点击
			searchBtn.setOnClickListener(this);
			layout_searchBtn.setOnClickListener(this);
			find_back.setOnClickListener(this);
			
		btn_back.setOnClickListener(this);
		btn_location.setOnClickListener(this);

		// ----侧栏
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mMenuAdapter = new MenuAdapter(this);
		mDrawerList.setAdapter(mMenuAdapter);
		// Positions map to: 0 personal page or login, 1 this activity again, 2 orders or login, 3
		// main screen, 4 about, 5 shop. Positions 1 and 3 leave the drawer and isopen_menu as they
		// are.
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 个人
				Integer userId = MySharePreference.getInstance().getUserId();
				switch (position) {
				case 0:
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					if (userId==null||userId == 0) {
						intent = new Intent(FindHaircatActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(FindHaircatActivity.this,
								PersonalActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					break;
				// 预约
				case 1:
					intent = new Intent(FindHaircatActivity.this,
							FindHaircatActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					break;
				// 订单
				case 2:
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					if (userId != null&&userId != 0) {
						intent = new Intent(FindHaircatActivity.this,
								MyOrderActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						intent = new Intent(FindHaircatActivity.this,
								LoginActivity.class);
						intent.putExtra("loginType", MyConstant.LOGIN_TYPE_MYORDERS);
						startActivity(intent);
					}
					break;
				// 主界面
				case 3:
					intent = new Intent(FindHaircatActivity.this,
							MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					break;
				// 关于
				case 4:
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					intent = new Intent(FindHaircatActivity.this,
							AboutActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					break;
				// 商城
				case 5:
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					intent = new Intent(FindHaircatActivity.this,
							ShopMallActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});

		// Coordinates are kept as strings, empty when never saved, and passed unchanged to the
		// distance loaders.
		SharedPreferences share = getSharedPreferences("location",
				Context.MODE_PRIVATE);
		try {
			myLatitude = share.getString("latitude", "");
		} catch (Exception e) {
			myLatitude = "";
		}
		try {
			myLongitude = share.getString("longitude", "");
		} catch (Exception e) {
			myLongitude = "";
		}
		
		// Runs after the header views are found, since the style list it requests ends up in
		// grid_search.
		ininView();
		
		// With no saved address, a location lookup starts and LocationTHread fills searchName
		// later. Otherwise the saved address is shown without its first six characters, the same
		// cut that myHandler applies.
		if (sharedPreferences.getString("address_name", "").equals("")) {
			myLotion = new MyBaiduLotion(this);
			myLocation = new MyLocation();
			myLotion.opetateClient();
			new LocationTHread().start();
		} else {
			searchName.setText(sharedPreferences.getString("address_name", "")
					.substring(6));
		}
	}

	private void ininView() {
		hairsty_viewpager = (ViewPager) findViewById(R.id.hairsty_viewpager);
		hsirsty_radiogroup = (RadioGroup) findViewById(R.id.hsirsty_radiogroup);
		hairsty_detail = (RadioButton) findViewById(R.id.hairsty_detail);
		hairsty_works = (RadioButton) findViewById(R.id.hairsty_works);

		barberSort_radiogroup = (RadioGroup) findViewById(R.id.barberSort_radiogroup);
		sort_composite = (RadioButton) findViewById(R.id.sort_composite);
		sort_popular = (RadioButton) findViewById(R.id.sort_popular);
		sort_avePrice = (RadioButton) findViewById(R.id.sort_avePrice);
		sort_distance = (RadioButton) findViewById(R.id.sort_distance);

		img_sort_composite = (ImageView) findViewById(R.id.img_sort_composite);
		img_sort_popular = (ImageView) findViewById(R.id.img_sort_popular);
		img_sort_avePrice = (ImageView) findViewById(R.id.img_sort_avePrice);
		img_sort_distance = (ImageView) findViewById(R.id.img_sort_distance);

		// The pages are added to viewlist in this order, so page 0 holds the barber list and page
		// 1 holds the works list, matching DETAIL and WORKS.
		View_DETAIL = LayoutInflater.from(this).inflate(
				R.layout.page_find_haircat, null);
		View_BARBER = LayoutInflater.from(this).inflate(
				R.layout.page_production_listview, null);

		viewlist = new ArrayList<View>();
		viewlist.add(View_DETAIL);
		viewlist.add(View_BARBER);

		hairsty_viewpager.setAdapter(new MyPagerAdapter(this, viewlist));
		// The pager and the tab group listen to each other, so a swipe checks the matching tab and
		// checking a tab moves the pager.
		hairsty_viewpager.setOnPageChangeListener(this);
		hsirsty_radiogroup.setOnCheckedChangeListener(this);
		barberSort_radiogroup.setOnCheckedChangeListener(this);

		// Sort buttons get both listeners. Checking a new button first runs onCheckedChanged,
		// which resets the direction and style, and then onClick, which picks the direction.
		// Tapping the button that is already checked fires only onClick, which flips the
		// direction.
		sort_composite.setOnClickListener(this);
		sort_popular.setOnClickListener(this);
		sort_avePrice.setOnClickListener(this);
		sort_distance.setOnClickListener(this);

		find_haircat_listview = (ListView) View_DETAIL
				.findViewById(R.id.find_haircat_listview);
		moreView = LayoutInflater.from(this).inflate(
				R.layout.progressbar_footer, null);
		tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
		pb_load_progress = (ProgressBar) moreView
				.findViewById(R.id.pb_load_progress);

		// This footer belongs to the barber list; the works list gets its own below, as a view can
		// have only one parent. The works loaders show their progress in pb_works_progress.
		find_haircat_listview.addFooterView(moreView, null, false);
		find_haircat_listview.setOnScrollListener(this);
		// The request only appends to allBarberList, so the adapter created next over the same
		// list shows the rows once LOAD_DATA_FINISH notifies it.
		getBarberList(cpage + "", sort_flag);
		hairAdapter = new HairAdapter(this, allBarberList);
		find_haircat_listview.setAdapter(hairAdapter);

		productionlistview = (ListView) View_BARBER
				.findViewById(R.id.product_listview);
		View worksMoreView = LayoutInflater.from(this).inflate(
				R.layout.progressbar_footer, null);
		pb_works_progress = (ProgressBar) worksMoreView.findViewById(R.id.pb_load_progress);
		productionlistview.addFooterView(worksMoreView, null, false);
		productionlistview.setOnScrollListener(this);
		// Page one of the works list loads now. Its adapter is only created the first time the
		// works tab is checked.
		getBarberWorksList(cpageWorkes + "", DESC);
		
		// The styles fill the grid that the search panel shows on the works tab.
		getAllStyleList();
	}

	/**
	 * 监听搜索下的切换的事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both radio groups report here. A sort button becoming checked resets the direction to DESC
		// and drops the style filter; this runs before its onClick, which then sets the direction
		// it wants. A tab switch keeps both, so paging goes on with the sort that was chosen.
		if (group == barberSort_radiogroup) {
			sort_flag = DESC;
			searchStyleId = null;
		}
		switch (checkedId) {
		
		case R.id.hairsty_detail:
			hairsty_viewpager.setCurrentItem(DETAIL);
			sort_distance.setVisibility(View.VISIBLE);
			// The distance arrow comes back only when distance is the active sort.
			if (selectType == 3)
				img_sort_distance.setVisibility(View.VISIBLE);
			break;

		case R.id.hairsty_works:
			hairsty_viewpager.setCurrentItem(WORKS);
			// The works adapter is created on the first visit to this tab, over allWorksList,
			// which may already hold the page loaded in ininView.
			if (productionAdapter == null) {
				productionAdapter = new ProductionAdapter(this, allWorksList);
				productionlistview.setAdapter(productionAdapter);
			}
			// The distance button is hidden on the works tab, and its arrow is made invisible if
			// distance was the active sort.
			sort_distance.setVisibility(View.GONE);
			if (selectType == 3)
				img_sort_distance.setVisibility(View.INVISIBLE);
			break;

		}
	}

	/**
	 * 监听滑动的View监听
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Swiping checks the matching tab. That runs onCheckedChanged, which calls setCurrentItem
		// on the page already shown, and then the posted message refreshes that page's adapter
		// once the tab switch has created it.
		switch (arg0) {
		case DETAIL:
			hairsty_detail.setChecked(true);
			mHandler.sendEmptyMessage(1);
			break;

		case WORKS:
			hairsty_works.setChecked(true);
			mHandler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The drawer is opened or closed according to isopen_menu, not according to the drawer's
		// own state.
		case R.id.btn_back:
			if (isopen_menu) {
				mDrawerLayout.openDrawer(Gravity.LEFT);
				isopen_menu = false;
			} else {
				mDrawerLayout.closeDrawers();
				isopen_menu = true;
			}
			break;

		// Each tap starts a fresh lookup with new MyBaiduLotion and MyLocation objects.
		// LocationTHread waits for it and shows the address through myHandler.
		case R.id.btn_location:
			myLotion = new MyBaiduLotion(this);
			myLocation = new MyLocation();
			myLotion.opetateClient();
			new LocationTHread().start();
			Toast.makeText(this, "获取位置中...", Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.searchBtn:
			layout_search.setVisibility(View.VISIBLE);
			// On the barber tab the panel offers a text box and a search button. On the works tab
			// it offers the style grid instead.
			switch (hsirsty_radiogroup.getCheckedRadioButtonId()) {
			
			case R.id.hairsty_detail:
			layout_grid_search.setVisibility(View.GONE);
			searchEdit.setVisibility(View.VISIBLE);
			layout_searchBtn.setVisibility(View.VISIBLE);
				break;

			case R.id.hairsty_works:
				searchEdit.setVisibility(View.INVISIBLE);
				layout_searchBtn.setVisibility(View.INVISIBLE);
				layout_grid_search.setVisibility(View.VISIBLE);
			
				
			default:
				break;
			}
			
			
			
			break;

		// Composite, like the other sort buttons, shows only its own arrow, resets the other
		// direction flags, restarts at page 1, clears the list, fetches page one and binds a new
		// adapter over the same list. With its flag starting false, the first tap loads ascending
		// with the up arrow, and the second tap loads descending.
		case R.id.sort_composite:
			selectType = 0;

			img_sort_composite.setVisibility(View.VISIBLE);
			img_sort_popular.setVisibility(View.INVISIBLE);
			img_sort_avePrice.setVisibility(View.INVISIBLE);
			img_sort_distance.setVisibility(View.INVISIBLE);

			sort_popular_state = true;
			sort_avePrice_state = true;
			sort_distance_state = false;

			if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
				cpage = 1;
				if (sort_composite_state) {
					sort_flag = DESC;

					img_sort_composite
							.setBackgroundResource(R.drawable.img_sort_down);

					// Clearing before the fetch makes page one replace the old rows instead of
					// following them.
					allBarberList.clear();
					getBarberList(cpage + "", DESC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

					sort_composite_state = false;
				} else {
					sort_flag = ASC;
					
					img_sort_composite
					.setBackgroundResource(R.drawable.img_sort_up);

					allBarberList.clear();
					getBarberList(cpage + "", ASC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

					sort_composite_state = true;
				}

			} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
				cpageWorkes = 1;
				if (sort_composite_state) {
					sort_flag = DESC;
					
					img_sort_composite
					.setBackgroundResource(R.drawable.img_sort_down);

					allWorksList.clear();
					getBarberWorksList(cpageWorkes + "", DESC);
					productionAdapter = new ProductionAdapter(
							this, allWorksList);
					productionlistview.setAdapter(productionAdapter);

					sort_composite_state = false;
				} else {
					sort_flag = ASC;
					
					img_sort_composite
					.setBackgroundResource(R.drawable.img_sort_up);

					allWorksList.clear();
					getBarberWorksList(cpageWorkes + "", ASC);
					productionAdapter = new ProductionAdapter(
							this, allWorksList);
					productionlistview.setAdapter(productionAdapter);

					sort_composite_state = true;
				}
			}
			break;

		// Popular starts with its flag true, so the first tap loads descending with the down arrow
		// and the next tap loads ascending. sort_flag records the choice so that paging keeps the
		// same order.
		case R.id.sort_popular:
			selectType = 1;

			img_sort_composite.setVisibility(View.INVISIBLE);
			img_sort_popular.setVisibility(View.VISIBLE);
			img_sort_avePrice.setVisibility(View.INVISIBLE);
			img_sort_distance.setVisibility(View.INVISIBLE);

			sort_composite_state = true;
			sort_avePrice_state = true;
			sort_distance_state = false;

			if (sort_popular_state) {
				sort_flag = DESC;
				
				img_sort_popular
				.setBackgroundResource(R.drawable.img_sort_down);

				// The tab decides which list and loader are used. If neither tab is checked, only
				// the arrow and the flags change.
				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListBySortCondition(POPULAR, cpage + "", DESC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListBySortCondition(POPULAR, cpageWorkes + "", DESC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);

				}
				sort_popular_state = false;
			} else {
				sort_flag = ASC;
				
				img_sort_popular.setBackgroundResource(R.drawable.img_sort_up);

				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListBySortCondition(POPULAR, cpage + "", ASC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListBySortCondition(POPULAR, cpageWorkes + "", ASC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);
				}
				sort_popular_state = true;
			}

			break;

		// Average price follows the same toggle as popular, sending AVEPRICE as the condition.
		case R.id.sort_avePrice:
			selectType = 2;

			img_sort_composite.setVisibility(View.INVISIBLE);
			img_sort_popular.setVisibility(View.INVISIBLE);
			img_sort_avePrice.setVisibility(View.VISIBLE);
			img_sort_distance.setVisibility(View.INVISIBLE);

			sort_composite_state = true;
			sort_popular_state = true;
			sort_distance_state = false;

			if (sort_avePrice_state) {
				sort_flag = DESC;
				
				img_sort_avePrice
				.setBackgroundResource(R.drawable.img_sort_down);
				
				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListBySortCondition(AVEPRICE, cpage + "", DESC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListBySortCondition(AVEPRICE, cpageWorkes + "", DESC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);

				}
				sort_avePrice_state = false;
			} else {
				sort_flag = ASC;
				
				img_sort_avePrice
				.setBackgroundResource(R.drawable.img_sort_up);
				
				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListBySortCondition(AVEPRICE, cpage + "", ASC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListBySortCondition(AVEPRICE, cpageWorkes + "", ASC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);
				}
				sort_avePrice_state = true;
			}

			break;

		// Distance uses the coordinates read from the "location" preferences, and its flag starts
		// false, so the first tap loads ascending. On the barber tab only this first page is
		// loaded, because onScrollStateChanged shows the end text for selectType 3 instead of
		// fetching more.
		case R.id.sort_distance:
			selectType = 3;

			img_sort_composite.setVisibility(View.INVISIBLE);
			img_sort_popular.setVisibility(View.INVISIBLE);
			img_sort_avePrice.setVisibility(View.INVISIBLE);
			img_sort_distance.setVisibility(View.VISIBLE);

			sort_composite_state = true;
			sort_popular_state = true;
			sort_avePrice_state = true;

			if (sort_distance_state) {
				sort_flag = DESC;
				
				img_sort_distance
				.setBackgroundResource(R.drawable.img_sort_down);

				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListByDistance(myLongitude, myLatitude, cpage + "", DESC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListByDistance(myLongitude, myLatitude, cpageWorkes + "", DESC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);

				}
				sort_distance_state = false;
			} else {
				sort_flag = ASC;
				
				img_sort_distance
				.setBackgroundResource(R.drawable.img_sort_up);

				if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
					cpage = 1;

					allBarberList.clear();
					getBarberListByDistance(myLongitude, myLatitude, cpage + "", ASC);
					hairAdapter = new HairAdapter(this, allBarberList);
					find_haircat_listview.setAdapter(hairAdapter);

				} else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
					cpageWorkes = 1;

					allWorksList.clear();
					getBarberWorksListByDistance(myLongitude, myLatitude, cpageWorkes + "", ASC);
					productionAdapter = new ProductionAdapter(this,
							allWorksList);
					productionlistview.setAdapter(productionAdapter);
				}
				sort_distance_state = true;
			}

			break;
		case R.id.find_back:
			layout_search.setVisibility(View.GONE);
			break;
		// Setting selectType 4 makes paging repeat getBarberListByName with searchNameVal. Only
		// the barber tab runs a search; on the works tab the button just hides the panel.
		case R.id.layout_searchBtn:
			selectType = 4;
			
			layout_search.setVisibility(View.GONE);
			switch (hsirsty_radiogroup.getCheckedRadioButtonId()) {
			case R.id.hairsty_detail:
				cpage = 1;

				searchNameVal = searchEdit.getText().toString();
				allBarberList.clear();
				getBarberListByName(searchNameVal, cpage + "");
				hairAdapter = new HairAdapter(this, allBarberList);
				find_haircat_listview.setAdapter(hairAdapter);
				
				break;

			default:
				break;
			}
			// The box is cleared after its text has been read into searchNameVal.
			searchEdit.setText("");
			

		default:
			break;
		}
	}
	/**
	 * Acts only on the works tab. It restarts works paging, clears the list and loads page one for
	 * the style. The existing productionAdapter over allWorksList is refreshed by
	 * LOAD_DATA_FINISH, so no new adapter is bound here.
	 */
	public void onStyleClick(Integer styleId) {
		switch (hsirsty_radiogroup.getCheckedRadioButtonId()) {
		case R.id.hairsty_works:
			cpageWorkes = 1;
			allWorksList.clear();
			getBarberWorksListByStyle(styleId, cpageWorkes);
			break;
		default:
			break;
		}
	}

	/**
	 * A page with items is appended to allBarberList and the style is recorded, but the new
	 * adapter shows only this page's result list. An empty page shows the end text and an adapter
	 * over that result. A failure shows the end text and hides the spinner.
	 */
	private void getBarberListByStyle(final Integer styleId, final int cpage) {
		new PostGetTask<List<Barber>>(this) {

			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberListByStyle(styleId, cpage, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				if (e == null && result != null && result.size() > 0) {
					allBarberList.addAll(result);
					searchStyleId = styleId;
					hairAdapter = new HairAdapter(FindHaircatActivity.this, result);
					find_haircat_listview.setAdapter(hairAdapter);
					
				} else if (e == null && (result == null || result.size() == 0)) {
					tv_load_more.setText("已到最后");
					hairAdapter = new HairAdapter(FindHaircatActivity.this, result);
					find_haircat_listview.setAdapter(hairAdapter);
				} else {
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * The style is recorded only when the first page has items, which is what switches works
	 * paging over to the style. An empty page still posts a refresh so the cleared list shows
	 * empty, then hides the spinner.
	 */
	private void getBarberWorksListByStyle(final Integer styleId,
			final int cpageW) {
		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksListByStyle(styleId, cpageW, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				if (e == null && result != null && result.size() > 0) {
					searchStyleId = styleId;
					allWorksList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else if (e == null && (result == null || result.size() == 0)) {
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
					pb_works_progress.setVisibility(View.GONE);
				} else {
					pb_works_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * The sort_flag parameter, not the field, sets the direction sent to the server. A page with
	 * items is appended and refreshed; an empty or failed page puts the footer into its end state.
	 */
	private void getBarberList(final String cpage, final int sort_flag) {
		new PostGetTask<List<Barber>>(this) {

			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberList(cpage, sort_flag, eventsIndex, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				if (e == null && result != null && result.size() > 0) {
					allBarberList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * Even a page with items sets the footer to the end text and hides the spinner. An empty or
	 * failed page also hides the footer text.
	 */
	private void getBarberListByName(final String searchNameVal,
			final String cpage) {
		new PostGetTask<List<Barber>>(this) {

			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberListByName(searchNameVal, cpage, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				if (e == null && result != null && result.size() > 0) {
					allBarberList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				} else {
					tv_load_more.setVisibility(View.GONE);
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * Works loaders leave their footer's text as it is and only hide its progress bar on an empty
	 * or failed page.
	 */
	private void getBarberWorksList(final String cpageWorkes, final int sortFlag) {

		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getAllBarberWorksList(cpageWorkes, sortFlag, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				if (e == null && result != null && result.size() > 0) {
					allWorksList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					pb_works_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}
	
	/**
	 * Works counterpart of getBarberListBySortCondition. It sends no eventsIndex, and on an empty
	 * or failed page it only hides the works spinner.
	 */
	private void getBarberWorksListBySortCondition(final String sortCondition, final String cpageWorkes, final int sortFlag) {

		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksListBySortCondition(sortCondition, cpageWorkes, sortFlag, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				if (e == null && result != null && result.size() > 0) {
					allWorksList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					pb_works_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * Unlike the paged loaders, this replaces the works list with the result and binds a new
	 * adapter. It shows a toast when nothing is found or the request fails.
	 */
	private void getBarberWorksListByName(final String searchNameVal) {
		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksListByName(searchNameVal, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				if (e == null && result != null && result.size() > 0) {
					
						cpage = 1;

						allWorksList.clear();
						allWorksList.addAll(result);
						productionAdapter = new ProductionAdapter(FindHaircatActivity.this,
								allWorksList);
						productionlistview.setAdapter(productionAdapter);
					
				} else if (e == null && (result == null || result.size() == 0)) {
					Toast.makeText(getApplication(), "暂无作品数据", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getApplication(), "出错啦", Toast.LENGTH_SHORT)
					.show();
				}

			}

		}.execute();
	}

	/**
	 * Same handling as getBarberList, but the server sorts by sortCondition in the direction given
	 * by sortFlag.
	 */
	private void getBarberListBySortCondition(final String sortCondition,
			final String cpage, final int sortFlag) {
		new PostGetTask<List<Barber>>(this) {

			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberListBySortCondition(
						sortCondition, cpage, eventsIndex, sortFlag, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				if (e == null && result != null && result.size() > 0) {
					allBarberList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * The coordinates and direction come from the parameters, which shadow the fields of the same
	 * names.
	 */
	private void getBarberListByDistance(final String myLongitude,
			final String myLatitude, final String cpage, final int sortFlag) {
		new PostGetTask<List<Barber>>(this) {

			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberListByDistance(eventsIndex, 
						myLongitude, myLatitude, cpage, sortFlag, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				if (e == null && result != null && result.size() > 0) {

					// Each page is sorted locally, using Barber's natural order for ASC and the
					// reverse for DESC, before it is appended. The sort covers only the rows of
					// this page.
					if (sortFlag == ASC)
						Collections.sort(result);
					else
						Collections.sort(result, Collections.reverseOrder());

					allBarberList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}

	/**
	 * Unlike the barber version, this appends the page in the order the server returns it, without
	 * a local sort.
	 */
	private void getBarberWorksListByDistance(final String myLongitude,
			final String myLatitude, final String cpage, final int sortFlag) {
		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksListByDistance(
						myLongitude, myLatitude, cpage, sortFlag, FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				if (e == null && result != null && result.size() > 0) {
					allWorksList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				} else {
					pb_works_progress.setVisibility(View.GONE);
				}
			}

		}.execute();
	}
	
	/**
	 * The grid gets an adapter only when at least one style comes back. Otherwise the style grid
	 * stays empty.
	 */
	private void getAllStyleList() {
		new PostGetTask<List<Style>>(this) {

			@Override
			protected List<Style> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getAllStyleList(FindHaircatActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Style> result) {
				if (e == null && result != null && result.size() > 0) {
					gridviewAdapter = new FindGridviewAdapter(FindHaircatActivity.this,
							result);
					grid_search.setAdapter(gridviewAdapter);
				}
			}

		}.execute();
	}

	/**
	 * 百度定位
	 */
	private LocationClient locationClient = null;
	MyBaiduLotion myLotion;
	MyLocation myLocation;
	TextView searchName;
	ImageView searchBtn;
	SharedPreferences sharedPreferences;
	/**
	 * Written by LocationTHread just before it posts to myHandler, which reads it on the main
	 * thread.
	 */
	String strlocation = "";
	int n = 0;
	/**
	 * The message code is not checked. Every message shows strlocation without its first six
	 * characters.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
				searchName.setText(strlocation.substring(6));
			
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is stopped only if it exists and is running, and is then dropped.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}
	
	/**
	 * Runs on its own thread, so the wait and the getAddress call stay off the main thread. It
	 * checks getIsFinish once a second until the lookup finishes; an interrupt is only logged and
	 * the wait goes on. If myLotion is null, it skips the wait.
	 */
	class LocationTHread extends Thread{
		@Override
		public void run() {
			super.run();
			if (myLotion != null) {
				// 等待定位完成
				while (!myLotion.getIsFinish()) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		// Only a non-null coordinate leads to an address. Without one, nothing is saved or shown.
		if (MyBaiduLotion.myBDcoordinate != null) {
					// getAddress takes latitude first, then longitude, both as strings.
					strlocation = myLocation.getAddress(myLotion.getLatValue()
							+ "", myLotion.getLongValue() + "");
					 SharedPreferences.Editor editor = sharedPreferences.edit();
					 editor.putString("address_name", strlocation);
					 // Saving under "address_name" lets the next onCreate show the address without
					 // a new lookup.
					 editor.commit();
					
					myHandler.sendEmptyMessage(1);
				}
			}
		}
	
	private String myLongitude;
	private String myLatitude;


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Counts the footer. For example, with 10 rows plus the footer, a first visible index of 5
		// and 6 visible rows gives 5 + 6 - 1 = 10, which equals getCount, so the footer is in
		// view.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Both lists share this listener and lastItem, and the branch follows the checked tab
		// rather than the view argument.
		if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_detail) {
		// On the detail tab a scroll that comes to rest with the footer (index hairAdapter.getCount())
		// as the last visible row advances cpage and requests the next page.
		if (lastItem == hairAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
			// The number is raised before the request, so after page 1 the request asks for page
			// 2.
			cpage++;
			tv_load_more.setVisibility(View.VISIBLE);
			tv_load_more.setText("加载中...");
			pb_load_progress.setVisibility(View.VISIBLE);
			switch (selectType) {
			case 0:
				getBarberList(cpage + "", sort_flag);
				break;
			case 1:
				getBarberListBySortCondition(POPULAR, cpage + "", sort_flag);
				break;
			case 2:
				getBarberListBySortCondition(AVEPRICE, cpage + "", sort_flag);
				break;
			case 3:
				// Distance sorting on the barber tab does not page. The footer goes straight to
				// its end state.
				pb_load_progress.setVisibility(View.GONE);
				tv_load_more.setText("已到最后");
				break;
			case 4:
				getBarberListByName(searchNameVal, cpage + "");
				break;

			default:
				break;
			}
		}
		
		}else if (hsirsty_radiogroup.getCheckedRadioButtonId() == R.id.hairsty_works) {
			// The works tab is checked, so onCheckedChanged has already created productionAdapter.
			if (lastItem == productionAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
				cpageWorkes++;
				pb_works_progress.setVisibility(View.VISIBLE);
				// A style filter takes priority over selectType. Without one, selectType 4 has no
				// works loader and only shows the spinner.
				if (searchStyleId == null || searchStyleId == 0) {
					switch (selectType) {
					case 0:
						getBarberWorksList(cpageWorkes + "",
								sort_flag);
						break;
					case 1:
						getBarberWorksListBySortCondition(POPULAR,
								cpageWorkes + "", sort_flag);
						break;
					case 2:
						getBarberWorksListBySortCondition(AVEPRICE,
								cpageWorkes + "", sort_flag);
						break;
					case 3:
						getBarberWorksListByDistance(myLongitude, myLatitude, cpageWorkes
								+ "", sort_flag);
						break;

					default:
						break;
					}
				}else {
					getBarberWorksListByStyle(searchStyleId, cpageWorkes);
				}
				
			}
			
		}
	}

}
