/*
 * Shows one row per UserBalance from item_myaccount_listview, filling the timestamp, detail and
 * amount fields, with the amount followed by the yuan sign.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.bean.UserBalance;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter
{
	private Context mContext;
	private List<UserBalance> balanceList;
	
	public MyAccountAdapter(Context mContext, List<UserBalance> balanceList)
	{
		super();
		this.mContext = mContext;
		this.balanceList = balanceList;
	}

	@Override
	public int getCount()
	{
		return balanceList.size();
	}

	@Override
	public UserBalance getItem(int position)
	{
		return balanceList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The list position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		UserBalance balance = getItem(position);
		// A new view is inflated on every call and convertView is not reused.
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_myaccount_listview, null);
		
		TextView timeStamp = (TextView) v.findViewById(R.id.timeStamp);
		TextView detail = (TextView) v.findViewById(R.id.detail);
		TextView count = (TextView) v.findViewById(R.id.count);
		
		timeStamp.setText(balance.getTimeStamp());
		detail.setText(balance.getDetail());
		// String concatenation turns a count of 25 into "25元", and a null count into "null元".
		count.setText(balance.getCount()+"元");
		
		return v;
	}

}
