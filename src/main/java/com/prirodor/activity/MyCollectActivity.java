/*
 * Lists the user's favourites on two tabs, saved barbers and saved barber works, which share one
 * ListView, and deletes the selected entries. state records the tab ("1" for barbers, "2" for
 * works) and decides which list the delete button acts on. The ids to delete are read from the
 * "location" shared preferences under hairIds or worksIds. The delete request runs in the
 * background, and on success the matching list is cleared and fetched again, which builds a fresh
 * adapter. Every load sets an adapter even on an error or an empty reply, so the view shows an
 * empty list rather than old rows.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.CollectHairAdapter;
import com.prirodor.adapter.CollectProductionAdapter;
import com.prirodor.bean.Barber;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectActivity extends Activity implements View.OnClickListener{
	
	/**
	 * These collect-type codes are sent to the server. doDeleteCollect switches on the same values
	 * 0 and 1 written as literals, so the two must stay in step.
	 */
	public static final Integer COLLECT_BARBER_WORKS=0;//点赞作品
	public static final Integer COLLECT_BARBER=1;//点赞理发师
	private SharedPreferences share; 
	private ListView listView;
	SharedPreferences.Editor editor;
	
	ImageView btn_back;
	TextView text_hair;
	TextView text_production;
	Button btn_delete;
	private Integer userId;
	private CollectHairAdapter mAdapter;
	private CollectProductionAdapter pAdapter;
	private List<Barber> barberList;
	private List<BarberWorks> worksList;
	/**
	 * Starts on "1" because initView loads the barber tab first.
	 */
	private String state = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		
		// The selected ids are read from this preference file in onClick, and editor writes back
		// to it.
		share = getSharedPreferences("location", Activity.MODE_PRIVATE); 
		editor = share.edit();
		listView = (ListView) findViewById(R.id.collect_listview);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		text_hair = (TextView) findViewById(R.id.text_hair);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		text_production = (TextView) findViewById(R.id.text_production);
		btn_back.setOnClickListener(this);
		text_hair.setOnClickListener(this);
		text_production.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		userId = MySharePreference.getInstance().getUserId();
		initView();
	}
	
	private void initView() {
		getCollectBarberList(userId, COLLECT_BARBER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_delete:
			if(state.equals("1")) {
				String hairIds = share.getString("hairIds","");
				// An empty string and "0" both mean nothing is selected; "0" is what this method
				// writes back after a delete.
				if(hairIds==null||"".equals(hairIds)||"0".equals(hairIds)) {
					Toast.makeText(this, "长按选中删除", Toast.LENGTH_SHORT).show(); 
				}else {
					doDeleteCollect(userId, COLLECT_BARBER, hairIds);
					// The selection is reset at once, before the server replies, so it is cleared
					// even if the delete fails.
					editor.putString("hairIds", "0");
					editor.commit();
				}
				
			}else {
				String worksIds = share.getString("worksIds","");
				if(worksIds==null||"".equals(worksIds)||"0".equals(worksIds)) {
					Toast.makeText(this, "长按选中删除", Toast.LENGTH_SHORT).show(); 
				}else {
					doDeleteCollect(userId, COLLECT_BARBER_WORKS, worksIds);
					editor.putString("worksIds", "0");
					editor.commit();
				}
			}
			break;
		case R.id.text_hair:
			state = "1";
			Resources resource = getBaseContext().getResources();
			int mycolor1 = resource.getColor(R.color.collect_tab_one);
			int mycolor2 = resource.getColor(R.color.collect_tab_two);
			text_hair.setTextColor(mycolor2);
			text_production.setTextColor(mycolor1);
			// Reuses the barber adapter built by the last load instead of fetching again. The
			// works tab below reloads on every tap.
			listView.setAdapter(mAdapter);
			break;
		case R.id.text_production:
			state = "2";
			Resources resource1 = getBaseContext().getResources();
			int color1 = resource1.getColor(R.color.collect_tab_one);
			int color2 = resource1.getColor(R.color.collect_tab_two);
			text_hair.setTextColor(color1);
			text_production.setTextColor(color2);
			// Fetches afresh on each tap, and the adapter is swapped in when the reply arrives.
			getCollectBarberWorksList(userId, COLLECT_BARBER_WORKS);
			break;
		default:
			break;
		}
	}
	
	private void doDeleteCollect(final Integer userId, final Integer collectType,final String ids){//删除收藏的id
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doDeleteCollect(userId,collectType,ids, MyCollectActivity.this);
			}
			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Only the result code "success" counts. Anything else, or a thrown error, shows
				// the failure toast and leaves the lists as they are.
				if(e == null && result != null && "success".equals(result.getResultCode())) {
					switch (collectType) {
					case 0:
						// A works delete clears the cached works list, then reloads it for the
						// same user and type.
						worksList.clear();
						getCollectBarberWorksList(userId, collectType);
						break;
					case 1:
						// barberList is the list the barber adapter shows, an empty one after a
						// failed or empty load.
						barberList.clear();
						getCollectBarberList(userId, collectType);
						break;
					default:
						break;
					}
				}else {
					Toast.makeText(getApplication(), "删除失败", Toast.LENGTH_SHORT).show(); 
				}
			}
		}.execute();
	}
	
	private void getCollectBarberList(final Integer userId, final Integer collectType) {//获取收藏理发师列表
		new PostGetTask<List<Barber>>(this) {
			@Override
			protected List<Barber> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getCollectBarberList(userId,collectType, MyCollectActivity.this);
			}
			@Override
			protected void doPostJob(Exception e, List<Barber> result) {
				// Both branches keep barberList and mAdapter pointing at what is shown, so a later
				// tab switch or delete works on the current list.
				if(e == null && result != null && result.size() > 0) {
					barberList = result;
					mAdapter = new CollectHairAdapter(MyCollectActivity.this, barberList);
					listView.setAdapter(mAdapter);
				}else{
					barberList=new ArrayList<Barber>();
					mAdapter = new CollectHairAdapter(MyCollectActivity.this, barberList);
					listView.setAdapter(mAdapter);
				}
			}
			
		}.execute();
	}
	
	private void getCollectBarberWorksList(final Integer userId, final Integer collectType) {//获取收藏理发作品
		new PostGetTask<List<BarberWorks>>(this) {

			@Override
			protected List<BarberWorks> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getCollectBarbeWorksrList(userId,collectType, MyCollectActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<BarberWorks> result) {
				// Same pattern for works: worksList and pAdapter always describe the list last
				// shown for this tab.
				if(e == null && result != null && result.size() > 0) {
					worksList = result;
					pAdapter = new CollectProductionAdapter(MyCollectActivity.this, worksList);
					listView.setAdapter(pAdapter);
				}else{
					worksList = new ArrayList<BarberWorks>();
					pAdapter = new CollectProductionAdapter(MyCollectActivity.this, worksList);
					listView.setAdapter(pAdapter);
				}
			}
		}.execute();
	}
}
