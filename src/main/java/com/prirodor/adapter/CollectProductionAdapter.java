/*
 * Lays out barber works two to a row, with a left and a right slot. Each slot can be long-pressed
 * to mark it, and marked work ids are stored in the "location" SharedPreferences under "worksIds"
 * as a comma-separated string that the constructor resets. getView derives each slot's marked
 * state from that string, loads its picture, and shows the distance from the saved coordinates.
 * Tapping a picture opens ProductionListActivity with the work id. getView relies on the size
 * field that getCount sets.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.BarberWorks;
import com.prirodor.utils.MyNowLocation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectProductionAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context mContext;
	private List<BarberWorks> worksList;
	private int size=0;
	private ImageView image;
	/**
	 * Flags indexed by list index, not row, where true means not marked. Item indexes must stay
	 * below 10000.
	 */
	boolean[] isshow_left;
	boolean[] isshow_right;
	private Intent intent;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	private String worksIds;
	private Double myLongitude;
	private Double myLatitude;
	
	public CollectProductionAdapter(Context mContext,
			List<BarberWorks> worksList) {
		
		this.worksList = worksList;
		this.mContext = mContext;
		image = new ImageView(mContext);
		inflater = LayoutInflater.from(mContext);
		isshow_left = new boolean[10000];
		isshow_right = new boolean[10000];
		share=mContext.getSharedPreferences("location",
				Context.MODE_PRIVATE);
		editor=share.edit();
		// The "0" prefix guarantees a comma to cut at when an id is removed. It is stored at once,
		// so ids left from an earlier list are not deleted with no work showing them selected.
		worksIds = "0";
		editor.putString("worksIds", worksIds);
		editor.commit();
		// A missing coordinate reads as "", which Double.valueOf rejects, so unset or bad values
		// stay null and the distance labels are cleared.
		try {
			myLatitude = Double.valueOf(share.getString("latitude", ""));
		} catch (Exception e) {
			myLatitude = null;
		}
		try {
			myLongitude = Double.valueOf(share.getString("longitude", ""));
		} catch (Exception e) {
			myLongitude = null;
		}
	}

	@Override
	public int getCount() {
		if(worksList!=null)
		{
			size=worksList.size();
		}
		// Rounds up to whole rows. For example, 5 works give 2 + 1 = 3 rows, and the last row has
		// only a left slot.
		return size/2+size%2;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; each slot's flag and overlay follow the saved ids.
		View productionView = inflater.inflate(R.layout.production_item, parent, false);
		LinearLayout layout=(LinearLayout) productionView.findViewById(R.id.leftLayout);
		LinearLayout layout2=(LinearLayout) productionView.findViewById(R.id.rightLayout);
		final RelativeLayout left_layout=(RelativeLayout) productionView.findViewById(R.id.left_layout_two);
		final RelativeLayout right_layout=(RelativeLayout) productionView.findViewById(R.id.right_layout_two);
		 ImageView store_liefimg = (ImageView) productionView.findViewById(R.id.store_liefimg);
		 ImageView store_rightfimg = (ImageView) productionView.findViewById(R.id.store_rightfimg);
		 
		TextView left_bwName=(TextView) productionView.findViewById(R.id.left_bwName);
		TextView right_bwName=(TextView) productionView.findViewById(R.id.right_bwName);
		TextView left_distance=(TextView) productionView.findViewById(R.id.left_distance);
		TextView right_distance=(TextView) productionView.findViewById(R.id.right_distance);
		// The left slot holds item 2 * position; final so the listeners below can capture it.
		final int index=2*position;
		// Matches whole ids between commas. For example, "0,7," contains ",7," so work 7 shows as
		// marked.
		isshow_left[index] = !(worksIds + ",").contains("," + worksList.get(index).getBwId() + ",");
		left_layout.setVisibility(isshow_left[index] ? View.INVISIBLE : View.VISIBLE);
		ImageLoader.getInstance().displayImage(worksList.get(index).getBwPicWtUrl(), store_liefimg);
		
		left_bwName.setText(worksList.get(index).getBwName());
		try {
			// A zero longitude or latitude skips the distance, leaving the label's layout text.
			if (0d != worksList.get(index).getBwLongitude() && 0d != worksList.get(index).getBwLatitude()) {
				String distance = MyNowLocation.getDistance(myLongitude,myLatitude,worksList.get(index).getBwLongitude(),worksList.get(index).getBwLatitude());
				if(distance != null && !"".equals(distance))
				{
					left_distance.setText(distance);
				}
			}
		} catch (Exception e) {
			left_distance.setText("");
		}
		store_liefimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				int bwId = worksList.get(index).getBwId();
				intent=new Intent(mContext,ProductionListActivity.class);
				intent.putExtra("bwId", bwId);
				mContext.startActivity(intent);
			}
		});
		         
		
		store_liefimg.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				boolean flag = isshow_left[index];
				if (flag) {
					left_layout.setVisibility(View.VISIBLE);
					isshow_left[index] = false;
					// Appends the id; removal below pads a trailing comma, swaps ",id," for ","
					// and cuts back to the last comma. For example, removing 7 from "0,7" gives
					// "0,7," then "0," then "0".
					worksIds += ","+worksList.get(index).getBwId();
				} else {
					left_layout.setVisibility(View.INVISIBLE);
					isshow_left[index] = true;
					worksIds = (worksIds + ",").replace(","+worksList.get(index).getBwId()+",", ",");
					worksIds = worksIds.substring(0,worksIds.lastIndexOf(","));
				}
				editor.putString("worksIds", worksIds);
				editor.commit();
				// Returning true consumes the long press, so no click follows it.
				return true;
			}

		});
				
		// The right slot exists only when index 2 * position + 1 is inside the list. For example,
		// with size 5, row 2 gives 6 > 5 and is hidden, while row 1 gives 4 > 5, which is false,
		// so item 3 is shown.
		if((position+1)*2 > size){
			layout2.setVisibility(View.INVISIBLE);
		}else {
			layout2.setVisibility(View.VISIBLE);
			final int rightIndex = 2*position+1;
			isshow_right[rightIndex] = !(worksIds + ",").contains("," + worksList.get(rightIndex).getBwId() + ",");
			right_layout.setVisibility(isshow_right[rightIndex] ? View.INVISIBLE : View.VISIBLE);
			ImageLoader.getInstance().displayImage(worksList.get(rightIndex).getBwPicWtUrl(), store_rightfimg);
			
			right_bwName.setText(worksList.get(rightIndex).getBwName());
			try {
				// Uses the same zero-coordinate skip and clear-on-exception rules as the left
				// slot.
				if (0d != worksList.get(rightIndex).getBwLongitude() && 0d != worksList.get(rightIndex).getBwLatitude()) {
					String distance = MyNowLocation.getDistance(myLongitude,myLatitude,worksList.get(rightIndex).getBwLongitude(),worksList.get(rightIndex).getBwLatitude());
					if(distance != null && !"".equals(distance))
					{
						right_distance.setText(distance);
					}
				}
			} catch (Exception e) {
				right_distance.setText("");
			}
			store_rightfimg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int bwId = worksList.get(rightIndex).getBwId();
					intent=new Intent(mContext,ProductionListActivity.class);
					intent.putExtra("bwId", bwId);
					mContext.startActivity(intent);
				}
			});
			        
			
			store_rightfimg.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					boolean flag = isshow_right[rightIndex];
					if (flag) {
						right_layout.setVisibility(View.VISIBLE);
						isshow_right[rightIndex] = false;
						worksIds += ","+worksList.get(rightIndex).getBwId();
					} else {
						right_layout.setVisibility(View.INVISIBLE);
						isshow_right[rightIndex] = true;
						worksIds = (worksIds + ",").replace(","+worksList.get(rightIndex).getBwId()+",", ",");
						worksIds = worksIds.substring(0,worksIds.lastIndexOf(","));
					}
					editor.putString("worksIds", worksIds);
					editor.commit();
					return true;
				}

			});
		}
		
		return productionView;
	}
	
}
