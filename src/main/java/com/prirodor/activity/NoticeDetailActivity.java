/*
 * Loads the page named by the shareUrl extra inside the app, and keeps the eventsIndex extra so
 * the find-barber button can pass it on; onCreate does all the wiring.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * An event page: shows shareUrl in a WebView. From a banner it also gets the event's
 * eventsIndex, which it hands on to FindHaircatActivity (the barber lists of that event).
 */
public class NoticeDetailActivity extends Activity {
	private WebView webView;
	private String eventsIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		Intent intent = getIntent();
		eventsIndex = intent.getStringExtra("eventsIndex");

		webView = (WebView) findViewById(R.id.webView);
		// A plain WebViewClient makes links load inside this WebView instead of handing them to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("shareUrl"));

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_findhair).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent findHaircat = new Intent(NoticeDetailActivity.this, FindHaircatActivity.class);
				// eventsIndex is null when the screen was not opened with that extra, and it is
				// passed on unchanged.
				findHaircat.putExtra("eventsIndex", eventsIndex);
				startActivity(findHaircat);
			}
		});
	}
}
