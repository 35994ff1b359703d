/*
 * Shows one hairstylist's profile in four swipeable pages (details, works, reviews, stores) and
 * lets the user share the page, save the stylist to a collection, or go on to place an order.
 * onCreate reads the stylist id from the launching intent and starts five independent server
 * requests. Each request's callback fills its own views or adapter, and the Handler refreshes
 * adapters when a page is shown or a new page of works arrives. The work list pages itself: a
 * footer row marks the end of the list, and reaching it while idle asks for the next page. Share,
 * collect and order all first check for a logged-in user id and send the user to LoginActivity
 * when there is none.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.HairstylistReviewsAdapter;
import com.prirodor.adapter.HairstylistStoreAdapter;
import com.prirodor.adapter.HairstylistWorkAdapter;
import com.prirodor.adapter.MyPagerAdapter;
import com.prirodor.bean.Barber;
import com.prirodor.bean.BarberComment;
import com.prirodor.bean.BarberPrepare;
import com.prirodor.bean.BarberShop;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.BarberWorksComment;
import com.prirodor.bean.ResultInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.EncryptedPwd;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own pager, radio group, button clicks and work-list scrolling, so
 * each callback below is routed by view id or page index.
 */
public class HairstylistActivity extends Activity implements OnPageChangeListener,OnCheckedChangeListener,OnClickListener,OnScrollListener{
	
	/**
	 * DETAIL to STORES are both pager page indices, matching the order views are added in
	 * ininView, and message codes for mHandler.
	 */
	public static final int DETAIL = 0;//美发师页面标签--详情
	public static final int WORKS = 1;//美发师页面标签--作品
	public static final int REVIEWS = 2;//美发师页面标签--点评
	public static final int STORES = 3;//美发师页面标签--门店
	/**
	 * Static, so it is shared by every instance of this activity and outlives it. It is written
	 * only when a prepare request succeeds, which is why the order button compares its barber id
	 * with the current one.
	 */
	public static BarberPrepare barberPrepare;//下单前部分信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hairstylist);
		ininView();
		mContext = HairstylistActivity.this;
		allWorksList = new ArrayList<BarberWorks>();
		//分享内容
		SharedPreferences sharedPreferences= mContext.getSharedPreferences("shareUrl", Context.MODE_PRIVATE); 
        // The user id is hashed with EncryptedPwd, and only the characters from index 16 onward
        // are appended to the stored share URL prefix.
        String userIdVal = MySharePreference.getInstance().getUserId().toString();//userId
        userIdVal = EncryptedPwd.generatePassword(userIdVal);
        userIdVal = userIdVal.substring(16);
        // If reading the preference or building the string throws, both the share text and the
        // target URL fall back to empty strings.
        try {
			shareContent = sharedPreferences.getString("shareUrl", "")+userIdVal;
			mTargetUrl = shareContent;
		} catch (Exception e) {
			shareContent = "";
			mTargetUrl = "";
		}
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        collect = (ImageView) findViewById(R.id.collect);
        collect.setOnClickListener(this);
        
        //接收发型师ID
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt returns an int, so concatenating "" turns it into the string form the request
        // methods take; for example, 37 becomes "37".
        barberId = bundle.getInt("barberId")+"";
        order_barberId = barberId;
        
