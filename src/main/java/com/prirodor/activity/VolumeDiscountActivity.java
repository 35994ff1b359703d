/*
 * Coupon screen with two lists, usable and expired, that share one adapter of five fixed
 * placeholder rows. The radio group switches between the usable list's container and the expired
 * list. Tapping a usable row stores its position in the adapter and invalidates it, so the rows
 * redraw with only that row's inner layout shown.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

/**
 * 优惠券
 */
public class VolumeDiscountActivity extends Activity implements OnCheckedChangeListener {
	private ListView lvUse;
	private ListView lvOverdue;
	private RadioGroup group;
	private RadioButton rabtnUse;
	private RadioButton rabtnOverdue;
	private LinearLayout linl;
	VolumeAdapter volumeAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示没有title bar的Activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_volumediscount);
		lvUse = (ListView) findViewById(R.id.volume_list_use);
		lvOverdue = (ListView) findViewById(R.id.volume_list_overdue);
		linl = (LinearLayout) findViewById(R.id.volume_linl_use);
		group = (RadioGroup) findViewById(R.id.volume_radgup);
		volumeAdapter = new VolumeAdapter();
		lvUse.setAdapter(volumeAdapter);
		// Both lists use the same adapter, so a selection made in the usable list also shows in
		// the expired list.
		lvOverdue.setAdapter(volumeAdapter);
		lvUse.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					volumeAdapter.setSelectedPosition(arg2);
					// Invalidating makes the list rebuild its rows, so getView runs again and
					// draws the new selection.
					volumeAdapter.notifyDataSetInvalidated();
				}});
		group.setOnCheckedChangeListener(this);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.volume_radbtn_use:
			// Each case shows one side and hides the other with GONE, so the hidden side takes no
			// space.
			linl.setVisibility(View.VISIBLE);
			lvOverdue.setVisibility(View.GONE);
			break;
		case R.id.volume_radbtn_overdue:
			linl.setVisibility(View.GONE);
			lvOverdue.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	public void back(View view) {
		this.finish();
	}
	
    private class VolumeAdapter extends BaseAdapter {
    	/**
    	 * Position of the row whose inner layout is shown; 0 marks the first row before any tap.
    	 */
    	int selectedPosition=0;//选中的位置
    	
		@Override
		public int getCount() {
			// Fixed at five rows; no data backs them, and getItem returns null.
			return 5;
		}
		public void setSelectedPosition(int position){  
            selectedPosition = position;  
           }    
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(VolumeDiscountActivity.this);
			// A new row is inflated on every call instead of reusing convertView, so each redraw
			// rebuilds its state from selectedPosition.
			View view = inflater.inflate(R.layout.item_volume_use, null);
			Button button = (Button) view.findViewById(R.id.item_volume_chbox);
			RelativeLayout volume_layout = (RelativeLayout) view.findViewById(R.id.volume_layout);
			if(selectedPosition == position){
				volume_layout.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE keeps the hidden layout's space, so rows keep the same height whether
				// selected or not.
				volume_layout.setVisibility(View.INVISIBLE);
			}
			return view;
		}
    }
}
