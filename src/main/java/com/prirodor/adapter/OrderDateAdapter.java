/*
 * Shows a fixed strip of seven days starting today. The selected day gets a visible image and
 * white text, while the others use the hairsty_order color. The first three are labelled today,
 * tomorrow and the day after; later ones show month.day computed from the current time.
 */
package com.prirodor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.cons.MyConstant;

import java.util.Calendar;

public class OrderDateAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts at 0, so today is marked until setSelectedPositiondate changes it; the setter does
	 * not redraw the grid.
	 */
	private int selectedPosition = 0;// 选中的位置

	public OrderDateAdapter(Context mContext) {
		this.mContext = mContext;

	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	public void setSelectedPositiondate(int position) {
		selectedPosition = position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.order_grid_item, null);
		ImageView selectImg = (ImageView) v.findViewById(R.id.selectImg);
		TextView date = (TextView) v.findViewById(R.id.date);
		if (selectedPosition == position) {
			selectImg.setVisibility(View.VISIBLE);
			date.setTextColor(mContext.getResources().getColor(
					R.color.white));
		} else {
			selectImg.setVisibility(View.INVISIBLE);
			date.setTextColor(mContext.getResources().getColor(
					R.color.hairsty_order));
				}
		if (position == 0) {
			date.setText("今天");
		} else if (position == 1) {
			date.setText("明天");
		} else if (position == 2) {
			date.setText("后天");
		} else {
			Calendar c = Calendar.getInstance();
			// Adds whole days in milliseconds so month ends roll over; Calendar.MONTH is
			// zero-based, hence the + 1 below.
			long mDate = c.getTimeInMillis() + (long) position * 24 * 60 * 60
					* 1000;
			c.setTimeInMillis(mDate);
			date.setText((c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DATE));
		}
		// Every row bind clears the shared date value, so it is reset whenever the grid redraws.
		MyConstant.barberWorksDate="";
		return v;
	}
}
