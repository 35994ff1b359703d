/*
 * Lists barber shops as radio buttons with one row checked at a time, tracked by selectedPosition,
 * which starts at the first row. A click records its row and triggers a redraw so every other row
 * unchecks. It also stores the shop's id in a shared static field for later steps.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.bean.BarberShop;
import com.prirodor.cons.MyConstant;

import java.util.List;

/**
 * 美发师的信息联动列表
 *
 */
public class OrderAddressAdapter extends BaseAdapter {

	private Context mContext;
	private List<BarberShop> shopList;

	public OrderAddressAdapter(Context mContext, List<BarberShop> shopList) {
		this.mContext = mContext;
		this.shopList = shopList;
	}

	/**
	 * Public and settable from outside; the shop id is written to the shared field only on a
	 * click, so the default row 0 does not set it.
	 */
	public int selectedPosition = 0;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public Integer getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public BarberShop getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		View view = LayoutInflater.from(mContext).inflate(R.layout.order_address_item,
						null);
		RadioButton address = (RadioButton) view.findViewById(R.id.address);
		TextView distance=(TextView)view.findViewById(R.id.distance);
		 final BarberShop barberShop = getItem(position);
		address.setText(barberShop.getBsName());
		address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selectedPosition = position;
				((RadioButton) arg0).setChecked(true);
				//提示数据改变
				notifyDataSetChanged();
				MyConstant.barberWorksShopId = barberShop.getBsId();
			}
		});

		// Checked state is recomputed on every bind, which is what clears the previous choice
		// after notifyDataSetChanged.
		if (selectedPosition == position) {
			address.setChecked(true);
		} else {
			address.setChecked(false);
		}
		return view;
	}




}
