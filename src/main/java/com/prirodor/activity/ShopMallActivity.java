/*
 * Shows the credit-goods list. onCreate requests the goods from AllHttpMethod through a
 * PostGetTask, and doPostJob binds them to the ListView with a ShopMallAdapter; the back button
 * finishes the activity.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prirodor.adapter.ShopMallAdapter;
import com.prirodor.bean.Credit;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.ArrayList;
import java.util.List;

public class ShopMallActivity extends Activity implements View.OnClickListener{
	private ListView listView;
	private ShopMallAdapter mAdapter;
	private List<Credit> creditList;
	private Button btn_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_shopmall_list);
		listView = (ListView) findViewById(R.id.shopmall_listview);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		getCreditListFromServer();
		
	}
	private void getCreditListFromServer() {
		
		new PostGetTask<List<Credit>>(this) {

			@Override
			protected List<Credit> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getCreditGoods(ShopMallActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Credit> result) {
				// A failure, a null result or an empty result still gets an adapter over a new
				// empty list, so the ListView has an adapter once the request completes;
				// creditList and mAdapter are assigned only here.
				if (e == null && result != null && result.size()>0) {	
					creditList = result;
				    mAdapter = new ShopMallAdapter(ShopMallActivity.this,creditList);
					listView.setAdapter(mAdapter);
				}else{
					creditList = new ArrayList<Credit>();
					mAdapter = new ShopMallAdapter(ShopMallActivity.this,creditList);
					listView.setAdapter(mAdapter);
				}
			}
		}.execute();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:{
			this.finish();
			break;
		}
		default:
			break;
		}
		
	}

}
