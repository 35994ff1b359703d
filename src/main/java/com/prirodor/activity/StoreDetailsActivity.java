/*
 * Shows one shop's details. onCreate reads the int extra "shopId", and getShopInfo fetches the
 * shop through PostGetTask; its doPostJob fills the title, rating, prices, address, phone, an
 * image carousel and a Baidu map marker. Each of up to eight non-empty image URLs becomes an
 * ImageView page and turns on a matching dot view, so images, imageViews and dots share indexes.
 * While the activity is started, a single-thread scheduler runs ScrollTask, which steps
 * currentItem and posts to handler; the handler then turns the pager on the main thread.
 * MyPageChangeListener keeps currentItem and the highlighted dot in step with swipes.
 */
package com.prirodor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.prirodor.bean.BarberShop;
import com.prirodor.utils.AsyncBitmapLoader;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StoreDetailsActivity extends Activity {
	private ViewPager viewPager;	//轮播ViewPager
	private List<ImageView> imageViews;		//滑动的图片集合
	private List<View> dots;	//图片标题正文的那些点
	/**
	 * Eight fixed dot views, one per possible image slot; only the dots whose image is present are
	 * made visible and added to dots, in slot order.
	 */
	private View v_dot0;
	private View v_dot1;
	private View v_dot2;
	private View v_dot3;
	private View v_dot4;
	private View v_dot5;
	private View v_dot6;
	private View v_dot7;
	/**
	 * Shared by the page listener and ScrollTask. ScrollTask advances it off the main thread, and
	 * the handler applies it to the pager; both sides change it under the lock on viewPager.
	 */
	private volatile int currentItem  = 0; 	//当前图片的索引号
	private List<String>images;	//图片数据
	private String[]imageResId;		//图片ID
	private ScheduledExecutorService scheduledExecutorService;	//定时任务
	private AsyncBitmapLoader asyncBitmapLoader;	//异步加载图片
	private TextView store_price1;
	private TextView store_price2;
	private TextView store_price3;
	private RatingBar store_level;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_storedetails);
		
		store_price1 = (TextView) findViewById(R.id.store_price1);
		store_price2 = (TextView) findViewById(R.id.store_price2);
		store_price3 = (TextView) findViewById(R.id.store_price3);
		store_level = (RatingBar) findViewById(R.id.store_level);
		// Disabled so the rating bar only displays the shop level and does not change on touch.
		store_level.setEnabled(false);
		mMapView=(MapView) findViewById(R.id.bmapView);
		mBaiduMap=mMapView.getMap();
		
		v_dot0 = findViewById(R.id.v_dot0);
		v_dot1 = findViewById(R.id.v_dot1);
		v_dot2 = findViewById(R.id.v_dot2);
		v_dot3 = findViewById(R.id.v_dot3);
		v_dot4 = findViewById(R.id.v_dot4);
		v_dot5 = findViewById(R.id.v_dot5);
		v_dot6 = findViewById(R.id.v_dot6);
		v_dot7 = findViewById(R.id.v_dot7);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// If the extra is absent, getInt yields 0, and that value is passed on as the shop id.
		Integer shopId = bundle.getInt("shopId");
		getShopInfo(shopId);
	}
	private void getShopInfo(final Integer shopId) {
		new PostGetTask<BarberShop>(this) {
			@Override
			protected BarberShop doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getShopInfo(shopId,StoreDetailsActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, BarberShop result) {
				// On an exception or a null shop, only a toast is shown and viewPager stays unset,
				// so ScrollTask keeps returning early.
				if (e != null || result == null) {
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
				} else {
					TextView shop_title = (TextView) findViewById(R.id.shop_title);
					shop_title.setText(result.getBsName());
					asyncBitmapLoader = new AsyncBitmapLoader();
					dots = new ArrayList<View>();
					images = new ArrayList<String>();
					// A slot is kept only when its URL is non-null and non-empty. For example, if
					// images 1, 3 and 4 are present, images holds three URLs and dots holds
					// v_dot0, v_dot2 and v_dot3, so page 1 lights v_dot2.
					if(result.getBsImage1()!=null && !"".equals(result.getBsImage1())){
						images.add(result.getBsImage1());
						v_dot0.setVisibility(View.VISIBLE);
						dots.add(v_dot0);
					}
					if(result.getBsImage2()!=null && !"".equals(result.getBsImage2())){
						images.add(result.getBsImage2());
						v_dot1.setVisibility(View.VISIBLE);
						dots.add(v_dot1);
					}
					if(result.getBsImage3()!=null && !"".equals(result.getBsImage3())){
						images.add(result.getBsImage3());
						v_dot2.setVisibility(View.VISIBLE);
						dots.add(v_dot2);
					}
					if(result.getBsImage4()!=null && !"".equals(result.getBsImage4())){
						images.add(result.getBsImage4());
						v_dot3.setVisibility(View.VISIBLE);
						dots.add(v_dot3);
					}
					if(result.getBsImage5()!=null && !"".equals(result.getBsImage5())){
						images.add(result.getBsImage5());
						v_dot4.setVisibility(View.VISIBLE);
						dots.add(v_dot4);
					}
					if(result.getBsImage6()!=null && !"".equals(result.getBsImage6())){
						images.add(result.getBsImage6());
						v_dot5.setVisibility(View.VISIBLE);
						dots.add(v_dot5);
					}
					if(result.getBsImage7()!=null && !"".equals(result.getBsImage7())){
						images.add(result.getBsImage7());
						v_dot6.setVisibility(View.VISIBLE);
						dots.add(v_dot6);
					}
					if(result.getBsImage8()!=null && !"".equals(result.getBsImage8())){
						images.add(result.getBsImage8());
						v_dot7.setVisibility(View.VISIBLE);
						dots.add(v_dot7);
					}
					
					
					imageViews = new ArrayList<ImageView>();
					// 初始化轮播图
					Bitmap[] bitmap = new Bitmap[images.size()];
					for (int j = 0; j < images.size(); j++) {
						ImageView imageView = new ImageView(StoreDetailsActivity.this);
						bitmap[j] = asyncBitmapLoader.loadBitmap(imageView, images.get(j), new AsyncBitmapLoader.ImageCallBack() {

							public void imageLoad(ImageView imageViewByTag, Bitmap bitmap) {
								imageViewByTag.setImageBitmap(bitmap);
							}
						});
						if (bitmap[j] != null) {
							imageView.setImageBitmap(bitmap[j]);
						}
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageViews.add(imageView);
					}
					viewPager = (ViewPager) findViewById(R.id.vp);
					// The adapter is set only after imageViews is complete, because getCount reads
					// images and instantiateItem indexes imageViews.
					viewPager.setAdapter(new pageAdapter());		// 设置填充ViewPager页面的适配器
					viewPager.setOnPageChangeListener(new MyPageChangeListener());
					
					TextView shop_name = (TextView) findViewById(R.id.shop_name);
					shop_name.setText(result.getBsName());
					// The level is truncated to an int before it is shown, so a level of 4.5 shows
					// as 4 stars.
					if(result.getBsLevel()!=null){
						store_level.setRating(result.getBsLevel().intValue());
					}
					// Prices are shown only when the string splits into exactly three
					// comma-separated parts; "30,80,120" fills the three labels, and any other
					// count leaves them as laid out.
					String [] store_price = result.getBsPrice().split(",");
					if(store_price!=null && store_price.length==3){
						store_price1.setText("剪发："+"￥"+store_price[0]);
						store_price2.setText("烫发："+"￥"+store_price[1]);
						store_price3.setText("染发："+"￥"+store_price[2]);
					}
					TextView shop_address = (TextView) findViewById(R.id.shop_address);
					shop_address.setText(result.getBsAddress());
					
					TextView shop_phone = (TextView) findViewById(R.id.shop_phone);
					shop_phone.setText(result.getBsPhone());
					
					//百度地图定位
					double longitude = Double.valueOf(result.getBsLongiTude());
					// Both coordinates arrive as decimal strings, and LatLng takes latitude first.
					double latitude =  Double.valueOf(result.getBsLatiTude());
					//定义Maker坐标点  
					LatLng point = new LatLng(latitude, longitude);  
					//构建Marker图标  
					BitmapDescriptor bit = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);  
					//构建MarkerOption，用于在地图上添加Marker  
					OverlayOptions option = new MarkerOptions()  
					    .position(point)  
					    .icon(bit);  
					//在地图上添加Marker，并显示  
					mBaiduMap.addOverlay(option);
					// Three status updates run in a row: zoom 17, an animated move to the point,
					// then a direct jump to the point at zoom 15, so the final call centers on the
					// shop at zoom 15.
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
							.zoom(17)
							.build()));
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
					mBaiduMap.animateMapStatus(u);
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 15f);
					mBaiduMap.setMapStatus(msu);
					
				}
			}
		}.execute();
	}
	// 利用线程池定时执行动画轮播
	@Override
	protected void onStart() {
		// A new executor is built on every start, because onStop shuts the previous one down and a
		// shut-down executor accepts no new tasks.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes three seconds after start, and each later tick five seconds after
		// the one before.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 5, TimeUnit.SECONDS);
		super.onStart();
	}
	@Override
	protected void onStop() {
		/* 当Activity不可见的时候停止切换 */
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	/**
	 * 换行切换任务
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			// This runs on the executor thread. The pager itself is only changed through the
			// handler, which runs on the main thread. Until the shop has loaded, or for a shop
			// without images, there is no page to turn to; the task waits for the next tick.
			if (viewPager == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				System.out.println("currentItem: " + currentItem);
				// Wraps after the last page; with 3 images the sequence is 0, 1, 2, 0.
				currentItem = (currentItem + 1) % imageViews.size();
				// Only an empty message is sent, so handleMessage reads currentItem when it runs,
				// not the value at send time.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}
	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Index of the dot last highlighted; it starts at 0, the pager's initial page.
		 */
		private int oldPosition = 0;

		/**
		 * This method will be invoked when a new page becomes selected.
		 * position: Position index of the new selected page.
		 */
		public void onPageSelected(int position) {
			synchronized (viewPager) {
				currentItem = position;
			}
			// The old dot is reset before the new one is lit, so when position equals oldPosition
			// the dot still ends focused.
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	private class pageAdapter extends PagerAdapter {		// 适配器

		// 获得size
		@Override
		public int getCount() {
			// The page count follows images, which always has the same size as imageViews.
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are keyed by the ImageView itself, which is what instantiateItem returns.
			return arg0 == arg1;
		}

		// 销毁Item
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		// 实例化Item
		@Override
		public Object instantiateItem(View container, int position) {
			// Pages are the prebuilt ImageViews, added as they are rather than created per
			// position; container is the pager this adapter is set on.
			View view = imageViews.get(position);
			viewPager = (ViewPager) container;
			viewPager.addView(view);
			return imageViews.get(position);
		}

		// 下面几个方法是系统的一些回调方法，暂时不用
		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}
	}

	/**
	 * Created as a field initializer on the main thread, so its messages are handled on the main
	 * thread, where the pager may be changed.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
		mMapView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
		mMapView.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy(),实现地图生命周期管理
		mMapView.onDestroy();
	}
	public void back(View view) {
		this.finish();
	}
}
