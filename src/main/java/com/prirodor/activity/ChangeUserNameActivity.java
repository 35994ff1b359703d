/*
 * Submits a new user name to the server and closes once the reply arrives. onCreate takes the name
 * from the "newUserName" extra and the user id from shared preferences, then starts the request.
 * On "success" it shows the server message, replaces the stored name and returns RESULT_OK with
 * the new name to the caller. An "error" code shows the server message, and any other outcome
 * shows a generic failure toast.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class ChangeUserNameActivity extends Activity {
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_username_dialog);
		mContext=this;
		String newUserName=getIntent().getExtras().getString("newUserName");
		// The id comes from saved preferences, not from the intent, so the caller only needs to
		// pass the name.
		Integer userId = MySharePreference.getInstance().getUserId();
		doModifyUserName(userId,newUserName);
	}
		
	private void doModifyUserName(final Integer userId, final String newUserName){
		new PostGetTask<ResultInfo>(this){

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doModifyUserName(userId, newUserName, mContext);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				if(e==null && result!=null && "success".equals(result.getResultCode())){
					Toast.makeText(mContext, result.getResultInfo(), Toast.LENGTH_SHORT).show();
					// The stored name is cleared before the new one is written, so the preference
					// ends up holding only newUserName.
					MySharePreference.getInstance().clearUserName();
					MySharePreference.getInstance().storeUserName(newUserName);
					Intent intent = new Intent(ChangeUserNameActivity.this, PersonalActivity.class);
					intent.putExtra("newUserName", newUserName);
					// Only the success branch sets a result; on every other path the caller gets
					// the default RESULT_CANCELED with no data.
					setResult(RESULT_OK,intent);
				}else if(e==null && result!=null && "error".equals(result.getResultCode())){
					Toast.makeText(mContext, result.getResultInfo(), Toast.LENGTH_SHORT)
									.show();
				}else{
					Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT)
							.show();
				}
				// Runs on every outcome, so the activity always closes after the reply, whether it
				// succeeded or failed.
				finish();
			}
			
		}.execute();
	}

}
