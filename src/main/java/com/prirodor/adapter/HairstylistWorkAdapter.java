/*
 * Lays out a BarberWorks list two per row: row n shows work 2n on the left and, when it exists,
 * work 2n+1 on the right, each with its picture and name. Tapping either picture opens
 * ProductionListActivity with that work's bwId. getView relies on the size field that getCount
 * stores, so getCount must have run before rows are bound.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.BarberWorks;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/* 美容师作品的适配器 */
public class HairstylistWorkAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Number of works, not rows; set by getCount and read by getView to decide whether a right
	 * cell exists.
	 */
	private int size = 0;
	private List<BarberWorks> WorksList;
	private Context mContext;
	private Intent intent;

	public HairstylistWorkAdapter(Context mContext, List<BarberWorks> WorksList) {
		this.WorksList = WorksList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {

		if (null != WorksList) {
			size = WorksList.size();
		}

		// Rounds up so an odd count gets a final half row: 5 works give 5/2 + 5%2 = 2 + 1 = 3
		// rows.
		return size / 2 + size % 2;
	}

	public Object getItem(int position) {
		return WorksList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 一行显示两个作品
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.work_item, parent, false);

			convertView.setTag(holder);
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.leftLayout);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.rightLayout);
			holder.work_liefimg = (ImageView) convertView
					.findViewById(R.id.work_liefimg);
			holder.work_rightfimg = (ImageView) convertView
					.findViewById(R.id.work_rightfimg);
			holder.left_bwName = (TextView) convertView
					.findViewById(R.id.left_bwName);
			holder.right_bwName = (TextView) convertView
					.findViewById(R.id.right_bwName);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Left cell of row position; for example, row 2 shows work 4.
		final int index = 2 * position;
		ImageLoader.getInstance().displayImage(
				WorksList.get(index).getBwPicWtUrl(), holder.work_liefimg);
		holder.left_bwName.setText(WorksList.get(index).getBwName());
		holder.work_liefimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int bwId = WorksList.get(index).getBwId();
				intent = new Intent(mContext, ProductionListActivity.class);
				intent.putExtra("bwId", bwId);
				mContext.startActivity(intent);
			}
		});

		// The right cell exists only when (position + 1) * 2 <= size; with 5 works, row 2 gives 6
		// > 5, so it is hidden. INVISIBLE rather than GONE keeps its space, so the left cell does
		// not widen.
		if ((position + 1) * 2 > size) {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		} else {
			// Visibility is reset here because a recycled row may have been hidden as a last odd
			// row.
			holder.rightLayout.setVisibility(View.VISIBLE);
			final int rightIndex = 2 * position + 1;
			ImageLoader.getInstance().displayImage(
					WorksList.get(rightIndex).getBwPicWtUrl(),
					holder.work_rightfimg);
			holder.right_bwName.setText(WorksList.get(rightIndex).getBwName());
			holder.work_rightfimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int bwId = WorksList.get(rightIndex).getBwId();
					intent = new Intent(mContext,
							ProductionListActivity.class);
					intent.putExtra("bwId", bwId);
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		ImageView work_liefimg;
		ImageView work_rightfimg;
		TextView left_bwName;
		TextView right_bwName;
		RelativeLayout leftLayout;
		RelativeLayout rightLayout;
	}
}
