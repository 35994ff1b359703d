/*
 * Shows twelve hourly booking slots, each backed by the OrderExist at the same index, so the list
 * must hold at least twelve entries. A slot whose entry is non-null with a time other than -1 is
 * shown as booked and greyed out, overriding the selection style. Otherwise the slot is offered as
 * available. The selected slot, none at first, gets a visible marker and white text.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.bean.OrderExist;

import java.util.List;

/**
 * 下订单日期联动，时间
 *
 */
public class OrderTimeAdapter extends BaseAdapter {
	private Context mContext;
	private List<OrderExist> orderExistList;
	public OrderTimeAdapter(Context mContext, List<OrderExist> orderExistList) {
		this.mContext = mContext;
		this.orderExistList=orderExistList;
	}

	@Override
	public int getCount() {
		return 12;
	}

	/**
	 * -1 matches no position, so no slot is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;// 选中的位置
	public void setSelectedPosition(int position) {

		selectedPosition = position;
	}
	@Override
	public OrderExist getItem(int arg0) {
		return orderExistList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.order_grid_time_item, null);
		ImageView item = (ImageView) v.findViewById(R.id.item);
		TextView time = (TextView) v.findViewById(R.id.time);
		TextView state = (TextView) v.findViewById(R.id.state);
		if (selectedPosition == position) {
			item.setVisibility(View.VISIBLE);
			time.setTextColor(mContext.getResources().getColor(
					R.color.white));
			state.setTextColor(mContext.getResources().getColor(
					R.color.white));
		} else {
			item.setVisibility(View.INVISIBLE);
			time.setTextColor(Color.parseColor("#717171"));
			state.setTextColor(Color.parseColor("#FE955B"));
		}
		//系统返回-1时可约，其他不可约
		if(orderExistList.get(position)!=null&&orderExistList.get(position).getTime()!=-1){
			// Applied after the selection styling, so a booked slot looks the same whether it is
			// selected or not.
			state.setText("被预约");
			state.setTextColor(mContext.getResources().getColor(R.color.myorder_tab_normal));
			time.setTextColor(mContext.getResources().getColor(R.color.myorder_tab_normal));
			item.setVisibility(View.VISIBLE);
			item.setBackgroundResource(R.drawable.order_time_bg2);
		}else{
			state.setText("可预约");
		}
		time.setText(getTime(position));
		return v;
	}
   private String getTime(int position){
	   // Slot p is hour 10 + p, e.g. 0 gives 10:00 and 11 gives 21:00.
	   int s=position*60;
	   String hour=String.valueOf(10+s/60);
	return hour+":"+"00";
	   
   }
}
