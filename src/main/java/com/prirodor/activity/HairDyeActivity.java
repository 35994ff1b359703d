/*
 * Shows the dye-card promotion and routes its buy button by login state.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;

/**
 * 染发特惠页面：介绍染发卡，登录后去购买（HairCardPay）。
 * Logged out, buying first goes to LoginActivity, which comes back here after the login.
 */
public class HairDyeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hairdye);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok: {
			Integer userId = MySharePreference.getInstance().getUserId();
			Intent intent;
			// A null or a zero user id both count as logged out. getUserId returns an Integer, so
			// the null test must come first to avoid unboxing null.
			if (userId == null || userId == 0) {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("loginType", MyConstant.LOGIN_TYPE_HAIRDYE);
			} else {
				intent = new Intent(this, HairCardPay.class);
			}
			// This screen is not finished, so back from the next screen returns here.
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