        // These five requests run independently and may finish in any order. Each callback writes
        // only its own fields and views, except the prepare request, which fills the static
        // barberPrepare.
        getBarberPrepareFromServer(barberId);//请求下单预备需要的数据
        getBarberCommentFromServer(barberId);//请求点评数据
        getBarberShopsFromServer(barberId);//请求门店数据
        getBarberDetailFromServer(barberId);//请求该美发师的详细信息业务
        // The first works request asks for page cpage, which is still 1 here; later pages are
        // requested from onScrollStateChanged.
        getBarberWorksFromServer(barberId, cpage+"");//请求美师作品数据
        workAdapter = new HairstylistWorkAdapter(this, allWorksList);
		worklistview.setAdapter(workAdapter);
        
	}
	
	
	
	/**
	 * 初始化空间
	 */
	private void ininView() {
		hairsty_viewpager = (ViewPager) findViewById(R.id.hairsty_viewpager);
		hsirsty_radiogroup = (RadioGroup) findViewById(R.id.hsirsty_radiogroup);
		hairsty_detail = (RadioButton) findViewById(R.id.hairsty_detail);
		hairsty_works = (RadioButton) findViewById(R.id.hairsty_works);
		hairsty_reviews = (RadioButton) findViewById(R.id.hairsty_reviews);
		hairsty_stores = (RadioButton) findViewById(R.id.hairsty_stores);
		
		// The detail page view is kept only as a local variable, because it is needed just to look
		// up the detail TextViews below.
		View View_DETAIL = LayoutInflater.from(this).inflate(R.layout.page_detail, null);
		View_WORKS = LayoutInflater.from(this).inflate(R.layout.page_works, null);
		View_REVIEWS = LayoutInflater.from(this).inflate(R.layout.page_reviews, null);
		View_STORE = LayoutInflater.from(this).inflate(R.layout.page_store, null);
		
		// The position of each view in this list is its pager index, so it must stay in the same
		// order as the DETAIL/WORKS/REVIEWS/STORES constants.
		viewlist = new ArrayList<View>();
		viewlist.add(View_DETAIL);//美发师 详情
		viewlist.add(View_WORKS);//美发师 作品
		viewlist.add(View_REVIEWS);//美发师 点评
		viewlist.add(View_STORE);//美发师 门店
		//绑定适配器和视图数据
		hairsty_viewpager.setAdapter(new MyPagerAdapter(this, viewlist));
		hairsty_viewpager.setOnPageChangeListener(this);
		hsirsty_radiogroup.setOnCheckedChangeListener(this);
		
		worklistview = (ListView) View_WORKS.findViewById(R.id.work_listview);
		reviewslistview = (ListView) View_REVIEWS.findViewById(R.id.reviews_listview);
		storelistview = (ListView) View_STORE.findViewById(R.id.store_listview);
		
		// A single footer, holding the "load more" text and a spinner, is added after the work
		// rows with isSelectable false. With no header, its list position equals the adapter's
		// count, and onScrollStateChanged uses that to detect the end of the list.
		moreView = LayoutInflater.from(this).inflate(R.layout.progressbar_footer, null);
		tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
		pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
		worklistview.addFooterView(moreView, null, false);
		worklistview.setOnScrollListener(this);
		
		barberName = (TextView) findViewById(R.id.barberName);
		barberPopular = (TextView) findViewById(R.id.barberPopular);
		barberOrderNum = (TextView) findViewById(R.id.barberOrderNum);
		barberAvgPrice = (TextView) findViewById(R.id.barberAvgPrice);
		barberMainPic = (ImageView) findViewById(R.id.barberMainPic);
		barberService = (TextView) View_DETAIL.findViewById(R.id.barberService);
		barberSpecialty = (TextView) View_DETAIL.findViewById(R.id.barberSpecialty);
		barberFavourable = (TextView) View_DETAIL.findViewById(R.id.barberFavourable);
		barberDescription = (TextView) View_DETAIL.findViewById(R.id.barberDescription);
		barberHairCutPrice = (TextView) View_DETAIL.findViewById(R.id.barberHairCutPrice);
		barberHairDyePrice = (TextView) View_DETAIL.findViewById(R.id.barberHairDyePrice);
		barberHairWavePrice = (TextView) View_DETAIL.findViewById(R.id.barberHairWavePrice);
		barberMakeUpPrice = (TextView) View_DETAIL.findViewById(R.id.barberMakeUpPrice);
		barberModelPrice = (TextView) View_DETAIL.findViewById(R.id.barberModelPrice);
		btn_hairdress = (ImageView) findViewById(R.id.btn_hairdress);
		btn_makeup = (ImageView) findViewById(R.id.btn_makeup);
		btn_model = (ImageView) findViewById(R.id.btn_model);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_go = (Button) findViewById(R.id.btn_go);
		btn_go.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		barberHonour = (TextView) View_DETAIL.findViewById(R.id.barberHonour);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Moves the pager when a tab is tapped. onPageSelected sets the matching radio button,
		// which calls back here with the page already showing, so the two listeners stay in step.
		switch (checkedId) {
		case R.id.hairsty_detail:
			hairsty_viewpager.setCurrentItem(DETAIL);
			break;
		case R.id.hairsty_works:
			hairsty_viewpager.setCurrentItem(WORKS);
			break;
		case R.id.hairsty_reviews:
			hairsty_viewpager.setCurrentItem(REVIEWS);
			
			break;
		case R.id.hairsty_stores:
			hairsty_viewpager.setCurrentItem(STORES);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the radio group in step with swipes. The works, reviews and stores pages also
		// refresh their adapter through mHandler; the detail page has no adapter to refresh.
		switch (position) {
		case DETAIL:
			hairsty_detail.setChecked(true);
			break;
		case WORKS:
			hairsty_works.setChecked(true);
			mHandler.sendEmptyMessage(WORKS);
			break;
		case REVIEWS:
			hairsty_reviews.setChecked(true);
			mHandler.sendEmptyMessage(REVIEWS);
			break;
		case STORES:
			hairsty_stores.setChecked(true);
			mHandler.sendEmptyMessage(STORES);
			break;
		}

	}

	private ListView worklistview;
	
	private ListView reviewslistview;
	
	private ListView storelistview;
	
	private View View_WORKS;
	
	private View View_REVIEWS;
	
	private View View_STORE;
	
	private ViewPager hairsty_viewpager;
	
	private RadioGroup hsirsty_radiogroup;
	
	private RadioButton hairsty_detail;
	
	private RadioButton hairsty_works;
	
	private RadioButton hairsty_reviews;
	
	private RadioButton hairsty_stores;
	
	private List<View> viewlist;
	
	private ArrayList<String> DetailList = new ArrayList<String>();
	
	private ArrayList<String> ReviewsList = new ArrayList<String>();
	
	private HairstylistWorkAdapter workAdapter;
	
	private HairstylistReviewsAdapter reviewsAdapter;
	
	private HairstylistStoreAdapter storeAdapter;
	
	private ImageView btn_back;
	
	private Button btn_go;
	
	private TextView barberName;
	
	private TextView barberPopular;
	
	private TextView barberOrderNum;
	
	private TextView barberAvgPrice;
	
	private ImageView barberMainPic;
	
	private TextView barberService;
	
	private TextView barberSpecialty;
	
	private TextView barberFavourable;
	
	private TextView barberDescription;
	
	private TextView barberHairCutPrice;
	
	private TextView barberHairDyePrice;
	
	private TextView barberHairWavePrice;
	
	private TextView barberMakeUpPrice;
	
	private TextView barberModelPrice;
	
	private TextView barberHonour;
	
	private ImageView btn_hairdress;
	
	private ImageView btn_makeup;
	
	private ImageView btn_model;
	
	/**
	 * The stylist id from the intent, kept as a string because every request method takes it in
	 * that form. order_barberId is set to the same value in onCreate.
	 */
	private String barberId;
	
	private String order_barberId;
	
	private String order_barberName;
	
	private List<BarberWorks> allWorksList;
	
	/**
	 * The list of BarberComment items starts empty. The reviews adapter is built from the list
	 * returned by the comment request instead.
	 */
	private List<BarberComment> barberCommentList= new ArrayList<BarberComment>();
	private ImageView share;//分享按钮
	private ImageView collect;//收藏按钮
	public static final Integer COLLECT_TYPE = 1;//收藏类别
	private UMSocialService mController;
	private Context mContext;
	private String mTitle = "约来约美";//分享的标题
	private String mTargetUrl = "";//点开分享之后的跳转链接
	private String shareContent = "";//获取用户的分享信息
	String barberImgUrl = "";//美发师主图链接
	int n = 0;

	private Intent intent;
	
	
	/**
	 * 处理子线程发出的消息，以实现在主线下更新UI
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The message codes match the page constants, plus LOAD_DATA_FINISH. The null checks
			// are needed because the reviews and store adapters exist only after their requests
			// finish, and a page can be selected before then.
			switch (msg.what) {
			case WORKS:
				if(workAdapter != null){
					//判断适配器是否为空
					workAdapter.notifyDataSetChanged();
				}
				break;
			case REVIEWS:
				if(reviewsAdapter != null){
					//判断适配器是否为空
					reviewsAdapter.notifyDataSetChanged();
				}
				break;
			case STORES:
				if(storeAdapter != null){
					//判断适配器是否为空
					storeAdapter.notifyDataSetChanged();
				}
				break;
			case LOAD_DATA_FINISH://作品数据加载完毕，通知适配器更新数据
				if (workAdapter != null) {
					//判断适配器是否为空
					workAdapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};

	/**
	 * Set by onScroll on every scroll event, and compared with the work adapter's count when
	 * scrolling stops.
	 */
	private int lastItem;//屏幕中最后一个Item的索引
	private View moreView;//“加载更多”的视图
	private TextView tv_load_more;//控制加载更多的文本提示视图
	private ProgressBar pb_load_progress;//控制加载更多的进度显示视图
	/**
	 * Uses the value 4 so it does not clash with the four page constants that share this handler.
	 */
	private static final int LOAD_DATA_FINISH = 4;//加载数据完毕
	/**
	 * The works page number sent to the server. It starts at 1 and is increased before each
	 * further request.
	 */
	private int cpage = 1;//当前加载的作品页码
	@Override
	public void onClick(View v) {
		// The user id is read fresh on every click, so a login finished in LoginActivity takes
		// effect on the next tap. A null or 0 id counts as not logged in.
		Integer userId = MySharePreference.getInstance().getUserId();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.share://分享
			// A guest tapping share is sent to login with the same login type as collecting, not a
			// separate share type.
			if(userId ==null || userId==0){
				intent = new Intent(HairstylistActivity.this, LoginActivity.class);
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_COLLECT_BARBER);
				startActivity(intent);
			}else{
				setShare();
			}
			break;
		case R.id.collect://收藏
			if(userId ==null || userId==0){
				intent = new Intent(HairstylistActivity.this, LoginActivity.class);
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_COLLECT_BARBER);
				startActivity(intent);
			}else{
				// barberId is the id from the intent, and COLLECT_TYPE 1 marks the saved item as a
				// stylist.
				doCollectBarber(userId,barberId,COLLECT_TYPE);
			}
			break;
		case R.id.btn_go:
			if(userId ==null || userId==0){
				intent = new Intent(HairstylistActivity.this, LoginActivity.class);
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_ORDER);
				startActivity(intent);
			}else if (barberPrepare == null || !barberId.equals(barberPrepare.getBarberId() + "")) {
				// No prepare data for this barber yet (request pending or failed); an earlier
				// barber's data must not be ordered with.
				Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}else{
				//下单
				intent = new Intent(HairstylistActivity.this, HairstyOrderActivity.class);
				
					// barberPrepare comes only from a successful prepare request for this barber.
					intent.putExtra("order_barberId", barberPrepare.getBarberId());//下单美发师编号
					// Every value passed to the order screen comes from barberPrepare, not from
					// the detail request. That includes all five store slots, whatever the stylist
					// actually has, and the five service prices.
					intent.putExtra("order_barberName", barberPrepare.getBarberName());//下单美发师名称
					intent.putExtra("order_barberShopId1", barberPrepare.getBarberShop1Id());//发型师门店1 id
					intent.putExtra("order_barberShopName1", barberPrepare.getBarberShop1Name());//发型师门店1名称
					intent.putExtra("order_barberShopAddress1", barberPrepare.getBarberShop1Address());//发型师门店1地址
					
					intent.putExtra("order_barberShopId2", barberPrepare.getBarberShop2Id());//发型师门店2 id
					intent.putExtra("order_barberShopName2", barberPrepare.getBarberShop2Name());//发型师门店2名称
					intent.putExtra("order_barberShopAddress2", barberPrepare.getBarberShop2Address());//发型师门店2地址
					
					intent.putExtra("order_barberShopId3", barberPrepare.getBarberShop3Id());//发型师门店3 id
					intent.putExtra("order_barberShopName3", barberPrepare.getBarberShop3Name());//发型师门店3名称
					intent.putExtra("order_barberShopAddress3", barberPrepare.getBarberShop3Address());//发型师门店3地址
					
					intent.putExtra("order_barberShopId4", barberPrepare.getBarberShop4Id());//发型师门店4 id
					intent.putExtra("order_barberShopName4", barberPrepare.getBarberShop4Name());//发型师门店4名称
					intent.putExtra("order_barberShopAddress4", barberPrepare.getBarberShop4Address());//发型师门店4地址
					
					intent.putExtra("order_barberShopId5", barberPrepare.getBarberShop5Id());//发型师门店5 id
					intent.putExtra("order_barberShopName5", barberPrepare.getBarberShop5Name());//发型师门店5名称
					intent.putExtra("order_barberShopAddress5", barberPrepare.getBarberShop5Address());//发型师门店5地址
					
					intent.putExtra("barberHairCutPrice", barberPrepare.getBarberHairCutPrice());//发型师剪发价格
					intent.putExtra("barberHairDyePrice", barberPrepare.getBarberHairDyePrice());//发型师染发价格
					intent.putExtra("barberHairWavePrice", barberPrepare.getBarberHairWavePrice());//发型师烫发价格
					intent.putExtra("barberHairMakeupPrice", barberPrepare.getBarberHairMakeupPriceVal());//发型师化妆价格
					intent.putExtra("barberHairModelPrice", barberPrepare.getBarberHairModelPriceVal());//发型师模特价格
					
				startActivity(intent);
				
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加收藏
	 * @param userId：用户编号
	 * @param destId：美发师编号
	 * @param collectType：收藏种类
	 */
	private void doCollectBarber(final Integer userId,final String destId,final Integer collectType) {
		// Sends the collect request in the background and reports the outcome with a toast.
		new PostGetTask<ResultInfo>(HairstylistActivity.this){

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doUserCollect(userId, destId, collectType, mContext);
			}

			@Override
			protected void doPostJob(Exception ex, ResultInfo resultInfo) {
				// There are three outcomes. "success" shows a fixed confirmation, "error" shows
				// the server's own message from getResultInfo, and an exception, a null result or
				// any other code shows the generic failure toast.
				if (ex==null && resultInfo!=null && "success".equals(resultInfo.getResultCode())) {//收藏成功
					Toast.makeText(getApplication(), "已添加至我的收藏", Toast.LENGTH_SHORT).show();
					
				}else if (ex==null && resultInfo!=null && "error".equals(resultInfo.getResultCode())) {
					Toast.makeText(getApplication(), resultInfo.getResultInfo(), Toast.LENGTH_SHORT).show();
					
				}else{
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
					
				}
			}}.execute();
	}
	
	/**
	 * 获取下单美发师预备数据
	 */
	private void getBarberPrepareFromServer(final String barberId){
		new PostGetTask<BarberPrepare>(HairstylistActivity.this){

			@Override
			protected BarberPrepare doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarbeOrderPrepare(barberId, mContext);
			}

			@Override
			protected void doPostJob(Exception ex, BarberPrepare result) {
				// On failure barberPrepare is left as it was, which may still hold another
				// stylist's data. The barber id check in onClick keeps that stale data from being
				// used.
				if (ex==null && result!=null) {
					barberPrepare = result;
				}else{
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}}.execute();
	}
	
	/**
	 * 获取对应美发师详细信息
	 */
	private void getBarberDetailFromServer(final String barberId){
		new PostGetTask<Barber>(HairstylistActivity.this){

			@Override
			protected Barber doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarberDetail(barberId, HairstylistActivity.this);
			}

			@Override
			protected void doPostJob(Exception ex, Barber result) {
				// An empty stylist name is treated the same as a failed request, so none of the
				// fields are filled. A null name passes this check.
				if (ex==null && result!=null && !"".equals(result.getBarberName())) {
					barberName.setText(result.getBarberName());
					// order_barberName and barberImgUrl keep copies of the name and main picture
					// URL after the response is applied.
					order_barberName = result.getBarberName();
					barberPopular.setText(result.getBarberPopular().toString());
					ImageLoader.getInstance().displayImage(result.getBarberMainPic(),barberMainPic);
					barberImgUrl = result.getBarberMainPic();
					barberDescription.setText(result.getBarberDescription());
					barberOrderNum.setText(result.getBarberOrderNum().toString());
					barberAvgPrice.setText(result.getBarberAveprice().toString());
					barberService.setText(result.getBarberService().toString());
					barberSpecialty.setText(result.getBarberSpecialty().toString());
					barberFavourable.setText(result.getBarberFavourable().toString());
					barberHairCutPrice.setText(result.getBarberHairCutPrice().toString());
					barberHairDyePrice.setText(result.getBarberHairDyePrice().toString());
					barberHairWavePrice.setText(result.getBarberHairWavePrice().toString());
					barberMakeUpPrice.setText(result.getBarberMakeUpPrice().toString());
					barberModelPrice.setText(result.getBarberModelPrice().toString());
					barberHonour.setText(result.getBarberHonour().toString());
					// Each of the three Jn flags picks one of two drawables for its icon: the "2"
					// variant when the flag is 0, and the plain one for any other value.
					if(result.getBarberJn1() == 0){
						btn_hairdress.setImageResource(R.drawable.btn_hairdress2);
					}else{
						btn_hairdress.setImageResource(R.drawable.btn_hairdress);
					}
					if(result.getBarberJn2() == 0){
						btn_makeup.setImageResource(R.drawable.btn_makeup2);
					}else{
						btn_makeup.setImageResource(R.drawable.btn_makeup);
					}
					if(result.getBarberJn3() == 0){
						btn_model.setImageResource(R.drawable.btn_model2);
					}else{
						btn_model.setImageResource(R.drawable.btn_model);
					}
				}else{
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
					
				}
			}}.execute();
		
	}
	
	/**
	 * 获取对应美发师的所有作品
	 * @param barberId
	 */
	private void getBarberWorksFromServer(final String barberId,final String cpage){
		new PostGetTask<List<BarberWorks>>(HairstylistActivity.this){

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarberWorksList(barberId,cpage, HairstylistActivity.this);
			}

			@Override
			protected void doPostJob(Exception ex, List<BarberWorks> result) {
				// An empty page is handled like a failure, so the footer then reads "已到最后" and its
				// spinner is hidden. A non-empty page is appended to allWorksList, the list given
				// to workAdapter, and LOAD_DATA_FINISH refreshes it.
				if (ex==null && result!=null && result.size()>0) {
					allWorksList.addAll(result);
					//通知UI
					mHandler.sendEmptyMessage(LOAD_DATA_FINISH);
				}else{
					//更新数据显示“已到最后"
					tv_load_more.setText("已到最后");
					//隐藏进度条
					pb_load_progress.setVisibility(View.GONE);
				}
			}}.execute();
		
	}
	
	/**
	 * 获取美发师给出的点评
	 * @param barberId
	 */
	private void getBarberCommentFromServer(final String barberId){
		new PostGetTask<List<BarberWorksComment>>(HairstylistActivity.this){

			@Override
			protected List<BarberWorksComment> doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarberCommentList(barberId, HairstylistActivity.this);
			}

			@Override
			protected void doPostJob(Exception ex, List<BarberWorksComment> result) {
				// On failure or an empty result, an adapter over an empty list is still installed,
				// so the reviews list always gets an adapter and later REVIEWS messages have one
				// to refresh.
				if (ex==null && result!=null && result.size()>0) {
					reviewsAdapter = new HairstylistReviewsAdapter(mContext,result);
					reviewslistview.setAdapter(reviewsAdapter);
				}else{
					reviewsAdapter = new HairstylistReviewsAdapter(mContext,new ArrayList<BarberWorksComment>());
					reviewslistview.setAdapter(reviewsAdapter);
				}
			}}.execute();
		
	}
	
	/**
	 * 获取该美发师在哪里发型
	 * @param barberId
	 */
	private void getBarberShopsFromServer(final String barberId){
		
		new PostGetTask<List<BarberShop>>(HairstylistActivity.this){

			@Override
			protected List<BarberShop> doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarberShopList(barberId, mContext);
			}

			@Override
			protected void doPostJob(Exception ex, List<BarberShop> result) {
				// The store page follows the same rule as reviews: an adapter is always installed,
				// over an empty list when the request fails or returns nothing.
				if (ex==null && result!=null && result.size()>0) {
					storeAdapter = new HairstylistStoreAdapter(mContext,result);
					storelistview.setAdapter(storeAdapter);
				}else{
					storeAdapter = new HairstylistStoreAdapter(mContext,new ArrayList<BarberShop>());
					storelistview.setAdapter(storeAdapter);
				}
			}}.execute();
	}

	private void setShare(){
		//初始化controller
		mController=UMServiceFactory.getUMSocialService("com.umeng.share");
		//先设置其他平台可以获取的分享信息
		mController.setShareContent(shareContent);
		mController.setShareMedia(new UMImage(HairstylistActivity.this,R.drawable.app_picture2));
		//设置微信的分享信息
		String appID = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// Registers the chat platform handler. It and the moments handler below use the same app
		// id and secret, and both send to mTargetUrl.
		UMWXHandler wxHandler = new UMWXHandler(HairstylistActivity.this,appID,appSecret);
		wxHandler.setTitle(mTitle);
		wxHandler.setTargetUrl(mTargetUrl);
		wxHandler.addToSocialSDK();
		
		//设置微信的分享信息,对微信朋友的设置
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(mTitle);
		weixinContent.setTargetUrl(mTargetUrl);
		weixinContent.setShareImage(new UMImage(HairstylistActivity.this, R.drawable.app_picture2));
		mController.setShareMedia(weixinContent);
		
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(HairstylistActivity.this,appID,appSecret);
		// setToCircle(true) makes this second handler post to the moments feed rather than to a
		// chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.setTitle(mTitle);
		wxCircleHandler.setTargetUrl(mTargetUrl);
		wxCircleHandler.addToSocialSDK();
		
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(mTitle);
		circleMedia.setShareImage(new UMImage(HairstylistActivity.this,R.drawable.app_picture2));
		circleMedia.setTargetUrl(mTargetUrl);
		mController.setShareMedia(circleMedia);
		
		//对QQ空间和QQ设置分享方式
		//添加QQ支持, 并且设置QQ分享的SSO handler
	UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(HairstylistActivity.this, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl(mTargetUrl);//设置QQ分享内容跳转的URL
		//分享到QQ的需要添加参数appid和appkey。
		qqSsoHandler.addToSocialSDK();//将手机QQ的各个配置添加进控制器
			
		// The QZone handler is registered and given its own content object here, but the QZONE
		// platform is removed from the panel a few lines below.
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(HairstylistActivity.this,"YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.setTargetUrl(mTargetUrl);
		qZoneSsoHandler.addToSocialSDK();
		
		QZoneShareContent qzContent = new QZoneShareContent();
		qzContent.setShareContent(shareContent);
		qzContent.setTitle(mTitle);
		qzContent.setShareImage(new UMImage(HairstylistActivity.this, R.drawable.app_picture2));
		qzContent.setTargetUrl(mTargetUrl);
		mController.setShareMedia(qzContent);
	
        //新浪、腾讯、QQ空间设置
		mController.getConfig().setSsoHandler(new SinaSsoHandler());  
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
		mController.openShare(HairstylistActivity.this, new SnsPostListener() {
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) {
				// Listeners are cleared the same way whether the status code is 200 or not, so the
				// result has no visible effect.
				if (stCode == 200) {
					mController.getConfig().cleanListeners();
				} else {
					mController.getConfig().cleanListeners();
				}
			}
			
		});
			
	}

	private void initShareIntent() {
		// Finds every activity that can take an ACTION_SEND text intent, keeps those whose package
		// contains "com.sina.weibo" or whose activity name contains "tencent", and builds one
		// explicit intent for each with shareContent as EXTRA_TEXT.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/*");
		// 步骤3:获得系统可以调用的Activity的list
		 
		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
		   
		if (!resInfo.isEmpty()) {
			// 步骤4:初始化Intent列表，允许被修改
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			// 步骤5:通过取得resInfo过滤出要显示出来的内容
			for (ResolveInfo info : resInfo) {
				Intent targeted = new Intent(Intent.ACTION_SEND);
				 
				targeted.setType("text/*");
				// 此处可以获得被分享Activity的信息
				ActivityInfo activityInfo = info.activityInfo;
				// 步骤6:过滤级分享的容器
				if (activityInfo.packageName.contains("com.sina.weibo") 
						|| activityInfo.name.contains("tencent")
						) {
				 
					targeted.putExtra(Intent.EXTRA_TEXT, shareContent);
					 
					targeted.setPackage(activityInfo.packageName);
					// setClassName pins each intent to the exact activity that matched, not just
					// its package, so the chooser shows one entry per match.
					targeted.setClassName(activityInfo.packageName, activityInfo.name);
					   
					   
					targetedShareIntents.add(targeted);
				} 
			}
			
			// 步骤7:包分享目标的list拖到Intent中
	    try{	
			// When no installed app passes the filter, a toast says no share component exists and
			// no chooser opens.
			if(targetedShareIntents.size()==0){
				Toast.makeText(HairstylistActivity.this, "不存在分享组件", Toast.LENGTH_SHORT).show();
			     
				return;
			}
			   
			// The first kept intent becomes the chooser's base, and the rest are added as
			// EXTRA_INITIAL_INTENTS. For example, three matches give one base intent plus two
			// extra entries.
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "分享到");
			 
			if (chooserIntent == null) {
				return;
			}
			 
			chooserIntent
					.putExtra(
							Intent.EXTRA_INITIAL_INTENTS,
							targetedShareIntents
									.toArray(new Parcelable[] {}));
			 
			// If the chooser cannot be started, a "share failed" toast is shown. Any other
			// exception while building the chooser falls to the outer catch and its "no share
			// component" toast.
			try {
				startActivity(chooserIntent);
			}catch(ActivityNotFoundException ex){
			    Toast.makeText(HairstylistActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
					
			}
		}catch(Exception e){
		     Toast.makeText(HairstylistActivity.this, "不存在分享组件", Toast.LENGTH_SHORT).show();
		     
		}
	}
	   
  }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Gives the list position of the last visible row, counting the footer. For example,
		// firstVisibleItem 5 and visibleItemCount 6 give 10.
		lastItem = firstVisibleItem + visibleItemCount - 1;
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page loads only when scrolling comes to rest with the footer visible as the
		// last row. With 10 works the footer sits at position 10, so lastItem 10 matches a count
		// of 10.
		if(lastItem == workAdapter.getCount()
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			// cpage is increased before the request and is not rolled back if the page comes back
			// empty or fails.
			cpage++;
			tv_load_more.setVisibility(View.VISIBLE);
			pb_load_progress.setVisibility(View.VISIBLE);
			getBarberWorksFromServer(barberId,cpage+"");//请求美师作品数据
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**SSO授权回调 */
		 UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		 if(ssoHandler != null){
			 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		 }
	}
}
