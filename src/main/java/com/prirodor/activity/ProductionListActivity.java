/*
 * Shows one barber work on four swipeable pages: work detail, barber profile, reviews and shops.
 * From here the user can share the work, add it to favorites or go on to order it. onCreate reads
 * the work id from the launching intent and starts five background PostGetTask requests; each
 * callback fills only its own page or field, in whatever order the responses arrive. The ViewPager
 * and the RadioGroup keep each other in step, and selecting the reviews or stores page posts a
 * message to mHandler so the matching adapter is refreshed. Share, favorite and order first check
 * the stored user id and send a user who is not logged in to LoginActivity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.BarberWorksCommentAdapter;
import com.prirodor.adapter.HairstylistStoreAdapter;
import com.prirodor.adapter.HairstylistWorkAdapter;
import com.prirodor.adapter.MyPagerAdapter;
import com.prirodor.bean.Barber;
import com.prirodor.bean.BarberShop;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.BarberWorksComment;
import com.prirodor.bean.BarberWorksOrderPrepare;
import com.prirodor.bean.ResultInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.AsyncBitmapLoader;
import com.prirodor.utils.EncryptedPwd;
import com.prirodor.views.PullDownElasticImp;
import com.prirodor.views.PullDownScrollView;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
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
 * Acts as its own listener for page swipes, tab checks, button clicks and pull-down refresh, so
 * each callback below is routed through the view ids and page indices it receives.
 */
public class ProductionListActivity extends Activity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener, PullDownScrollView.RefreshListener {

	private Context mContext;
	private TextView title;
	private ListView storelistview; 
	private ListView reviewslistview;

	/**
	 * Assigned only in setShare, on each share tap; onActivityResult reads its config to find SSO
	 * handlers.
	 */
	private UMSocialService mController;
	
	private ImageView share;
	private ImageView collect;
	private ImageView bwPicUrl;
	private ImageView imageView;
	private ImageView btn_back;
	private Button btn_go;
	private ImageView btn_hairdress;
	private ImageView btn_makeup;
	private ImageView btn_model;
	
	/**
	 * Collect category sent with the favorites request for a barber work.
	 */
	public static final Integer COLLECT_TYPE=0;
	
	/**
	 * Adapters read by mHandler to refresh a page's list; each stays null until its fetch callback
	 * assigns it.
	 */
	private HairstylistWorkAdapter	workAdapter;
	private BarberWorksCommentAdapter commentAdapter;
	private HairstylistStoreAdapter	storeAdapter;

	/**
	 * Pages inflated in ininView; the fetch callbacks look up their child views through these
	 * references rather than through the activity layout.
	 */
	private View View_DETAIL;
	private View View_BARBER;
	private View View_COMMENT;
	private View View_STORE;
	
	/**
	 * Work id kept as a string, built from the int extra "bwId" (a missing key gives 0) and reused
	 * for every request and for pull-down refresh.
	 */
	private String bwId;
	/**
	 * Stays null until the order-prepare request returns a result with a non-empty barber name;
	 * btn_go will not open the order screen while it is null.
	 */
	private BarberWorksOrderPrepare barberWorksOrderPrepare;
	/**
	 * Holds the launching intent at first, then is replaced by each login or order intent that
	 * onClick builds.
	 */
	private Intent intent;
	private ViewPager hairsty_viewpager;
	private List<View> viewlist;
	private RadioGroup hsirsty_radiogroup;
	private RadioButton hairsty_detail;
	private RadioButton hairsty_works;
	private RadioButton hairsty_reviews;
	private RadioButton hairsty_stores;
	private PullDownScrollView mPullDownScrollView;
	private AsyncBitmapLoader asyncBitmapLoader;
	ScrollView scrollView;
	/**
	 * Page indices in viewlist order; the same values also serve as message codes for mHandler.
	 */
	public static final int DETAIL = 0;
	public static final int WORKS = 1;
	public static final int REVIEWS = 2;
	public static final int STORES = 3;
    /**
     * Title used by every share platform configured in setShare.
     */
    private String mTitle="约来约美";
	/**
	 * Both this and shareContent are filled in onCreate from the stored share URL, and both stay
	 * empty when building that link throws.
	 */
	private String mTargetUrl="";
	private String shareContent="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productionlist);
		
