/*
 * Lists the user's orders on two tabs, unfinished and finished, selected by the orderType sent to
 * the server. Each tab click recolours the labels and reloads the list. The reply replaces the
 * list's adapter, and a reply for a tab no longer shown is dropped.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.adapter.MyOrderAdapter;
import com.prirodor.bean.Order;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.List;

/**
 * 我的订单：未完成（orderType 0）和已完成（orderType 1）两页，点一行看订单详情
 */
public class MyOrderActivity extends Activity implements View.OnClickListener {
	ImageView btn_back;
	TextView text_one, text_two;
	ListView myorder_listview;
	/** 当前页 */
	int orderType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		text_one = (TextView) findViewById(R.id.text_one);
		text_two = (TextView) findViewById(R.id.text_two);
		myorder_listview = (ListView) findViewById(R.id.myorder_listview);
		btn_back.setOnClickListener(this);
		text_one.setOnClickListener(this);
		text_two.setOnClickListener(this);
		// Opens on the unfinished tab and starts its first load.
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.text_one:
			showTab(0);
			break;
		case R.id.text_two:
			showTab(1);
			break;
		default:
			break;
		}
	}

	private void showTab(int type) {
		orderType = type;
		text_one.setTextColor(getResources().getColor(type == 0 ? R.color.myorder_tab_select : R.color.myorder_tab_normal));
		text_two.setTextColor(getResources().getColor(type == 1 ? R.color.myorder_tab_select : R.color.myorder_tab_normal));
		getOrderList();
	}

	private void getOrderList() {
		// The tab is copied when the request starts, so the reply can be compared with the tab
		// shown when it arrives.
		final int type = orderType;
		new PostGetTask<List<Order>>(this) {
			@Override
			protected List<Order> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getOrderList(MySharePreference.getInstance().getUserId(), type,
						MyOrderActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<Order> result) {
				// Tapping tab 1 and then tab 0 quickly sends two requests. If the tab 1 reply
				// arrives last it is ignored, and the list keeps the tab 0 orders.
				if (type != orderType) {
					return;
				}
				if (e == null && result != null) {
					myorder_listview.setAdapter(new MyOrderAdapter(MyOrderActivity.this, result));
					// An empty reply still replaces the old adapter, which clears rows left from
					// the other tab, before the toast is shown.
					if (result.size() == 0) {
						Toast.makeText(getApplication(), "暂无订单", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/** 订单详情返回后刷新 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 reloads whichever tab is currently selected.
		if (requestCode == 0) {
			getOrderList();
		}
	}

}
