/*
 * Lays out credit mall goods two to a list row. getView inflates a fresh row, binds the good at 2n
 * on the left, and binds the good at 2n+1 on the right or hides the right cells. bind fills one
 * cell and makes its image open ShopMallDetailActivity with that good's fields as extras.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.activity.ShopMallDetailActivity;
import com.prirodor.bean.Credit;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分商城list绑定
 * Each row shows two goods side by side: row n holds goods 2n and 2n+1.
 */
public class ShopMallAdapter extends BaseAdapter {
	private Context mContext;
	private List<Credit> creditList;
	private LayoutInflater inflater = null;

	public ShopMallAdapter(Context mContext, List<Credit> creditList) {
		this.mContext = mContext;
		this.creditList = creditList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		int size = creditList.size();
		// Rows are half the count, rounded up: 5 goods give 2 + 1 = 3 rows and 4 give 2.
		return size / 2 + (size % 2);
	}

	@Override
	public Object getItem(int position) {
		return creditList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so views hidden for an earlier odd row are never
		// reused.
		convertView = inflater.inflate(R.layout.shopmall_item, null);
		// 左边的商品
		bind(creditList.get(position * 2), (ImageView) convertView.findViewById(R.id.leftImg),
				(TextView) convertView.findViewById(R.id.creditCost1),
				(TextView) convertView.findViewById(R.id.creditGoodsName1));
		// 右边的商品，个数为奇数时最后一行只有左边
		ImageView rightImg = (ImageView) convertView.findViewById(R.id.rightImg);
		TextView creditCost2 = (TextView) convertView.findViewById(R.id.creditCost2);
		TextView creditGoodsName2 = (TextView) convertView.findViewById(R.id.creditGoodsName2);
		// With 5 goods, row 2 binds index 4 on the left; index 5 is not below 5, so the right side
		// is hidden.
		if (position * 2 + 1 < creditList.size()) {
			bind(creditList.get(position * 2 + 1), rightImg, creditCost2, creditGoodsName2);
		} else {
			// INVISIBLE still takes up space, so the left item keeps its half width.
			rightImg.setVisibility(View.INVISIBLE);
			creditCost2.setVisibility(View.INVISIBLE);
			creditGoodsName2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private void bind(final Credit credit, ImageView img, TextView cost, TextView name) {
		ImageLoader.getInstance().displayImage(credit.getCreditPicUrl(), img);
		cost.setText(credit.getCreditCost() + "积分");
		name.setText(credit.getCreditGoodsName());
		// 点击图片进入商品详情
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShopMallDetailActivity.class);
				intent.putExtra("creditId", credit.getCreditId());
				intent.putExtra("creditPicUrl", credit.getCreditPicUrl());
				intent.putExtra("creditGoodsName", credit.getCreditGoodsName());
				intent.putExtra("creditNum", credit.getCreditNum());
				intent.putExtra("creditStatus", credit.getCreditStatus());
				// The cost is passed as a String, unlike the other extras.
				intent.putExtra("creditCost", String.valueOf(credit.getCreditCost()));
				intent.putExtra("creditGoodsDescription", credit.getCreditGoodsDescription());
				mContext.startActivity(intent);
			}
		});
	}
}
