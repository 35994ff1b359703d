/*
 * Binds a flat list of works to a two-column grid, where row p shows works 2p and 2p+1 side by
 * side and the right cell is hidden when the count is odd. Tapping a picture opens the product
 * list for that work's id. Tapping a praise icon first toggles the liked state on screen: the
 * icon, the count text and the bean's flag. It then opens the praise screen with the work id and
 * the stored user id, or the login screen when no user id is stored. getView relies on the size
 * field that getCount last cached.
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

import com.prirodor.activity.BarberWorksPraiseActivity;
import com.prirodor.activity.LoginActivity;
import com.prirodor.activity.ProductionListActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.BarberWorks;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页list绑定
 *
 */
public class NewHomeListAdapter extends BaseAdapter {
	private List<BarberWorks> worksList;
	private Context mContext;
	private Intent intent;
	/**
	 * Element count cached by getCount; getView's odd-count check reads this value rather than the
	 * list, so it is current only after getCount has run.
	 */
	private int size = 0;
	private LayoutInflater inflater = null;

	public NewHomeListAdapter(List<BarberWorks> worksList, Context mContext) {
		this.worksList = worksList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		if (worksList != null) {
			size = worksList.size();
		}
		// Rounds up to whole rows of two: 5 works give 5/2 + 5%2 = 2 + 1 = 3 rows; a null list
		// keeps the previously cached size, 0 at start.
		return size / 2 + (size % 2);
	}

	@Override
	public Object getItem(int position) {
		return worksList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		ImageView img1;

	}

	/**
	 * Shared by every row rather than held per row; each praise click re-reads its own count
	 * TextView into these before changing it, so a value left by another row is not used.
	 */
	Integer leftPraiseCountVal;
    Integer rightPraiseCountVal;
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		// A fresh view is inflated on every call and convertView is ignored, so the praise icon
		// keeps the layout's default unless the work is already liked.
		convertView = inflater.inflate(R.layout.home_list_item, null);
		// 第一张图片
		ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
		TextView bw1Name = (TextView) convertView.findViewById(R.id.bw1Name);
		final ImageView praise=(ImageView)convertView.findViewById(R.id.praise);
		final TextView leftPraiseCount=(TextView)convertView.findViewById(R.id.num);
		// 第二张图片
		ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
		TextView bw2Name = (TextView) convertView.findViewById(R.id.bw2Name);
		final ImageView praiseTwo=(ImageView)convertView.findViewById(R.id.praise_two);
		final TextView rightPraiseCount=(TextView)convertView.findViewById(R.id.num_two);
		
