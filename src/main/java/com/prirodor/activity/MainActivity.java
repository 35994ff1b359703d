/*
 * Home screen that shows a banner pager above a paged list of works, with pull-to-refresh,
 * load-more on scroll and a left navigation drawer. onCreate starts background requests for an
 * update check, the banner gallery, location, a share link and page 1 of the works. Each page
 * request in getMainFromServerNew appends to allWorksList, which the list adapter also holds, and
 * then posts LOAD_DATA_FINISH to mHandler so the list redraws. cpage and isLoadingMore are shared
 * by the scroll listener, the page callback and the refresh path in mHandler, and together they
 * decide when the next page is asked for. The banner header is built once, from the first
 * non-empty gallery result.
 */
package com.prirodor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.MenuAdapter;
import com.prirodor.adapter.ProductionAdapter;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.Gallery;
import com.prirodor.bean.UpdateOnline;
import com.prirodor.cons.MyConstant;
import com.prirodor.dialog.CouponCardDialog;
import com.prirodor.storage.MySharePreference;
import com.prirodor.update.DialogButtonOnClick;
import com.prirodor.update.ProgressHDialog;
import com.prirodor.update.UpdateVerDialog;
import com.prirodor.utils.MyNowLocation;
import com.prirodor.views.RefreshableView;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AbsListView.OnScrollListener{
	ProductionAdapter adapter;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	ImageButton btn_menu;
	RefreshableView refreshableView;
	private int lastItem;
	ImageButton btn_shop;
	private View header = null;
	private List<View> dots;
	private int currentItem = 0;
	private ScheduledExecutorService scheduledExecutorService;
	// viewpage上ImageView数组
	private List<ImageView> imageViews;
	private ViewPager viewPager;
	private String[] imageResId;

	/**
	 * Created while the activity is constructed on the main thread, so it moves the pager to
	 * currentItem on that thread even when ScrollTask runs elsewhere.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};
	/**
	 * Advances the banner one page, wrapping at the end, and hands the actual page change to
	 * handler because views must be touched on the main thread.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (viewPager) {
				System.out.println("currentItem: " + currentItem);
				// With 3 banner images, currentItem 2 becomes (2 + 1) % 3 = 0, so the banner
				// returns to the first page.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}
	ListView homeList;
	Intent intent;
	boolean isopen_menu = true;
	private boolean isLoadingMore = false;
	private static final int LOAD_DATA_FINISH = 3;
    private View moreView;
	int n=0;
	private TextView tv_load_more;
	private ProgressBar pb_load_progress;
	private MenuAdapter mMenuAdapter;
	private int cpage = 1;
	private List<BarberWorks> allWorksList;
	private AsyncTask<Void, Void, List<BarberWorks>> pageTask;
	SharedPreferences sharedPreferences;
	private List<Gallery> galleryList;
	private Integer userId;
	/**
	 * Message 0 resets and reloads the list for a pull-to-refresh. LOAD_DATA_FINISH redraws the
	 * list after a page was appended and clears isLoadingMore so the next scroll can ask for more.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				// A refresh drops the page still loading and starts over at page 1 on an empty
				// list. getGalleryFromServer returns early once header exists, so the banner is
				// not rebuilt.
				pageTask.cancel(false);
				cpage = 1;
				allWorksList.clear();
				adapter.notifyDataSetChanged();
				getGalleryFromServer();
				getMainFromServerNew((cpage) + "", userId);
				break;
			case LOAD_DATA_FINISH:
				// The adapter is checked because this can be reached before the adapter exists.
				if(adapter!=null){
					adapter.notifyDataSetChanged();
					isLoadingMore = false;
				}
				break;
			default:
				break;
			}
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getNewApkServerNew();
		getGalleryFromServer();
		MyNowLocation.getMyLoacation(this);
		getShareUrl(this);
		// Preferences file "img_url", opened in private mode.
		sharedPreferences = getSharedPreferences("img_url",
				Activity.MODE_PRIVATE);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		btn_menu = (ImageButton) findViewById(R.id.btn_menu);
		btn_shop=(ImageButton) findViewById(R.id.btn_shop);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		homeList = (ListView) findViewById(R.id.home_list);
		mMenuAdapter = new MenuAdapter(MainActivity.this);
		mDrawerList.setAdapter(mMenuAdapter);
		moreView = LayoutInflater.from(this).inflate(
				R.layout.progressbar_footer, null);
		tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
		tv_load_more.setVisibility(View.VISIBLE);
		pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
		// The footer is not selectable, and it is added before setAdapter because older platform
		// versions reject adding footers after an adapter is set.
		homeList.addFooterView(moreView, null, false);
		homeList.setOnScrollListener(this);
		// The list exists before the first page request, so the page callback can append to it.
		// The adapter created below wraps this same list, so appended items appear after a notify.
		allWorksList = new ArrayList<BarberWorks>();
		userId = MySharePreference.getInstance().getUserId();
		getMainFromServerNew((cpage) + "", userId);
		
		adapter = new ProductionAdapter(MainActivity.this,allWorksList);
		homeList.setAdapter(adapter);
		
		// The refresh work is posted to mHandler. finishRefreshing runs right away and does not
		// wait for the new data to arrive.
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {

			@Override
			public void onRefresh() {
				try {
					mHandler.sendEmptyMessage(0);

				} catch (Exception e) {
					e.printStackTrace();
				}
				refreshableView.finishRefreshing();
			}

		}, 0);

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Login state is read again on each click, so a login or logout elsewhere takes
				// effect without restarting this screen.
				Integer userId = MySharePreference.getInstance().getUserId();
				String userName = MySharePreference.getInstance().getUserName();
				switch (position) {
				case 0:
					// The user counts as logged out when the id is null or 0, or the name is null
					// or empty. In that case the login screen opens instead of the personal page.
					if(userId == null || userId == 0 || userName == null || "".equals(userName)){
						intent = new Intent(MainActivity.this,
								LoginActivity.class);
						startActivity(intent);
						mDrawerLayout.closeDrawers();
						isopen_menu = true;
					}else{
						intent = new Intent(MainActivity.this, PersonalActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						mDrawerLayout.closeDrawers();
						isopen_menu = true;
					}
			
					break;
				case 1:
					intent = new Intent(MainActivity.this,FindHaircatActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(intent);
			        mDrawerLayout.closeDrawers();
					isopen_menu = true;
					break;
				case 2:
					// Only the id is checked here. The login screen gets LOGIN_TYPE_MYORDERS,
					// presumably so it knows which screen to return to after a login.
					if(userId == null || userId == 0){
						intent = new Intent(MainActivity.this,
								LoginActivity.class);
						intent.putExtra("loginType", MyConstant.LOGIN_TYPE_MYORDERS);
						startActivity(intent);
						mDrawerLayout.closeDrawers();
						isopen_menu = true;
					}else{
						intent = new Intent(MainActivity.this, MyOrderActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						mDrawerLayout.closeDrawers();
						isopen_menu = true;
					}
			
					break;
				// This item only closes the drawer, since this screen is already the target.
				case 3:
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					break;
				case 4:
					intent = new Intent(MainActivity.this, AboutActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					break;
				case 5:
					intent = new Intent(MainActivity.this, ShopMallActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
					break;
				default:
					break;
				}
			}
		});
		// 导航按钮
		btn_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isopen_menu true means the next tap opens the drawer. The drawer item handlers
				// set it back to true after closing the drawer.
				if (isopen_menu) {
					mDrawerLayout.openDrawer(Gravity.LEFT);
					isopen_menu = false;
				} else {
					mDrawerLayout.closeDrawers();
					isopen_menu = true;
				}
			}
		});
		
		btn_shop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(MainActivity.this, FindHaircatActivity.class);
				MyNowLocation.getMyLoacation(MainActivity.this);
		        startActivity(intent);
			}
		});
	}
	
	/**
	 * Fetches a share link in the background and stores it under the key "shareUrl" in the
	 * "shareUrl" preferences. A failed or empty result leaves any stored value unchanged.
	 */
	private void getShareUrl(final Context mContext) {

		new PostGetTask<String>(MainActivity.this) {

			@Override
			protected String doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getShareUrl(mContext);
			}

			@Override
			protected void doPostJob(Exception e1, String result) {
				if(e1!=null || result==null || "".equals(result)){
					return;
				}
				SharedPreferences share = mContext.getSharedPreferences("shareUrl", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = share.edit();
				editor.putString("shareUrl", result);
				editor.commit();
			}
		}.execute();
	}
		
		
	@Override
	protected void onStop() {
		// Stops the shared static location client when the screen leaves view, and nulls it so a
		// later lookup has to create a new one.
		if(MyNowLocation.locationClient != null && MyNowLocation.locationClient.isStarted()){
			MyNowLocation.locationClient.stop();
			MyNowLocation.locationClient = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the banner header from the gallery list. The header check means only the first
	 * non-empty result is used, so later calls from a refresh do nothing visible.
	 */
	private void getGalleryFromServer() {
		new PostGetTask<List<Gallery>>(MainActivity.this) {
			
			@Override
			protected List<Gallery> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getGalleryList(MainActivity.this);
			}
			
			@Override
			protected void doPostJob(Exception e1, List<Gallery> result) {
				if(e1!=null || result==null || result.size() ==0){
					return;
				}
				if(header==null){
					galleryList = result;
					imageResId = new String[galleryList.size()];
					
					imageViews = new ArrayList<ImageView>();
					// One ImageView per gallery item, each with a fixed 300x300 layout size, and
					// its image loaded asynchronously from the item's URL.
					for (int j = 0; j< imageResId.length;j++) {
						ImageView imageView = new ImageView(MainActivity.this);
						AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(300, 300);
				        imageView.setLayoutParams(mParams);
						ImageLoader.getInstance().displayImage(galleryList.get(j).getGalleryImgUrl(), imageView);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageViews.add(imageView);
					}
					
					// a six-character clipboard text is treated as an event code
					ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					try {
						// A null clipboard text or a null gallery content throws here. The
						// exception is caught by the empty catch below, so the banner is still
						// built.
						if(cmb.getText().toString().length()==6 && !result.get(0).getGalleryContent().equals("")){
							getEventsInfoByCode(cmb.getText().toString(),result.get(0).getGalleryContent());
						}
					} catch (Exception e) {
					}
					
					header = LayoutInflater.from(getApplication()).inflate(
							R.layout.page_home_viewpage, null);
					// The layout has exactly five indicator dots, whatever number of gallery items
					// came back.
					dots = new ArrayList<View>();
					dots.add(header.findViewById(R.id.v_dot0));
					dots.add(header.findViewById(R.id.v_dot1));
					dots.add(header.findViewById(R.id.v_dot2));
					dots.add(header.findViewById(R.id.v_dot3));
					dots.add(header.findViewById(R.id.v_dot4));

					viewPager = (ViewPager) header.findViewById(R.id.vp);
					viewPager.setAdapter(new pageAdapter());
					viewPager.setOnPageChangeListener(new MyPageChangeListener());
					homeList.addHeaderView(header);
					// Dots beyond the item count are hidden. For example, 2 items leave only dot0
					// and dot1 visible. With five or more items, no case matches and all dots stay
					// visible.
					switch (result.size()) {
					case 1:
						header.findViewById(R.id.v_dot0).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot1).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot2).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot3).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot4).setVisibility(View.INVISIBLE);
						break;
					case 2:
						header.findViewById(R.id.v_dot2).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot3).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot4).setVisibility(View.INVISIBLE);
						break;
					case 3:
						header.findViewById(R.id.v_dot3).setVisibility(View.INVISIBLE);
						header.findViewById(R.id.v_dot4).setVisibility(View.INVISIBLE);
						break;
					case 4:
						header.findViewById(R.id.v_dot4).setVisibility(View.INVISIBLE);
						break;
					}
					
					
				}
			}
		}.execute();
		
	}


	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		private int oldPosition = 0;

		/**
		 * Records the page so ScrollTask continues from it, moves the focused dot from the old
		 * position to the new one, and remembers the new position for the next change.
		 */
		public void onPageSelected(int position) {
			currentItem = position;

			// The layout has five dots, so pages past the fifth have none.
			if (oldPosition < dots.size()) dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			if (position < dots.size()) dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	/**
	 * Serves the prebuilt imageViews. getCount uses imageResId, whose length equals the gallery
	 * size, so positions line up with galleryList.
	 */
	private class pageAdapter extends PagerAdapter {

		public int getCount() {
			return imageResId.length;
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void startUpdate(View container) {

		}

		/**
		 * Reuses the prebuilt view for the position and attaches a click handler that opens the
		 * item's detail page. eventsIndex is 1-based, so position 0 is sent as "1". Items with no
		 * content link ignore clicks.
		 */
		public Object instantiateItem(View container, final int position) {
			View view = imageViews.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String shareUrl="";
					try {
						shareUrl = galleryList.get(position).getGalleryContent();
					} catch (Exception e) {
					}
					
					if(shareUrl!=null && !"".equals(shareUrl) ){
						intent = new Intent(MainActivity.this, NoticeDetailActivity.class);
						intent.putExtra("shareUrl", shareUrl);
						intent.putExtra("eventsIndex", (position+1)+"");
						startActivity(intent);
					}
				}
			});
			// The container is the banner pager itself, so this reassignment keeps viewPager
			// pointing at the same pager.
			viewPager = (ViewPager) container;
			viewPager.addView(view);
			return imageViews.get(position);
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}
	/**
	 * Requests one page of works for the given page number and user id. The task is kept in
	 * pageTask so a refresh can cancel a page that is still loading.
	 */
	private void getMainFromServerNew(final String cpage,final Integer userId) {
		pageTask = new PostGetTask<List<BarberWorks>>(MainActivity.this){

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return  AllHttpMethod.getInstance().getMainBarberWorksList(cpage,userId,
						MainActivity.this);
			}

			@Override
			protected void doPostJob(Exception e1, List<BarberWorks> result) {
				// An empty or failed page changes the footer to the end-of-list text and hides the
				// spinner. cpage keeps its incremented value, and isLoadingMore stays set, so no
				// further page is asked for until a refresh loads page 1.
				if (e1==null && result !=null && result.size()>0) {
					allWorksList.addAll(result);
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				}else{
					tv_load_more.setText("已到最后");
					pb_load_progress.setVisibility(View.GONE);
					isLoadingMore=true;
				}
				
			}
		}.execute();
	}
		
	/**
	 * Looks up event info for a clipboard code. A coupon dialog opens only when the reply's msg is
	 * "success". A missing key throws JSONException, which is printed and otherwise ignored.
	 */
	private void getEventsInfoByCode(final String code,final String url) {
		new PostGetTask<JSONObject>(MainActivity.this){

			@Override
			protected JSONObject doBackgroudJob() throws Exception {
				return  AllHttpMethod.getInstance().getEventsInfoByCode(code,MainActivity.this);
			}

			@Override
			protected void doPostJob(Exception e1, JSONObject result) {
				try {
					if (e1==null && result !=null && result.getString("msg").equals("success")) {
						new CouponCardDialog(MainActivity.this, result.getString("barberName")+result.getString("eventsInfo"),url).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}.execute();
	}
		
	/**
	 * State for the double back-press exit. timeTag is 0 before the first press and 1 once a press
	 * is pending.
	 */
	private int timeTag = 0;
	private long timeOne = 0;
	private long timeTwo = 0;
	Integer newVerCode = 0;
	String newVerName = "";
	String apkUrl = "";

	/**
	 * Two presses within 2500 ms end the process. For example, a press at t=0 shows the toast, and
	 * a second press at t=2000 exits. A second press at t=3000 instead shows the toast again and
	 * starts a new 2500 ms window from that press.
	 */
	@Override
	public void onBackPressed() {
		Date date = new Date();
		if (timeTag == 0) {
			timeOne = date.getTime();
			timeTag = 1;
			Toast.makeText(this, R.string.main_show_back, Toast.LENGTH_SHORT).show();
		} else if (timeTag == 1) {
			timeTwo = date.getTime();
			if (timeTwo - timeOne <= 2500) {
				System.exit(0);
				timeTag = 0;
				System.exit(0);
			} else {
				timeTag = 1;
				timeOne = date.getTime();
				Toast.makeText(this, R.string.main_show_back, Toast.LENGTH_SHORT).show();
			}

		}

	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		  // lastItem is the adapter index of the last visible row. Header and footer are counted
		  // in that index, so it equals getCount() - 1 exactly when the footer is on screen.
		  lastItem = firstVisibleItem + visibleItemCount - 1;

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A stop with the footer as the last visible row asks for another page, unless one is
		// still loading or the last was reached (isLoadingMore). cpage is incremented first, so
		// after the first load the request is for page 2.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoadingMore
				&& lastItem == homeList.getCount() - 1) {
			isLoadingMore = true;
			cpage++;
			tv_load_more.setVisibility(View.VISIBLE);
			tv_load_more.setText("正在加载...");
			pb_load_progress.setVisibility(View.VISIBLE);
			getMainFromServerNew((cpage) + "", userId);
		}
	}
	// 从服务器获取Apk文件
	protected void getNewApkServerNew() {
		new PostGetTask<UpdateOnline>(MainActivity.this) {

			@Override
			protected UpdateOnline doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getNewApk(MainActivity.this);
			}

			@Override
			protected void doPostJob(Exception e,
					UpdateOnline result) {
				// When the check fails or returns an empty apk name, the installed version code is
				// stored and no dialog is shown.
				if (e != null || result == null || "".equals(result.getApkname())) {
					newVerCode = getVerCode(getApplication());
					return;
				}
				newVerCode = result.getVerCode();
				newVerName = result.getVerName();
				apkUrl = result.getApkUrl();
				// A dialog offers the update only when the server's version code is strictly
				// greater than the installed one. Equal codes show nothing.
				if (newVerCode > getVerCode(getApplication())) {
					UpdateVerDialog updateVerDialog = new UpdateVerDialog(
							MainActivity.this, onClick, "发现新版本 v"
									+ newVerName, "确定更新");
					updateVerDialog.showDialog();
				}
			}

		}.execute();
	}

	/**
	 * Returns the versionCode installed under the fixed package name, or -1 if that package is not
	 * found.
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					"com.prirodor.activity", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}
	/**
	 * 自动更新，当有最新版本时，提示更新
	 */
	private DialogButtonOnClick onClick = new DialogButtonOnClick() {

		@Override
		public void buttonOnClick(String content) {
			new ProgressHDialog(MainActivity.this, apkUrl, true).show();
		}
	};


}
