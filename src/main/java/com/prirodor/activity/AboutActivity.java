/*
 * Shows the about screen: company profile, installed version label, rows for update check,
 * feedback, terms and calling the service line, plus a side drawer menu. onCreate starts two
 * background requests, one for the server's latest version and one for the about-us info, and each
 * callback fills fields that the click handlers read later. The update row compares newVerCode
 * with the installed version code. The profile text, protocol and phone number stay empty or null
 * until the about-us request succeeds. isopen_menu tracks the drawer state that the back button
 * toggles and that most menu items reset.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.MenuAdapter;
import com.prirodor.bean.AboutUs;
import com.prirodor.bean.UpdateOnline;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.update.DialogButtonOnClick;
import com.prirodor.update.ProgressHDialog;
import com.prirodor.update.UpdateVerDialog;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class AboutActivity extends Activity implements View.OnClickListener {
	TextView auCompanyProfile;
	LinearLayout clauseAndProtocal,layout_call,layout_clear,layout_suggest;
	/**
	 * Both are null until getLastAboutUsInfo succeeds; the call and terms rows read them.
	 */
	String auTelephone,auProtocol;
	TextView text_heapSize;
	ImageView btn_back;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private MenuAdapter mMenuAdapter;
	private Intent intent;
	private Context mContext;
	ProgressDialog pBar;
	Handler handler=null;
	/**
	 * Stays 0 until the version request replies, so an early tap on the update row finds nothing
	 * newer and shows the up-to-date toast.
	 */
	int newVerCode = 0;
	String newVerName = "";
	String apkUrl = "";
	/**
	 * True means the drawer is treated as closed, so the next back-button tap opens it.
	 */
	boolean isopen_menu = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mContext=this;
		getNewApkServerNew();
		// init must run before getLastAboutUsInfo, because that request's callback writes into
		// auCompanyProfile, which init assigns.
		init();
		getLastAboutUsInfo();
		// The label is "v" plus versionName, so versionName 2.1 shows "v2.1"; if the lookup fails
		// it shows just "v".
		text_heapSize.setText("v"+getVerName(getApplication()));
	}
	private void init() {
		// clauseAndProtocal//条款协议
		// layout_call//拨打电话
		// layout_clear//检查更新
		// layout_suggest//意见反馈
		clauseAndProtocal = (LinearLayout) findViewById(R.id.clauseAndProtocal);
		layout_call = (LinearLayout) findViewById(R.id.layout_call);
		layout_clear = (LinearLayout) findViewById(R.id.layout_clear);
		layout_suggest = (LinearLayout) findViewById(R.id.layout_suggest);
		auCompanyProfile = (TextView) findViewById(R.id.auCompanyProfile);
		text_heapSize=(TextView)findViewById(R.id.text_heapSize);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		
		layout_clear.setOnClickListener(this);
		layout_call.setOnClickListener(this);
		clauseAndProtocal.setOnClickListener(this);
		layout_suggest.setOnClickListener(this);	
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mMenuAdapter = new MenuAdapter(this);

		mDrawerList.setAdapter(mMenuAdapter);

		mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Read on every tap, so a login or logout made elsewhere takes effect without
				// recreating this screen.
				Integer userId = MySharePreference.getInstance().getUserId();
				String userName=MySharePreference.getInstance().getUserName();
				switch (position) {
				case 0: {
					mDrawerLayout.closeDrawers();
					isopen_menu=true;
					// A null or 0 id, or a null or empty name, counts as logged out and sends the
					// user to login instead.
					if(userId!=null && userId!=0 && userName!=null && !"".equals(userName)){
						intent = new Intent(AboutActivity.this,
								PersonalActivity.class);
						// CLEAR_TOP reuses an existing PersonalActivity in the task and drops the
						// activities above it instead of stacking a new copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AboutActivity.this.startActivity(intent);				
					}
					else{
						intent = new Intent(AboutActivity.this,
								LoginActivity.class);
						AboutActivity.this.startActivity(intent);
						
					}
					break;
				}
				case 1: {
					mDrawerLayout.closeDrawers();
					isopen_menu=true;
					intent = new Intent(AboutActivity.this,
							FindHaircatActivity.class);
					AboutActivity.this.startActivity(intent);
					// Only this item also finishes the about screen, so back from
					// FindHaircatActivity does not return here.
					AboutActivity.this.finish();
					break;
				}
				case 2: {
					mDrawerLayout.closeDrawers();	
					isopen_menu=true;
					// Unlike item 0, only the id is checked here, not the user name.
					if(userId!=null && userId!=0){
						intent = new Intent(AboutActivity.this,
								MyOrderActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AboutActivity.this.startActivity(intent);
					}
					else{
						intent = new Intent(AboutActivity.this,
								LoginActivity.class);
						// Tells LoginActivity the login came from the orders item.
						intent.putExtra("loginType", MyConstant.LOGIN_TYPE_MYORDERS);
						AboutActivity.this.startActivity(intent);
						
					}
					break;
				}
				case 3: {					
						intent = new Intent(AboutActivity.this,
								MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AboutActivity.this.startActivity(intent);	

					break;
				}
				// Only closes the drawer and opens no screen.
				case 4: {
					mDrawerLayout.closeDrawers();	
					isopen_menu=true;
					break;
				}
				case 5: {
					mDrawerLayout.closeDrawers();
					isopen_menu=true;
					intent = new Intent(AboutActivity.this,
							ShopMallActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					AboutActivity.this.startActivity(intent);
					break;
				}				

				}
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag and the drawer move together here, so each tap flips between opening
				// and closing.
				if(isopen_menu){
					mDrawerLayout.openDrawer(Gravity.LEFT);
					isopen_menu=false;
				}
				else{
					mDrawerLayout.closeDrawers();
					isopen_menu=true;
				}
				
			}
		});		
		
	}
	private void getLastAboutUsInfo() {
		new PostGetTask<AboutUs>(this) {

			@Override
			protected AboutUs doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getLastAboutUsInfo(mContext);
			}

			@Override
			protected void doPostJob(Exception e, AboutUs result) {
				// Success needs no exception, a result and a non-empty company profile; anything
				// else shows a failure toast and leaves auProtocol and auTelephone unchanged.
				if (e == null && result != null
						&& !"".equals(result.getAuCompanyProfile())) {
					auCompanyProfile.setText(result.getAuCompanyProfile());
					auProtocol = result.getAuProtocol();
					auTelephone = result.getAuServicePhone();
				} else {
					Toast.makeText(AboutActivity.this.getApplication(), "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
//		检查更新
		case R.id.layout_clear:
			// A dialog appears only for a strictly higher server code: server 12 against installed
			// 11 offers the update, while 11 against 11 gives the toast.
			if(newVerCode > getVerCode(getApplication())){
				UpdateVerDialog updateVerDialog = new UpdateVerDialog(mContext, onClick, "发现新版本 v"+newVerName, "确定更新");
				updateVerDialog.showDialog();
			}else{
				Toast.makeText(getApplicationContext(), "目前是最新版本，感谢您的支持", Toast.LENGTH_LONG).show();
			}
			break;
//		意见反馈
		case R.id.layout_suggest:
			intent = new Intent(AboutActivity.this,
					SuggestActivity.class);
			startActivity(intent);
			break;
		case R.id.clauseAndProtocal:
			intent = new Intent(AboutActivity.this,
					ClauseProtocolActivity.class);
			// Sends null if the about info has not loaded yet.
			intent.putExtra("auProtocol", auProtocol);
			startActivity(intent);
			break;
		case R.id.layout_call:
			// No number to call until the about info has loaded.
			if (auTelephone != null) {
				// ACTION_CALL places the call directly rather than opening the dialer with the
				// number filled in.
				intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+auTelephone));
				startActivity(intent);
			}
			break;
		}
		
	}
	
	//===========获取版本号、版本名============\\
		/*版本号*/
		public static  int getVerCode(Context context) {
	        // -1 is returned when the package lookup throws NameNotFoundException.
	        int verCode = -1;
	        try {
	            // Looks up the fixed package name "com.prirodor.activity", not the package of the
	            // given context.
	            verCode = context.getPackageManager().getPackageInfo(
	                    "com.prirodor.activity", 0).versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	        return verCode;
	    }
		
		/*版本名*/
	    public static  String getVerName(Context context) {
	        // Falls back to an empty string when the package is not found.
	        String verName = "";
	        try {
	            verName = context.getPackageManager().getPackageInfo(
	                    "com.prirodor.activity", 0).versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	        return verName;
	    }
	  //===========获取服务器版本号、名，apk地址============\\
	    protected void getNewApkServerNew() {
	    	new PostGetTask<UpdateOnline> (this){
	    		@Override
		    	protected UpdateOnline doBackgroudJob() throws Exception {
		    		return AllHttpMethod.getInstance().getNewApk(AboutActivity.this);
		    	}
		    	@Override
		    	protected void doPostJob(Exception e, UpdateOnline result) {
		    		// A reply counts only with no exception, a result and a non-empty apk name.
		    		if(e==null && result!=null && !"".equals(result.getApkname())){
		    			newVerCode = result.getVerCode();
		    			newVerName = result.getVerName();
		    			apkUrl = result.getApkUrl();
		    		}else{
		    			// On failure the installed code is used, so the comparison in onClick is
		    			// false and no update dialog can open.
		    			newVerCode = getVerCode(getApplication());
		    		}
		    	}

		    }.execute();
	    }
	  //===========下载更新dialog的点击事件方法============\\
	    private DialogButtonOnClick onClick = new DialogButtonOnClick() {
			@Override
			public void buttonOnClick(String content) {
				// Uses apkUrl as set by the version request; the dialog only opens when that
				// request succeeded with a higher code.
				ProgressHDialog progressHDialog = new ProgressHDialog(mContext, apkUrl, true);
				progressHDialog.show();
			}
	    };
	}
