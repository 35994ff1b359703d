/*
 * Shows the user's coupons and cards as a list of images, with a radio group that switches between
 * the unused and used sets. The first start and each switch send a background request with the
 * chosen state. The reply holds a cardList and a couponList, which are merged into one list of
 * image URLs with cards first. The merged list always goes into lvUse through the inner
 * VolumeAdapter, whichever tab is chosen, and each row loads its image with the universal image
 * loader.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prirodor.bean.Coupon;
import com.prirodor.bean.CouponAndCard;
import com.prirodor.bean.CouponCard;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCouponShowActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	// use：未使用 overdue：已使用
	private RadioGroup group;
	private RadioButton rabtnUse;
	private RadioButton rabtnOverdue;
	private LinearLayout linl;
	private ListView lvUse;
	private ListView lvOverdue;
	/**
	 * Use-state codes are sent to the server, and 0 is also the set loaded on start.
	 */
	private static final int UNUSED = 0;
	private static final int USED = 1;
	private VolumeAdapter unUsedAdapter;
	private List<Coupon> unUsedCouponList;
	
	private VolumeAdapter usedAdapter;
	private List<Coupon> usedCouponList;
	/**
	 * One list is reused across loads: each good reply clears and refills it before a new adapter
	 * wraps it.
	 */
	private List<CouponAndCard> couponAndsList=new ArrayList<CouponAndCard>();
	
	private Integer userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉自带标题
		setContentView(R.layout.activity_mycouponshow);
		lvUse = (ListView) findViewById(R.id.volume_list_use);
		lvOverdue = (ListView) findViewById(R.id.volume_list_overdue);
		linl = (LinearLayout) findViewById(R.id.volume_linl_use);
		group = (RadioGroup) findViewById(R.id.volume_radgup);
		group.setOnCheckedChangeListener(this);
		rabtnUse = (RadioButton) findViewById(R.id.volume_radbtn_use);
		rabtnOverdue = (RadioButton) findViewById(R.id.volume_radbtn_overdue);
		userId = MySharePreference.getInstance().getUserId();
		getAllCouponListByUserId(userId,UNUSED);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		case R.id.volume_radbtn_use:
			// 可使用
			getAllCouponListByUserId(userId,UNUSED);
			break;
		case R.id.volume_radbtn_overdue:
			// 已使用
			getAllCouponListByUserId(userId,USED);
			break;
		default:
			break;
		}
	}

	public void back(View view) {
		finish();
	}

	private void getAllCouponListByUserId(final int userId,final int useState) {//获取用户下的优惠券信息
		new PostGetTask<JSONObject>(this) {
			@Override
			protected JSONObject doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getAllCouponListByUserId(userId,useState,MyCouponShowActivity.this);
			}
			@Override
			protected void doPostJob(Exception e, JSONObject jsonObject) {
				// A reply for the tab no longer chosen (after a quick switch) is dropped.
				if (useState != (rabtnOverdue.isChecked() ? USED : UNUSED)) {
					return;
				}
				if (e == null && jsonObject != null) {
					couponAndsList.clear();
					try {
						// getJSONArray throws if a key is missing, which jumps to the catch below
						// without setting a new adapter. Any cards already added stay in the list.
						JSONArray jsonArrayCardList= jsonObject.getJSONArray("cardList");
						for(int i = 0;i < jsonArrayCardList.length();i++){
							// Only the image URL of each card is kept.
							CouponCard card = new CouponCard((JSONObject) jsonArrayCardList.get(i));
							CouponAndCard couponAndCard=  new CouponAndCard();
							couponAndCard.setImgUrl(card.getCardImg());
							couponAndsList.add(couponAndCard);
						}
						JSONArray jsonArrayCouponList= jsonObject.getJSONArray("couponList");
						for(int i = 0;i< jsonArrayCouponList.length();i++){
							Coupon coupon= new Coupon((JSONObject) jsonArrayCouponList.get(i));
							CouponAndCard couponAndCard=  new CouponAndCard();
							couponAndCard.setImgUrl(coupon.getCheckImg());
							couponAndsList.add(couponAndCard);
						}	
						//有数据
						usedAdapter = new VolumeAdapter(MyCouponShowActivity.this, couponAndsList);
						lvUse.setAdapter(usedAdapter);
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}else{
					// This fires on a request error or a null response.
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	

	// 自定义Adapter
	private class VolumeAdapter extends BaseAdapter {
		private Context mContext;
		private List<CouponAndCard> couponList;
		private LayoutInflater inflater = null;
		private int size = 0;

		public VolumeAdapter(Context mContext, List<CouponAndCard> couponList) {
			this.mContext = mContext;
			this.couponList=couponList;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// size is updated only when the list is non-null; otherwise the last count, starting
			// at 0, is returned.
			if(couponList!= null){
				size=couponList.size();
			};
			return size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A new row is inflated on every call, and convertView is not reused.
			view = LayoutInflater.from(MyCouponShowActivity.this)
					.inflate(R.layout.item_volume_use, null);
			CheckBox box = (CheckBox) view.findViewById(R.id.item_volume_chbox);
			ImageView my_item_volume_chbox = (ImageView)view.findViewById(R.id.my_item_volume_chbox);
			// The image loader fetches the URL and shows the image in the row's ImageView.
			ImageLoader.getInstance().displayImage(couponList.get(position).getImgUrl(), my_item_volume_chbox);

			return view;
		}
	}

}
