/*
 * Sends one praise request for a barber work without showing any result. onCreate reads bwId and
 * userId from the intent extras, starts the background request and finishes the activity at once,
 * so the reply arrives after the screen has closed. The reply is told apart only by the result
 * codes "praise" and "cancelPraise".
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prirodor.bean.ResultInfo;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class BarberWorksPraiseActivity extends Activity {
	private Context mContext;
	TextView praiseCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_list_item);
		mContext = this;
		// Bundle.getInt returns 0 when the key is missing, so a missing extra is sent as id 0.
		Integer bwId = getIntent().getExtras().getInt("bwId");
		Integer userId = getIntent().getExtras().getInt("userId");
		doPraiseBarberWorks(bwId,userId);
		finish();
	}
	private void doPraiseBarberWorks(final Integer bwId, final Integer userId){
		new PostGetTask<ResultInfo>(this){
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doPraiseBarberWorks(bwId, userId, mContext);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// The activity has already finished, so the result is not shown.
				if(e==null && result!=null && "praise".equals(result.getResultCode())){
				}else if(e==null && result!=null && "cancelPraise".equals(result.getResultCode())){
				}
			}
			
		}.execute();
	}
}