		RelativeLayout right_layout_bg=(RelativeLayout)convertView.findViewById(R.id.right_layout_bg);
		//第一个
			final int leftIndex=position*2;
			// Row p starts at element 2p, so row 2 shows elements 4 and 5.
			ImageLoader.getInstance().displayImage(worksList.get(leftIndex).getBwPicWtUrl(), img1);
			bw1Name.setText(worksList.get(leftIndex).getBwName());
			if(worksList.get(leftIndex).isBwPraiseState()){
				praise.setBackgroundResource(R.drawable.praise);
			}
			leftPraiseCount.setText(worksList.get(leftIndex).getBwPraise().toString());
			leftPraiseCountVal=Integer.valueOf(leftPraiseCount.getText().toString());
			//第一个图片点击事件
			img1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int bwId=worksList.get(leftIndex).getBwId();
					intent = new Intent(mContext,
							ProductionListActivity.class);
					intent.putExtra("bwId", bwId);
					mContext.startActivity(intent);
				}
			});
			praise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Integer	bwId=worksList.get(leftIndex).getBwId();
					Integer userId=MySharePreference.getInstance().getUserId();
					// A null or zero user id counts as logged out and leads to the login screen
					// without any toggle.
					if(userId!=null&&userId!=0){
					  // The count changes on screen before the praise screen opens. Liking adds
					  // one and shows the praise icon, unliking subtracts one and shows the xin
					  // icon, and the bean's flag is flipped so a rebuilt row shows the new state.
					  if(!worksList.get(leftIndex).isBwPraiseState()){
						  leftPraiseCountVal=Integer.valueOf(leftPraiseCount.getText().toString());
							  leftPraiseCountVal=leftPraiseCountVal+1;
							  leftPraiseCount.setText(leftPraiseCountVal.toString());
							  praise.setBackgroundResource(R.drawable.praise);
							  worksList.get(leftIndex).setBwPraiseState(true);
						
					  }else{
						  leftPraiseCountVal=Integer.valueOf(leftPraiseCount.getText().toString());
						  leftPraiseCountVal=leftPraiseCountVal-1;
						  leftPraiseCount.setText(leftPraiseCountVal.toString());
						  praise.setBackgroundResource(R.drawable.xin);
						  worksList.get(leftIndex).setBwPraiseState(false);
					  }
					  // Opened after both like and unlike, carrying the work id and the user id.
					  intent = new Intent(mContext,
								BarberWorksPraiseActivity.class);
							intent.putExtra("bwId", bwId);
							intent.putExtra("userId", userId);
							mContext.startActivity(intent);
					}else{
						intent = new Intent(mContext,
								LoginActivity.class);
						intent.putExtra("loginType", MyConstant.LOGIN_TYPE_MAIN);
						mContext.startActivity(intent);
					}
				}
			});
			// 下面展示第二个图片，要判断是否是奇数个
			if ((position + 1) * 2 > size) {
				// Last row of an odd-length list: (position + 1) * 2 exceeds size, e.g. with 5
				// works row 2 gives 6 > 5, so the whole right cell is removed with GONE.
				img2.setVisibility(View.GONE);
				bw2Name.setVisibility(View.GONE);
				praiseTwo.setVisibility(View.GONE);
				right_layout_bg.setVisibility(View.GONE);
			} else {
				// The right cell mirrors the left one, using element 2p+1 and its own count and
				// icon views.
				final int rightIndex=position * 2 + 1;
				ImageLoader.getInstance().displayImage(worksList.get(rightIndex).getBwPicWtUrl(), img2);
				bw2Name.setText(worksList.get(rightIndex).getBwName());
				if(worksList.get(rightIndex).isBwPraiseState()){
					praiseTwo.setBackgroundResource(R.drawable.praise);
				}
				rightPraiseCount.setText(worksList.get(rightIndex).getBwPraise().toString());
					rightPraiseCountVal=Integer.valueOf(rightPraiseCount.getText().toString());
				
				// 第二张图片
				img2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						int bwId=worksList.get(rightIndex).getBwId();
						intent = new Intent(mContext,
								ProductionListActivity.class);
						intent.putExtra("bwId", bwId);
						mContext.startActivity(intent);
					}
				});
				praiseTwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Integer	bwId=worksList.get(rightIndex).getBwId();
						Integer userId=MySharePreference.getInstance().getUserId();
						
						if(userId!=null&&userId!=0){
						  if(!worksList.get(rightIndex).isBwPraiseState()){
							  rightPraiseCountVal=Integer.valueOf(rightPraiseCount.getText().toString());
							  rightPraiseCountVal=rightPraiseCountVal+1;
							  rightPraiseCount.setText(rightPraiseCountVal.toString());
							  praiseTwo.setBackgroundResource(R.drawable.praise);
							  worksList.get(rightIndex).setBwPraiseState(true);
						  }else{
							  rightPraiseCountVal=Integer.valueOf(rightPraiseCount.getText().toString());
							  rightPraiseCountVal=rightPraiseCountVal-1;
							  rightPraiseCount.setText(rightPraiseCountVal.toString());
							  praiseTwo.setBackgroundResource(R.drawable.xin);
							  worksList.get(rightIndex).setBwPraiseState(false);
						  }
						  intent = new Intent(mContext,
									BarberWorksPraiseActivity.class);
								intent.putExtra("bwId", bwId);
								intent.putExtra("userId", userId);
								mContext.startActivity(intent);
						}else{
							intent = new Intent(mContext,
									LoginActivity.class);
							intent.putExtra("loginType", MyConstant.LOGIN_TYPE_MAIN);
							mContext.startActivity(intent);
						}
					}
				});
			}
		
		return convertView;
	}
}
