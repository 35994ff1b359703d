/*
 * Splash screen that uses the "phone" preferences to choose between the first-run guide and the
 * main screen. On the first launch, or when the installed version code is above the stored one, it
 * opens FirstWelcomeActivity at once. Otherwise it posts update to open MainActivity after 1.5
 * seconds. Either way it then stores the current version code, so the guide shows once per
 * upgrade.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;

public class WelcomeActivity extends Activity {
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	int newVerCode = 1;
	int oldVerCode = 1;
	private Handler mHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences= getSharedPreferences("phone", Context.MODE_PRIVATE); 
		editor = sharedPreferences.edit();
		setContentView(R.layout.welcome);
		
		newVerCode = getVerCode(this);
		oldVerCode = sharedPreferences.getInt("oldVerCode", 0);
		// Example: with stored code 3 and installed code 4, the guide opens. On the next launch
		// both codes are 4 and firststart is false, so the splash path runs.
		if (sharedPreferences.getBoolean("firststart", true) || newVerCode > oldVerCode) {
			editor.putBoolean("firststart", false);
			editor.commit();
			Intent intent = new Intent(this,FirstWelcomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			mHandler = new Handler();
			mHandler.postDelayed(update, 1500);
		}
		// Written after the branch, so the comparison above still sees the previous value.
		editor.putInt("oldVerCode", getVerCode(this));
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		// Leaving during the splash delay (back) drops the pending start of MainActivity.
		if (mHandler != null) {
			mHandler.removeCallbacks(update);
		}
		super.onDestroy();
	}

	private Runnable update = new Runnable() {
		public void run() {
			Intent intent = new Intent();
			// 启动到主页面
			intent.setClass(WelcomeActivity.this, MainActivity.class);
			// 打开新的Activity
			WelcomeActivity.this.startActivity(intent);
			// 关闭掉这个Activity
			WelcomeActivity.this.finish();
		}
	};

	public static int getVerCode(Context context) {
		// -1 is returned if the package is not found; -1 is never greater than a stored code, so
		// in that case the guide shows only on the first start.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo("com.prirodor.activity", 0).versionCode;
		} catch (NameNotFoundException e) {
		}
		return verCode;
	}
}
