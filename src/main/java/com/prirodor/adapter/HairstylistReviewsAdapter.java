/*
 * Renders each BarberWorksComment as a reviews_item row: the overall rating becomes a good,
 * neutral or bad label, and the service, professional, content, time and user name fields are
 * copied into text views. Every call inflates a new row.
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

/* 美容师评论的适配器 */
public class HairstylistReviewsAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BarberWorksComment> barberCommentList;
	private Context mContext;

	public HairstylistReviewsAdapter(Context mContext, List<BarberWorksComment> barberCommentList) {
		this.mContext = mContext;
		this.barberCommentList = barberCommentList;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Reads the list directly, so the list passed in must not be null.
	 */
	public int getCount() {
		return barberCommentList.size();
	}

	/**
	 * Returns the comment itself, which getView uses to fill the row.
	 */
	public BarberWorksComment getItem(int position) {
		return barberCommentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BarberWorksComment barberComment = getItem(position);	//获取指定位置的行
		// Inflating with the parent but without attaching lets the row take its layout params from
		// the list.
		View view = inflater.inflate(R.layout.reviews_item, parent, false);
		TextView commentTotal = (TextView) view.findViewById(R.id.commentTotal);
		// Rating 0 shows 好评 (good), 1 shows 中评 (neutral), and every other value, negatives
		// included, shows 差评 (bad).
		if (barberComment.getCommentTotal() == 0) {
			commentTotal.setText("好评");
		} else if (1 == barberComment.getCommentTotal()) {
			commentTotal.setText("中评");
		} else {
			commentTotal.setText("差评");
		}
		TextView commentService = (TextView) view.findViewById(R.id.commentService);
		commentService.setText(barberComment.getCommentService());
		TextView commentProfessional = (TextView) view.findViewById(R.id.commentProfessional);
		commentProfessional.setText(barberComment
				.getCommentProfessional());
		TextView commentContent = (TextView) view.findViewById(R.id.commentContent);
		commentContent.setText(barberComment.getCommentContent());
		TextView commentCreateTime = (TextView) view.findViewById(R.id.commentCreateTime);
		commentCreateTime.setText(barberComment.getCommentCreateTime());
		TextView commentUserName = (TextView) view.findViewById(R.id.commentUserName);
		commentUserName.setText(barberComment.getCommentUserName());

		return view;
	}

	class ViewHolder {
		TextView commentTotal; // 综合印象
		TextView commentService; // 服务态度
		TextView commentProfessional; // 专业技能
		TextView commentContent; // 评论内容
		TextView commentCreateTime; // 评论时间
		TextView commentUserName; // 用户昵称
	}
}
