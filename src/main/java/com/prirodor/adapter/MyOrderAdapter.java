/*
 * Lists orders, one row each. A row shows the order number, shop address, barber name, price, date
 * and time, plus a state label chosen from getOrderEndFlag(), which getOrderCancelFlag()
 * overrides. Each row gets two listeners. The comment button opens MyCommentActivity with the
 * order's ids. The detail area opens MyOrderDetailActivity for a result with request code 0, so
 * the context passed in must be an Activity. The LayoutInflater is built once in the constructor
 * from that same context.
 */
package com.prirodor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.activity.MyCommentActivity;
import com.prirodor.activity.MyOrderDetailActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.Order;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter
{
	private List<Order> orderList;
	private Context mContext;
	private LayoutInflater inflater = null;	
	private Intent intent;

	public MyOrderAdapter(Context mContext, List<Order> orderList)
	{
		super();
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.orderList = orderList;
	}

	@Override
	public int getCount()
	{
		return orderList.size();
	}

	@Override
	public Order getItem(int position)
	{
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		// Inflating against parent with attachToRoot false gives the row the parent's layout
		// params without adding it. A new view is built on each call.
		View v = inflater.inflate(R.layout.myorder_item, parent, false);
		// Declared final so both listeners capture this row's order.
		final Order order = getItem(position);
		
		TextView orderNumber = (TextView) v.findViewById(R.id.orderNumber);
		TextView orderAddress = (TextView) v.findViewById(R.id.orderAddress);
		TextView orderBarberName = (TextView) v.findViewById(R.id.orderBarberName);
		TextView orderNeedMoney = (TextView) v.findViewById(R.id.orderNeedMoney);
		TextView orderTime = (TextView) v.findViewById(R.id.orderTime);
		TextView orderState = (TextView) v.findViewById(R.id.orderState);
		Button btn_toComment = (Button) v.findViewById(R.id.btn_toComment);
		
		
		//去用户评论页面
		btn_toComment.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view)
			{
				intent = new Intent(mContext, MyCommentActivity.class);
				intent.putExtra("orderId", order.getOrderId());
				intent.putExtra("orderType", order.getOrderType());
				intent.putExtra("orderBarberWorksId", order.getOrderBarberWorksId());
				intent.putExtra("orderBarberId", order.getOrderBarberId());
				mContext.startActivity(intent);
			}
		});
		
		//订单号
		orderNumber.setText(order.getOrderNum());
		//地址
		orderAddress.setText(order.getOrderShopAddress());
		//姓名
		orderBarberName.setText(order.getOrderBarberName());	
		//订单价格
		orderNeedMoney.setText(order.getOrderNeedMoney().toString());
		//时间
		orderTime.setText(order.getOrderTime()+" "+order.getOrderTime2());
		
		//状态
		int state = order.getOrderEndFlag();
		
		// The end flag maps to a label as follows: 1 is awaiting confirmation, 2 is awaiting
		// service, 3 is pay the balance, 4 is to be reviewed and 5 is reviewed. Only flag 3 shows
		// the comment button.
		switch (state) {
		case 1:
			orderState.setText("待确认");
			btn_toComment.setVisibility(View.GONE);
			break;

		case 2:
			orderState.setText("待服务");
			btn_toComment.setVisibility(View.GONE);
			break;

		case 3:
			orderState.setText("付余款");
			btn_toComment.setVisibility(View.VISIBLE);
			// This has to run after setOnClickListener, because setting a listener makes the view
			// clickable again.
			btn_toComment.setClickable(false);
			break;

		case 4:
			orderState.setText("去点评");
			btn_toComment.setVisibility(View.GONE);
			break;

		case 5:
			orderState.setText("已点评");
			btn_toComment.setVisibility(View.GONE);
			break;

		// Any other flag leaves the label and the button as the layout defines them.
		default:
			break;
		}
		
		// This check runs after the switch, so a cancelled order shows "已取消" (cancelled) in red
		// whatever its end flag. The button visibility chosen by the switch is kept.
		if (order.getOrderCancelFlag() == 1) 
		{
			orderState.setText("已取消");
			orderState.setTextColor(Color.parseColor("#FF0000"));
		}

		LinearLayout orderDetail = (LinearLayout) v.findViewById(R.id.orderDetail);
		
		orderDetail.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				// Most extra keys mirror the getter names. The exceptions are "orderPayType",
				// which comes from getPayType(), and "orderCouponCostVal", which comes from
				// getOrderCouponCost(). The cast to Activity throws ClassCastException if mContext
				// is not an Activity.
				intent = new Intent(mContext, MyOrderDetailActivity.class);
				intent.putExtra("orderId", order.getOrderId());
				intent.putExtra("orderNum", order.getOrderNum());
				intent.putExtra("orderTime", order.getOrderTime());
				intent.putExtra("orderTime2", order.getOrderTime2());
				intent.putExtra("orderBarberName", order.getOrderBarberName());
				intent.putExtra("orderShopName", order.getOrderShopName());
				intent.putExtra("orderShopAddress", order.getOrderShopAddress());
				intent.putExtra("orderPayType", order.getPayType());
				intent.putExtra("orderTimeStamp", order.getOrderTimeStamp());
				intent.putExtra("orderNeedMoney", order.getOrderNeedMoney());
				intent.putExtra("orderPayedMoney", order.getOrderPayedMoney());
				intent.putExtra("orderCouponCostVal", order.getOrderCouponCost());
				intent.putExtra("orderCommentState", order.getOrderCommentState());
				intent.putExtra("orderBarberWorksId", order.getOrderBarberWorksId());
				intent.putExtra("orderPayState", order.getOrderPayState());
				intent.putExtra("orderCancelFlag", order.getOrderCancelFlag());
				intent.putExtra("orderEndFlag", order.getOrderEndFlag());
				intent.putExtra("orderBarberId", order.getOrderBarberId());
				
				((Activity)mContext).startActivityForResult(intent,0);
			}
		});
		
		return v;
	}

}
