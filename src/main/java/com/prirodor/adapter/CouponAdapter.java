/*
 * Lists coupons for picking one. Each row shows the coupon's check image from its URL, and the
 * highlight layout is visible only on the row equal to selectedPosition. The selection is set from
 * outside through setSelectedPosition, and -1 at the start highlights no row.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirodor.activity.R;
import com.prirodor.bean.Coupon;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠券预约选择 适配器
 */
public class CouponAdapter extends BaseAdapter{
	
	int selectedPosition = -1;//选中的位置
	private Context mContext;
	private List<Coupon> couponList;
	
	public CouponAdapter(Context mContext, List<Coupon> couponList) {
		this.mContext = mContext;
		this.couponList = couponList;
	}
	
	@Override
	public int getCount() {
		return couponList.size();
	}
	
	/**
	 * Only stores the value; the list must be refreshed, for example with notifyDataSetChanged,
	 * before the highlight moves.
	 */
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
	
	@Override
	public Coupon getItem(int position) {
		return couponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call with no parent, and convertView is not reused.
		View view=LayoutInflater.from(mContext).inflate(R.layout.item_volume_use, null);
		RelativeLayout volume_layout=(RelativeLayout)view.findViewById(R.id.volume_layout);
		ImageView my_item_volume_chbox=(ImageView)view.findViewById(R.id.my_item_volume_chbox);
		ImageLoader.getInstance().displayImage(couponList.get(position).getCheckImg(), my_item_volume_chbox);
		
		// Exactly one row, or none when the position is -1 or out of range, shows the highlight;
		// all others hide it.
		if(selectedPosition == position){
			volume_layout.setVisibility(View.VISIBLE);
		}else{
			volume_layout.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
