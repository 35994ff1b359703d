/*
 * Lists BarberShop entries, each row showing the shop name, two images loaded through Universal
 * Image Loader, and its distance from the current location stored in the "location" preferences.
 * Tapping the row's barberShop layout opens StoreDetailsActivity with the shop id as the "shopId"
 * extra. The current coordinates are read once in the constructor, and a missing or unparsable
 * value becomes 0.0 rather than null.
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

import com.prirodor.activity.R;
import com.prirodor.activity.StoreDetailsActivity;
import com.prirodor.bean.BarberShop;
import com.prirodor.utils.MyNowLocation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/* 美容师门店的适配器 */
public class HairstylistStoreAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<BarberShop> barberShopList;
	private Intent intent;
	private Context mContext;
	private Double myLatitude;
	private Double myLongitude;

	public HairstylistStoreAdapter(Context mContext, List<BarberShop> barbershopList) {
		this.mContext = mContext;
		this.barberShopList = barbershopList;
		inflater = LayoutInflater.from(mContext);
		/*获取当前地区经纬度*/
		SharedPreferences share = mContext.getSharedPreferences("location",
				Context.MODE_PRIVATE);
		try {
			myLatitude = Double.valueOf(share.getString("latitude", ""));
		} catch (Exception e) {
			myLatitude =0.0;
		}
		try {
			myLongitude = Double.valueOf(share.getString("longitude", ""));
		} catch (Exception e) {
			myLongitude =0.0;
		}

	}

	/**
	 * The list must be non-null; its size is read on every call.
	 */
	public int getCount() {
		return barberShopList.size();
	}

	public BarberShop getItem(int position) {
		return barberShopList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder only marks the row as inflated; child views are looked up again on every
		// bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.store_item, parent, false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BarberShop barberShop = getItem(position);
		LinearLayout barberLayout = (LinearLayout) convertView.findViewById(R.id.barberShop);
		// A new listener is set on every bind, capturing this row's shop so a recycled row opens
		// the shop it now shows.
		barberLayout.setOnClickListener(new View.OnClickListener() {

			// 点击进入门店详情界面
			public void onClick(View arg0) {
				intent = new Intent(mContext,
						StoreDetailsActivity.class);
				Integer shopId = barberShop.getBsId();
				intent.putExtra("shopId", shopId);
				mContext.startActivity(intent);

			}
		});

		TextView barberShopName = (TextView) convertView.findViewById(R.id.barberShopName);
		barberShopName.setText(barberShop.getBsName());
		ImageView bsImage1 = (ImageView) convertView.findViewById(R.id.store_liefimg);
		ImageLoader.getInstance().displayImage(barberShop.getBsImage1(), bsImage1);
		ImageView bsImage2 = (ImageView) convertView.findViewById(R.id.store_rightfimg);
		ImageLoader.getInstance().displayImage(barberShop.getBsImage2(), bsImage2);

		TextView distance = (TextView) convertView.findViewById(R.id.distance);
		// The shop coordinates go through Double.valueOf and are passed before the current ones;
		// there is no try/catch here, so any exception propagates out of getView.
		Double bsLongiTude = Double.valueOf(barberShop.getBsLongiTude());
		Double bsLatiTude = Double.valueOf(barberShop.getBsLatiTude());
		String distance2 = MyNowLocation.getDistance(bsLongiTude, bsLatiTude, myLongitude,myLatitude);
		distance.setText(distance2);

		return convertView;
	}

	class ViewHolder {
		ImageView liefImage;
		ImageView rightImage;
	}
}
