/*
 * Binds a list of Barber records to rows showing photo, name, distance from the stored current
 * location, popularity, order count, average price and three skill icons. getView reuses recycled
 * rows through ViewHolder, loads the main photo through Universal Image Loader, and opens
 * HairstylistActivity with the barber's id when the photo is tapped. The current coordinates are
 * read once in the constructor and reused for every row, so a location saved later is not seen
 * until a new adapter is built.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.activity.HairstylistActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.Barber;
import com.prirodor.utils.MyNowLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

// 美容师主页适配器
public class HairAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<Barber> barberList;
	private int size = 0;
	private Context mContext;
	private Intent intent;
	private Double myLatitude;
	private Double myLongitude;
	private ImageView image;

	/**
	 * The current location is read once from the "location" preferences; a missing or unparsable
	 * coordinate throws and stays null, so no distance is shown.
	 */
	public HairAdapter(Context mContext, List<Barber> barberList) {

		this.mContext = mContext;
		this.barberList = barberList;
		image = new ImageView(mContext);
		inflater = LayoutInflater.from(mContext);
		/* 获取当前地区经纬度 */
		SharedPreferences share = mContext.getSharedPreferences("location", Context.MODE_PRIVATE);
		try {
			myLatitude = Double.valueOf(share.getString("latitude", ""));
		} catch (Exception e) {
			myLatitude = null;
		}
		try {
			myLongitude = Double.valueOf(share.getString("longitude", ""));
		} catch (Exception e) {
			myLongitude = null;
		}

	}

	/**
	 * Caches the list size in size; a null list yields the last cached value, initially 0.
	 */
	public int getCount() {
		if (null != barberList) {
			size = barberList.size();
		}
		return size;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Only a freshly inflated row looks up its child views; a recycled row gets the same
		// holder back from the view tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.hair_item, parent, false);
			holder.barberName = (TextView) convertView
					.findViewById(R.id.barberName);
			holder.barberDistance = (TextView) convertView
					.findViewById(R.id.barberDistance);
			holder.barberPopular = (TextView) convertView
					.findViewById(R.id.barberPopular);
			holder.barberOrderNum = (TextView) convertView
					.findViewById(R.id.barberOrderNum);
			holder.barberAvgPrice = (TextView) convertView
					.findViewById(R.id.barberAvgPrice);
			holder.barberMainPic = (ImageView) convertView
					.findViewById(R.id.barberMainPic);
			holder.btn_hairdress = (ImageView) convertView
					.findViewById(R.id.btn_hairdress);
			holder.btn_makeup = (ImageView) convertView
					.findViewById(R.id.btn_makeup);
			holder.btn_model = (ImageView) convertView
					.findViewById(R.id.btn_model);
			holder.dye_tag = (ImageView) convertView.findViewById((R.id.dye_tag));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 利用UIL 开源框架 加载图片（ ImageLoader ）
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_list_picture2).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// The options show the stub drawable until the photo arrives, cache it in memory and on
		// disk, decode to RGB_565 to halve per-pixel memory against ARGB_8888, and scale exactly
		// to the view; they are rebuilt on each call.
		ImageLoader.getInstance().displayImage(
				barberList.get(position).getBarberMainPic(),
				holder.barberMainPic, defaultOptions);
		//如果是染发折扣的图标
		if (barberList.get(position).getBarberEventsId() == 2 ) {
			// Both branches set visibility because a recycled row may still show the tag state of
			// another barber.
			holder.dye_tag.setVisibility(View.VISIBLE);
		}else 
			holder.dye_tag.setVisibility(View.GONE);
		// 给图片设置监听
		holder.barberMainPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The id is read when tapped using the position captured for this bind; replacing
				// the listener on every bind keeps a recycled row pointing at the barber it now
				// shows.
				int barberId = barberList.get(position).getBarberId();
				intent = new Intent(mContext, HairstylistActivity.class);
				intent.putExtra("barberId", barberId);
				mContext.startActivity(intent);
			}
		});

		holder.barberName.setText(barberList.get(position).getBarberName());

		// 计算当前美容师距离
		try {
			// The current longitude and latitude are passed first, then the barber's; any
			// exception thrown while computing the distance is caught below and leaves the field
			// empty.
			String distance = MyNowLocation.getDistance(myLongitude,
					myLatitude, barberList.get(position).getBarberLongitude(),
					barberList.get(position).getBarberLatitude());

			// A null or empty result is written as an empty string so no distance is left over
			// from a recycled row.
			if (null != distance && !"".equals(distance)) {
				holder.barberDistance.setText(distance);
			} else {
				holder.barberDistance.setText("");
			}
		} catch (Exception e) {
			holder.barberDistance.setText("");
		}

		holder.barberPopular.setText(barberList.get(position)
				.getBarberPopular().toString());
		holder.barberOrderNum.setText(barberList.get(position)
				.getBarberOrderNum().toString());
		holder.barberAvgPrice.setText(barberList.get(position)
				.getBarberAveprice().toString());

		// 设置技能 0不精通 其他精通
		if (barberList.get(position).getBarberJn1() == 0) {
			// Each skill flag chooses between the normal drawable and its "2" variant; setting the
			// image in both branches overwrites whatever a recycled row showed.
			holder.btn_hairdress.setImageResource(R.drawable.btn_hairdress2);
		} else {
			holder.btn_hairdress.setImageResource(R.drawable.btn_hairdress);
		}

		if (barberList.get(position).getBarberJn2() == 0) {
			holder.btn_makeup.setImageResource(R.drawable.btn_makeup2);
		} else {
			holder.btn_makeup.setImageResource(R.drawable.btn_makeup);
		}

		if (barberList.get(position).getBarberJn3() == 0) {
			holder.btn_model.setImageResource(R.drawable.btn_model2);
		} else {
			holder.btn_model.setImageResource(R.drawable.btn_model);
		}

		return convertView;
	}

	/**
	 * Holds the child views of one hair_item row; stored as the row's tag so findViewById runs
	 * once per inflated row.
	 */
	class ViewHolder {
		TextView barberName; // 美容师姓名
		TextView barberPopular; // 美容师人气
		TextView barberDistance; // 当前美容师距离
		TextView barberOrderNum; // 美容师接单量
		TextView barberAvgPrice; // 美容师均价
		ImageView barberMainPic; // 美容师主页照片
		ImageView btn_hairdress; // 剪发技能
		ImageView btn_makeup; // 烫染技能
		ImageView btn_model; // 模型技能
		ImageView dye_tag;//染发折扣
	}
}