		// Must run before the requests below are started, because their callbacks find views
		// inside the pages it inflates.
		ininView();
		
		mContext = this;
		imageView = new ImageView(mContext);
		title = (TextView)findViewById(R.id.title);
		SharedPreferences preferences=mContext.getSharedPreferences("shareUrl",MODE_PRIVATE); 
		String userId = MySharePreference.getInstance().getUserId().toString();
		// The user id string is passed through EncryptedPwd.generatePassword and its first 16
		// characters are dropped; the remainder becomes the suffix of the share link.
		userId=EncryptedPwd.generatePassword(userId);
		userId=userId.substring(16);
		// Share link is the stored base URL followed by part of the hashed user id
		try{
			shareContent=preferences.getString("shareUrl", "")+userId;
			mTargetUrl=shareContent;
		}catch(Exception e){
			shareContent="";
			mTargetUrl="";
		}
		
		share = (ImageView)findViewById(R.id.share);
		share.setOnClickListener(this);
		
		collect = (ImageView)findViewById(R.id.collect);
		collect.setOnClickListener(this);
		
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Bundle.getInt returns 0 when the key is absent, so a launch without "bwId" requests work
		// "0".
		bwId = bundle.getInt("bwId")+"";
		
		// These five requests run independently and nothing orders their completion, so no
		// callback may rely on another having finished.
		getBarberWorksOrderPrepareFromServer(bwId);
		getBarberWorksDetailFromServer(bwId);
		getBarberDetailFromServer(bwId);
		getBarberWorksCommentFromServer(bwId);
		getShopFromServer(bwId);
	}
	
	/**
	 * Inflates the four pages in DETAIL, WORKS, REVIEWS, STORES order so list positions match
	 * those constants. It then gives them to the ViewPager and wires the tab group, the pull-down
	 * refresh and the header buttons to this activity.
	 */
	private void ininView(){
		mPullDownScrollView = (PullDownScrollView)findViewById(R.id.refresh_root);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		hairsty_viewpager = (ViewPager) findViewById(R.id.hairsty_viewpager);
		hsirsty_radiogroup = (RadioGroup) findViewById(R.id.hsirsty_radiogroup);
		hairsty_detail = (RadioButton) findViewById(R.id.hairsty_detail);
		hairsty_works = (RadioButton) findViewById(R.id.hairsty_works);
		hairsty_reviews = (RadioButton) findViewById(R.id.hairsty_reviews);
		hairsty_stores = (RadioButton) findViewById(R.id.hairsty_stores);
		View_DETAIL = LayoutInflater.from(this).inflate(R.layout.production_page_detail, null);
		View_BARBER = LayoutInflater.from(this).inflate(R.layout.production_page_hair, null);
		View_COMMENT = LayoutInflater.from(this).inflate(R.layout.page_reviews, null);
		View_STORE = LayoutInflater.from(this).inflate(R.layout.page_store, null);
		viewlist = new ArrayList<View>();
		viewlist.add(View_DETAIL);
		viewlist.add(View_BARBER);
		viewlist.add(View_COMMENT);
		viewlist.add(View_STORE);
		
		// MyPagerAdapter receives the list in page order; adding or reordering pages here means
		// changing the index constants to match.
		hairsty_viewpager.setAdapter(new MyPagerAdapter(this,viewlist));
		hairsty_viewpager.setOnPageChangeListener(this);
		hsirsty_radiogroup.setOnCheckedChangeListener(this);
		
		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_go = (Button) findViewById(R.id.btn_go);
		btn_go.setOnClickListener(this);
		bwPicUrl = (ImageView) findViewById(R.id.bwPicUrl);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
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
			default:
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
	public void onPageSelected(int arg0) {
		
		switch (arg0) {
		case DETAIL:
			hairsty_detail.setChecked(true);
			break;
		case WORKS:
			hairsty_works.setChecked(true);
			break;
		case REVIEWS:
			hairsty_reviews.setChecked(true);
			// Refreshes the review list each time its page becomes visible; the store page does
			// the same.
			mHandler.sendEmptyMessage(REVIEWS);
			
			break;
		case STORES:
			hairsty_stores.setChecked(true);
			mHandler.sendEmptyMessage(STORES);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		Integer userId = MySharePreference.getInstance().getUserId();
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.share:
			if (userId==null||userId == 0) {
				intent = new Intent(this, LoginActivity.class);
				// Share and order tag the login intent with a loginType extra; the favorite path
				// sends none.
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_COLLECT_BARBER);
				startActivity(intent);
			}else{
				setShare();
			}
			
			break;
		case R.id.collect:
			if (userId==null||userId == 0) {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}else{
				doCollectBarberWorks(userId, bwId, COLLECT_TYPE);
			}
			break;
		case R.id.btn_go:
			if (userId==null||userId == 0) {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_ORDER);
				startActivity(intent);
			}else if (barberWorksOrderPrepare == null) {
				Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}else{
				// Copies the prepared order data into extras: barber, work, up to five shops each
				// with id, name and address, the work price and the first payment.
				intent = new Intent(this, OpusOrderActivity.class);
				intent.putExtra("order_barberId", barberWorksOrderPrepare.getBarberId());
				intent.putExtra("order_barberName", barberWorksOrderPrepare.getBarberName());
				intent.putExtra("order_barberWorksId", barberWorksOrderPrepare.getBarberWorksId());
				intent.putExtra("order_barberWorksName", barberWorksOrderPrepare.getBarberWorksName());
				intent.putExtra("order_barberShopId1", barberWorksOrderPrepare.getBarberShop1Id());
				intent.putExtra("order_barberShopName1", barberWorksOrderPrepare.getBarberShop1Name());
				intent.putExtra("order_barberShopAddress1", barberWorksOrderPrepare.getBarberShop1Address());
				intent.putExtra("order_barberShopId2", barberWorksOrderPrepare.getBarberShop2Id());
				intent.putExtra("order_barberShopName2", barberWorksOrderPrepare.getBarberShop2Name());
				intent.putExtra("order_barberShopAddress2", barberWorksOrderPrepare.getBarberShop2Address());
				intent.putExtra("order_barberShopId3", barberWorksOrderPrepare.getBarberShop3Id());
				intent.putExtra("order_barberShopName3", barberWorksOrderPrepare.getBarberShop3Name());
				intent.putExtra("order_barberShopAddress3", barberWorksOrderPrepare.getBarberShop3Address());
				intent.putExtra("order_barberShopId4", barberWorksOrderPrepare.getBarberShop4Id());
				intent.putExtra("order_barberShopName4", barberWorksOrderPrepare.getBarberShop4Name());
				intent.putExtra("order_barberShopAddress4", barberWorksOrderPrepare.getBarberShop4Address());
				intent.putExtra("order_barberShopId5", barberWorksOrderPrepare.getBarberShop5Id());
				intent.putExtra("order_barberShopName5", barberWorksOrderPrepare.getBarberShop5Name());
				intent.putExtra("order_barberShopAddress5", barberWorksOrderPrepare.getBarberShop5Address());
				intent.putExtra("barberWorksNeedMoney", barberWorksOrderPrepare.getBarberWorksNeedMoney());
				intent.putExtra("firstPay", barberWorksOrderPrepare.getFirstPay());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
  	/**
  	 * Sends a favorite for this work in the background and reports by toast. Result code "success"
  	 * shows a confirmation, "error" shows the server's own message, and an exception, a null
  	 * result or any other code shows the generic failure text.
  	 */
  	private void doCollectBarberWorks(Integer userId,String bwId,Integer collectCategory) {
		new PostGetTask<ResultInfo>(this) {

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doUserCollect(userId, bwId,collectCategory,mContext);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				if (e == null&& result!=null&&"success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), "已添加至我的收藏", Toast.LENGTH_SHORT).show();
				}else if (e == null&& result!=null&&"error".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
  	
	/**
	 * Fetches what the order screen needs. A result is kept only when the call succeeded and the
	 * barber name is not empty; otherwise the field keeps its previous value, which is null until
	 * one fetch succeeds. Pull-down refresh calls this again.
	 */
	private void getBarberWorksOrderPrepareFromServer(final String bwId) {
		new PostGetTask<BarberWorksOrderPrepare>(this) {

			@Override
			protected BarberWorksOrderPrepare doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksOrderPrepare(bwId,mContext);
			}

			@Override
			protected void doPostJob(Exception e, BarberWorksOrderPrepare result) {
				if (e == null && result != null && !"".equals(result.getBarberName())) {
					barberWorksOrderPrepare = result;
				}
			}
		}.execute();
	}

	/**
	 * Fills the detail page and the activity title from the work. An error, a null result or an
	 * empty work name leaves them untouched.
	 */
	private void getBarberWorksDetailFromServer(final String bwId) {
		new PostGetTask<BarberWorks>(this) {

			@Override
			protected BarberWorks doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberWorksDetail(bwId,mContext);
			}

			@Override
			protected void doPostJob(Exception e, BarberWorks result) {
				if (e == null && result != null && !"".equals(result.getBwName())) {
					TextView bwName = (TextView) View_DETAIL.findViewById(R.id.bwName);
					bwName.setText(result.getBwName());
					title.setText(result.getBwName());
					TextView bwExperiencePrice = (TextView) View_DETAIL.findViewById(R.id.bwExperiencePrice);
					// The experience price and usage count are converted with toString, so this
					// branch expects both to be present whenever the work name is set.
					bwExperiencePrice.setText(result.getBwExperiencePrice().toString());
					TextView bwPrice = (TextView) View_DETAIL.findViewById(R.id.bwPrice);
					bwPrice.setText(result.getBwPrice()+"元");
					TextView bwUsedNum = (TextView) View_DETAIL.findViewById(R.id.bwUsedNum);
					bwUsedNum.setText(result.getBwUsedNum().toString());
					TextView bwDescription = (TextView) View_DETAIL.findViewById(R.id.bwDescription);
					bwDescription.setText(result.getBwDescription());
					// ImageLoader fetches the picture asynchronously, so the header image may
					// appear after the text fields.
					ImageLoader.getInstance().displayImage(result.getBwPicUrl(), bwPicUrl);
				}
			}
		}.execute();
	}
	
	/**
	 * Fills the barber page for the barber behind this work; an error, a null result or an empty
	 * barber name leaves the page as inflated.
	 */
	private void getBarberDetailFromServer(final String bwId) {
		new PostGetTask<Barber>(this) {

			@Override
			protected Barber doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getBarberDetailByBwId(bwId,mContext);
			}

			@Override
			protected void doPostJob(Exception e, Barber result) {
				if (e == null && result != null &&!"".equals(result.getBarberName())) {
					ImageView barberMainPic = (ImageView) View_BARBER.findViewById(R.id.barberMainPic);
					// The picture, popularity, order count and average price are set only when
					// present; a missing one keeps the layout's default.
					if (result.getBarberMainPic() != null) {
						ImageLoader.getInstance().displayImage(result.getBarberMainPic(), barberMainPic);
					}
					TextView barberPopular = (TextView) View_BARBER.findViewById(R.id.barberPopular);
					if (result.getBarberPopular() != null) {
						barberPopular.setText(result.getBarberPopular().toString());
					}
					TextView barberOrderNum = (TextView) View_BARBER.findViewById(R.id.barberOrderNum);
					if (result.getBarberOrderNum() != null) {
						barberOrderNum.setText(result.getBarberOrderNum().toString());
					}
					TextView barberAvgPrice = (TextView) View_BARBER.findViewById(R.id.barberAvgPrice);
					if (result.getBarberAveprice() != null) {
						barberAvgPrice.setText("￥" + result.getBarberAveprice());
					}
					
					
					btn_hairdress = (ImageView) View_BARBER.findViewById(R.id.btn_hairdress);
					btn_makeup = (ImageView) View_BARBER.findViewById(R.id.btn_makeup);
					btn_model = (ImageView) View_BARBER.findViewById(R.id.btn_model);
					// Each skill flag equal to 0 selects the drawable ending in 2, and any other
					// value selects the plain one. The flags are unboxed with intValue, so all
					// three must be present.
					if (result.getBarberJn1().intValue() == 0) {
						btn_hairdress.setImageResource(R.drawable.btn_hairdress2);
					}else{
						btn_hairdress.setImageResource(R.drawable.btn_hairdress);
					}
					if (result.getBarberJn2().intValue() == 0) {
						btn_makeup.setImageResource(R.drawable.btn_makeup2);
					}else{
						btn_makeup.setImageResource(R.drawable.btn_makeup);
					}
					if (result.getBarberJn3().intValue() == 0) {
						btn_model.setImageResource(R.drawable.btn_model2);
					}else{
						btn_model.setImageResource(R.drawable.btn_model);
					}
					
					TextView barberService = (TextView) View_BARBER.findViewById(R.id.barberService);
					// Service and specialty scores get the 分 suffix; a null score is shown as the
					// text "null" by string concatenation.
					barberService.setText(result.getBarberService()+"分");
					TextView barberSpecialty = (TextView) View_BARBER.findViewById(R.id.barberSpecialty);
					barberSpecialty.setText(result.getBarberSpecialty()+"分");
					TextView barberFavourable = (TextView) View_BARBER.findViewById(R.id.barberFavourable);
					barberFavourable.setText(result.getBarberFavourable());
					TextView barberHairCutPrice= (TextView) View_BARBER.findViewById(R.id.barberHairCutPrice);
					barberHairCutPrice.setText(result.getBarberHairCutPrice().toString());
					TextView barberHairDyePrice= (TextView) View_BARBER.findViewById(R.id.barberHairDyePrice);
					barberHairDyePrice.setText(result.getBarberHairDyePrice().toString());
					TextView barberHairWavePrice= (TextView) View_BARBER.findViewById(R.id.barberHairWavePrice);
					barberHairWavePrice.setText(result.getBarberHairWavePrice().toString());
					TextView barberDescription = (TextView) View_BARBER.findViewById(R.id.barberDescription);
					barberDescription.setText(result.getBarberDescription());
					TextView barberHonour = (TextView) View_BARBER.findViewById(R.id.barberHonour);
					barberHonour.setText(result.getBarberHonour());
				}
			}
		}.execute();
	}
	
	/**
	 * Loads the work's reviews. On success the list gets an adapter over the returned comments; on
	 * an error, a null or an empty result it gets one over a new empty list, so the ListView
	 * always ends with an adapter and commentAdapter is never left null.
	 */
	private void getBarberWorksCommentFromServer(final String bwId) {
		new PostGetTask<List<BarberWorksComment>>(this) {

			@Override
			protected List<BarberWorksComment> doBackgroudJob() throws Exception {
				
				return AllHttpMethod.getInstance().getBarberWorksCommentByBwId(bwId,mContext);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorksComment> result) {
				if (e == null && result != null &&result.size()>0) {
					reviewslistview=(ListView) View_COMMENT.findViewById(R.id.reviews_listview);
					commentAdapter=new BarberWorksCommentAdapter(mContext, result);
					reviewslistview.setAdapter(commentAdapter);
					
				}else{
					reviewslistview=(ListView) View_COMMENT.findViewById(R.id.reviews_listview);
					List<BarberWorksComment> list = new ArrayList<BarberWorksComment>();
					commentAdapter=new BarberWorksCommentAdapter(mContext, list);
					reviewslistview.setAdapter(commentAdapter);
				}
			}
		}.execute();
	}  
	/**
	 * Loads the shops where this work is offered, with the same two branches as the review loader.
	 * A failed or empty response installs an adapter over an empty list, which also replaces any
	 * list shown earlier.
	 */
	private void getShopFromServer(String bwId){
		new PostGetTask<List<BarberShop>>(this){

			@Override
			protected List<BarberShop> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getShopsByBwIdFromServer(bwId,mContext);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberShop> result) {
				if (e == null && result != null &&result.size()>0) {
					storelistview=(ListView) View_STORE.findViewById(R.id.store_listview);
					storeAdapter=new HairstylistStoreAdapter(mContext, result);
					storelistview.setAdapter(storeAdapter);
				}else{
					List<BarberShop> result1 = new ArrayList<BarberShop>();
					storelistview=(ListView) View_STORE.findViewById(R.id.store_listview);
					storeAdapter=new HairstylistStoreAdapter(mContext, result1);
					storelistview.setAdapter(storeAdapter);
				}
			}
		}.execute();
	}
	
	/**
	 * Configures the social share service and opens its share panel. The default text, the image
	 * and every platform handler are set again on each call.
	 */
	private void setShare(){
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");


	    mController.setShareContent(shareContent);
	    
    	// Default image for platforms that get no content object of their own below.
    	mController.setShareMedia(new UMImage(this, R.drawable.app_picture2));
	    
	    String appID = "YOUR_WECHAT_APP_ID";
	    String appSecret = "YOUR_WECHAT_APP_SECRET";
	    
	    
	    // WeChat handler for direct chats, using the share title and the link built in onCreate.
	    UMWXHandler wxHandler = new UMWXHandler(ProductionListActivity.this, appID, appSecret);
	    wxHandler.setTitle(mTitle);
	    wxHandler.setTargetUrl(mTargetUrl);
	    wxHandler.addToSocialSDK();
	    
	    // Each platform-specific content object is passed to setShareMedia so that platform shows
	    // its own title, text, image and link.
	    WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(mTitle);
		weixinContent.setTargetUrl(mTargetUrl);
		weixinContent.setShareImage(new UMImage(this, R.drawable.app_picture2));
		mController.setShareMedia(weixinContent);
		
	    
	    // A second WeChat handler with the same credentials, switched to the moments feed by
	    // setToCircle(true).
	    UMWXHandler wxCircleHandler = new UMWXHandler(ProductionListActivity.this,appID,appSecret);
	    wxCircleHandler.setToCircle(true);
	    wxCircleHandler.setTitle(mTitle);
	    wxCircleHandler.setTargetUrl(mTargetUrl);
	    wxCircleHandler.addToSocialSDK();

	    
	    CircleShareContent circleMedia = new CircleShareContent();
	    circleMedia.setShareContent(shareContent);
	    circleMedia.setTitle(mTitle);
	    circleMedia.setShareImage(new UMImage(this, R.drawable.app_picture2));
	    circleMedia.setTargetUrl(mTargetUrl);
	    mController.setShareMedia(circleMedia);

	    // QQ handler; only the target link is set on it, and the text comes from the service-wide
	    // share content.
	    UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(ProductionListActivity.this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
	    qqSsoHandler.setTargetUrl(mTargetUrl);
	    qqSsoHandler.addToSocialSDK();
	    
	    
	   
	    // QZone handler and content carry the same title, text, image and link as the other
	    // platforms.
	    QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
	            ProductionListActivity.this, "YOUR_QQ_APP_ID",
	            "YOUR_QQ_APP_KEY");
	    qZoneSsoHandler.setTargetUrl(mTargetUrl);
	    qZoneSsoHandler.addToSocialSDK();
	    QZoneShareContent qzContent = new QZoneShareContent();
	    qzContent.setShareContent(shareContent);
	    qzContent.setTitle(mTitle);
	    qzContent.setShareImage(new UMImage(this, R.drawable.app_picture2));
	    qzContent.setTargetUrl(mTargetUrl);
	    mController.setShareMedia(qzContent);

	    // Registers a Sina Weibo SSO handler; onActivityResult later looks handlers up by request
	    // code to finish authorization.
	    mController.getConfig().setSsoHandler(new SinaSsoHandler());
	    // Removes QZONE and TENCENT from the platforms the share panel offers.
	    mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
	    mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
	    
	    mController.openShare(this, new SocializeListeners.SnsPostListener(){

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				if (stCode == 200) {
		            
		        } else {
		          
		        }

		        // Listeners are cleared after every completion, whatever the status code.
		        mController.getConfig().cleanListeners();
			}
	    	
	    });
	}

	/**
	 * Builds a system chooser limited to send-text targets whose package name contains the weibo
	 * package string or whose class name contains "tencent". It shows a toast when none match or
	 * when starting the chooser fails.
	 */
	private void initShareIntent() {
		
		final Intent PicIntent = new Intent(Intent.ACTION_SEND);
		PicIntent.setType("text/*");
		final List<ResolveInfo> resInfo = this.getPackageManager()
				.queryIntentActivities(PicIntent,
						PackageManager.MATCH_DEFAULT_ONLY);
		if (!resInfo.isEmpty()) {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			for (ResolveInfo info : resInfo) {
				Intent targeted = new Intent(Intent.ACTION_SEND);
				targeted.setType("text/*");
				ActivityInfo activityInfo = info.activityInfo;
				// Matching is by substring, so any installed activity whose class name contains
				// "tencent" qualifies, whatever its package.
				if (activityInfo.packageName.contains("com.sina.weibo")||activityInfo.name.contains("tencent")) {
					targeted.putExtra(Intent.EXTRA_TEXT, shareContent);
					targeted.setPackage(activityInfo.packageName);
					targeted.setClassName(activityInfo.packageName, activityInfo.name);
					targetedShareIntents.add(targeted);
				}
			}
			try {
				Intent chooserIntent ; 
				if(targetedShareIntents.size() == 0){
					Toast.makeText(this, "不存在分享组件", Toast.LENGTH_SHORT).show();
					return ;
				}else{
					// The first match becomes the chooser's main target and is removed from the
					// list, so the rest are offered only as initial intents. For example, three
					// matches give one main target plus two extras.
					chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "分享到");	
				}
				
				if (chooserIntent == null) {
					return;
				}
				chooserIntent
						.putExtra(Intent.EXTRA_INITIAL_INTENTS,
								targetedShareIntents.toArray(new Parcelable[]{}));

				try {
					startActivity(chooserIntent);
				}catch (ActivityNotFoundException ex) {
					Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e) {
				Toast.makeText(this, "不存在分享组件", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
             if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }

	@Override
	public void onRefresh(PullDownScrollView view) {
		new Handler().postDelayed(new Runnable() {  
            public void run() {  
            	 getBarberWorksOrderPrepareFromServer(bwId);
                 mPullDownScrollView.finishRefresh("");  
            }  
        }, 1000);
		
	} 
	
	/**
	 * Created while the activity is built on the main thread, so messages are handled there and
	 * may touch views. Codes WORKS, REVIEWS and STORES map to the works, comment and store
	 * adapters; an adapter that is still null is skipped, since its request may not have returned
	 * yet.
	 */
	private Handler mHandler = new Handler(){
		// Each case only calls notifyDataSetChanged on its adapter; the lists themselves are
		// replaced by the fetch callbacks, not here.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WORKS:
				if (workAdapter!=null) {
					workAdapter.notifyDataSetChanged();
				}
				break;
			case REVIEWS:
				if (commentAdapter!=null) {
					commentAdapter.notifyDataSetChanged();
				}
				break;
			case STORES:
				if (storeAdapter!=null) {
					storeAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		};
	};
	
}
