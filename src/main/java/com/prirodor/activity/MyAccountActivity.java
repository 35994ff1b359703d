/*
 * Shows the signed-in user's account screen: a list of balance records and the current balance.
 * onCreate reads the stored user id and starts two background requests. One fills the list through
 * MyAccountAdapter and the other fills the balance text. They can finish in either order because
 * each writes a different view.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.MyAccountAdapter;
import com.prirodor.bean.UserBalance;
import com.prirodor.bean.UserInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends Activity {

	private MyAccountAdapter mAdapter;
	private ListView listView;
	private Context mContext;
	TextView userBalance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉自带标题
		setContentView(R.layout.activity_myaccount);
		mContext= MyAccountActivity.this;
		listView = (ListView) this.findViewById(R.id.myaccount_list);
		userBalance = (TextView) findViewById(R.id.userBalance);
		// The stored id is sent as its decimal text, so 42 becomes "42".
		String userId=MySharePreference.getInstance().getUserId().toString();
		getUserBalanceList(userId);
		getUserDetail(userId);
	}
	
	public void back(View view){
		finish();
	}
	public void intentCharge(View view){
		//充值跳转
		Intent intent = new Intent(this, ChargeMoneyActivity.class);
		startActivity(intent);
	}
	
	private void getUserBalanceList(final String userId){
		new PostGetTask<List<UserBalance>>(this) {
			@Override
			protected List<UserBalance> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getUserBalanceList(userId, MyAccountActivity.this);
			}
			@Override
			protected void doPostJob(Exception e, List<UserBalance> result) {
				// A non-empty list gets a new adapter built on it.
				if(e==null&&result!=null&&result.size()>0){
					mAdapter = new MyAccountAdapter(mContext, result);
					listView.setAdapter(mAdapter);
				}else if(e!=null||result!=null&&result.size()!=0){
					List<UserBalance> list=new ArrayList<UserBalance>();
					mAdapter = new MyAccountAdapter(mContext, list);
					listView.setAdapter(mAdapter);
				}
			}
		}.execute();
	}
	private void getUserDetail(final String userId){
		new PostGetTask<UserInfo>(this) {
			@Override
			protected UserInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getUserById(userId, mContext);
			}
			@Override
			protected void doPostJob(Exception e, UserInfo result) {
				// Success needs a user whose name is not the empty string, and the balance is then
				// shown as its toString text. Any other outcome, including an error, shows a short
				// failure toast.
				if(e==null&&result!=null&&!"".equals(result.getUserName())){
					userBalance.setText(result.getUserBalance().toString());
				}else {
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
