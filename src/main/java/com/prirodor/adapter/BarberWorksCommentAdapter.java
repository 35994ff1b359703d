/*
 * Binds barber work comments to list rows built from the reviews_item layout. getView reuses
 * recycled rows through a ViewHolder stored as the view's tag, so the six findViewById lookups run
 * only when a row is first inflated. Each call then refills every text field from the comment at
 * that position, so no stale text from a recycled row survives.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirodor.activity.R;
import com.prirodor.bean.BarberWorksComment;

import java.util.List;

public class BarberWorksCommentAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	private Context mContext;
	/**
	 * The list is kept by reference, so the caller's later changes show after the adapter is
	 * refreshed. A null list makes getCount throw.
	 */
	private List<BarberWorksComment> barberWorksCommentList;
	
	public BarberWorksCommentAdapter(Context mContext, List<BarberWorksComment> barberWorksCommentList) {
		this.mContext = mContext;
		this.barberWorksCommentList = barberWorksCommentList;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return barberWorksCommentList.size();
	}
	
	@Override
	public BarberWorksComment getItem(int position) {
		return barberWorksCommentList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BarberWorksComment barberWorksComment = getItem(position);
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// views are cached once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.reviews_item, parent, false);
			// The tag holds the same holder object that is filled in below, so setting it before
			// the lookups is harmless.
			convertView.setTag(holder);
			holder.commentTotal = (TextView) convertView.findViewById(R.id.commentTotal);
			holder.commentService = (TextView) convertView.findViewById(R.id.commentService);
			holder.commentProfessional = (TextView) convertView.findViewById(R.id.commentProfessional);
			holder.commentContent = (TextView) convertView.findViewById(R.id.commentContent);
			holder.commentCreateTime = (TextView) convertView.findViewById(R.id.commentCreateTime);
			holder.commentUserName = (TextView) convertView.findViewById(R.id.commentUserName);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The rating maps to three labels: 0 gets the first, 1 the second, and any other value,
		// negatives included, the third.
		if (barberWorksComment.getCommentTotal() == 0) {
			holder.commentTotal.setText("好评");
		}else {
			if (1 == barberWorksComment.getCommentTotal()) {
				holder.commentTotal.setText("中评");
			}else {
				holder.commentTotal.setText("差评");
			}
		}
		holder.commentService.setText(barberWorksComment.getCommentService());
		holder.commentProfessional.setText(barberWorksComment.getCommentProfessional());
		holder.commentContent.setText(barberWorksComment.getCommentContent());
		holder.commentCreateTime.setText(barberWorksComment.getCommentCreateTime());
		holder.commentUserName.setText(barberWorksComment.getCommentUserName());
		
		return convertView;
	}
	
	/**
	 * Caches one row's text views so that recycled rows skip the lookups.
	 */
	class ViewHolder {
		TextView commentTotal;
		TextView commentService;
		TextView commentProfessional;
		TextView commentContent;
		TextView commentCreateTime;
		TextView commentUserName;
	}
}
