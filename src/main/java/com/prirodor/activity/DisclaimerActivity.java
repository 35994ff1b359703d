/*
 * Shows the static disclaimer layout; its back handler only closes the screen.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 免责声明, opened from the login and register screens.
 */
public class DisclaimerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
	}

	public void back(View view) {
		finish();
	}
}
