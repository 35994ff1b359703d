/*
 * Binds works to a two-column list like the home grid, and also shows each work's distance from
 * the device position saved in the location preferences. The constructor reads those coordinates
 * once. getCount caches the element count that getView later uses to pair elements 2p and 2p+1 and
 * to hide the right cell on an odd tail. Tapping either picture opens the product list for that
 * work's id.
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
import android.widget.TextView;

import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.BarberWorks;
import com.prirodor.utils.AsyncBitmapLoader;
import com.prirodor.utils.MyNowLocation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页 作品列表绑定
 * 
 */
public class ProductionAdapter extends BaseAdapter {

	private List<BarberWorks> worksList;
	private Context mContext;
	private LayoutInflater inflater = null;
	/**
	 * Updated only by getCount; getView's odd-count test reads it.
	 */
	private int size = 0;
	private Intent intent;
	private AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
	private ImageView image;
	private Double myLatitude;
	private Double myLongitude;

	public ProductionAdapter(Context mContext, List<BarberWorks> worksList) {
		this.worksList = worksList;
		this.mContext = mContext;
		image = new ImageView(mContext);
		inflater = LayoutInflater.from(mContext);
		// 读取保存的当前坐标，无法解析时为null，不显示距离
		SharedPreferences share = mContext.getSharedPreferences("location", Context.MODE_PRIVATE);
		try {
	        // A missing key returns an empty string, which Double.valueOf rejects with an
	        // exception, so the coordinate ends up null.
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
		if (worksList != null) {
			size = worksList.size();
		}
		// Rows needed for pairs, rounded up: 7 works give 3 + 1 = 4 rows.
		return size / 2 + (size % 2);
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
		View view = null;
		// Inflated with the parent for layout params but not attached; convertView is not reused,
		// so each distance text starts from the layout's default.
		view = inflater.inflate(R.layout.production_item, parent, false);

		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.leftLayout);
		LinearLayout rightLayout = (LinearLayout) view
				.findViewById(R.id.rightLayout);
		ImageView store_liefimg = (ImageView) view
				.findViewById(R.id.store_liefimg);
		ImageView store_rightfimg = (ImageView) view
				.findViewById(R.id.store_rightfimg);
		TextView left_bwName = (TextView) view
				.findViewById(R.id.left_bwName);
		TextView right_bwName=(TextView)view.findViewById(R.id.right_bwName);
		TextView left_distance=(TextView)view.findViewById(R.id.left_distance);
		TextView right_distance=(TextView)view.findViewById(R.id.right_distance);
		
		final int index = position * 2;
		ImageLoader.getInstance().displayImage(worksList.get(index).getBwPicWtUrl(), store_liefimg);
		left_bwName.setText(worksList.get(index).getBwName());
		//有坐标时计算距离，没有就不显示
		try {
			// A longitude or latitude of exactly 0.0 is treated as unknown, and no distance is
			// shown.
			if(0.0!=worksList.get(index).getBwLongitude()&&0.0!=worksList.get(index).getBwLatitude()){
				String leftDistance=MyNowLocation.getDistance(myLongitude, myLatitude, worksList.get(index).getBwLongitude(), worksList.get(index).getBwLatitude());
				if(null!=leftDistance&&!"".equals(leftDistance)){
					left_distance.setText(leftDistance);
				}
			}
		} catch (Exception e) {
			// Any exception thrown while reading the coordinates or computing the distance blanks
			// the text instead of failing the row.
			left_distance.setText("");
		}
		store_liefimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int bwId = worksList.get(index).getBwId();
				intent = new Intent(mContext, ProductionListActivity.class);
				intent.putExtra("bwId", bwId);
				mContext.startActivity(intent);
			}
		});
		// 判断是否是奇数
		if ((position + 1) * 2 > size) {
			// INVISIBLE keeps the right cell's space in the layout; e.g. with 7 works row 3 gives
			// 8 > 7, so only the left cell shows.
			rightLayout.setVisibility(View.INVISIBLE);
		} else {
			rightLayout.setVisibility(View.VISIBLE);
			final int rightIndex = position * 2 + 1;
	
			ImageLoader.getInstance().displayImage(worksList.get(rightIndex).getBwPicWtUrl(), store_rightfimg);
			right_bwName.setText(worksList.get(rightIndex).getBwName());
			// Same distance rules as the left cell, applied to element 2p+1.
			try {
				if(0.0!=worksList.get(rightIndex).getBwLongitude()&&0.0!=worksList.get(rightIndex).getBwLatitude()){
					String rightDistance=MyNowLocation.getDistance(myLongitude, myLatitude, worksList.get(rightIndex).getBwLongitude(), worksList.get(rightIndex).getBwLatitude());
					if(null!=rightDistance&&!"".equals(rightDistance)){
						right_distance.setText(rightDistance);
					}
				}
			} catch (Exception e) {
				right_distance.setText("");
			}
			
			store_rightfimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int bwId = worksList.get(rightIndex).getBwId();
					intent = new Intent(mContext, ProductionListActivity.class);
					intent.putExtra("bwId", bwId);
					mContext.startActivity(intent);
				}
			});
		}
		return view;
	}
}
