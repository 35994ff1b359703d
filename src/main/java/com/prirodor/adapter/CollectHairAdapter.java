/*
 * Shows barbers as list rows that the user can long-press to mark or unmark. Marked barber ids are
 * kept in the "location" SharedPreferences under "hairIds" as a comma-separated string. The
 * constructor resets that string and reads the saved coordinates. getView builds each row and
 * derives its marked state from the id string. It also wires a long-press toggle that edits and
 * commits the string, and a tap on the photo that opens HairstylistActivity with the barber id.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirodor.activity.HairstylistActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.Barber;
import com.prirodor.utils.MyNowLocation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectHairAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context mContext;
	private List<Barber> barberList;
	/**
	 * Stays 0 while the list is null, so getCount then returns 0.
	 */
	private int size=0;
	private ImageView image;
	/**
	 * Per-position flag where true means not marked and the overlay is hidden. Positions must stay
	 * below 10000 or indexing throws.
	 */
	boolean[] isshow;
	SharedPreferences share;
	private String hairIds;
	SharedPreferences.Editor editor;
	private Double myLongitude;
	private Double myLatitude;
	private Intent intent;

	public CollectHairAdapter(Context mContext,
			List<Barber> barberList) {
		this.mContext = mContext;
		this.barberList = barberList;
		image = new ImageView(mContext);
		inflater =LayoutInflater.from(mContext);
		isshow = new boolean[10000];
		share=mContext.getSharedPreferences("location",
				Context.MODE_PRIVATE);
		editor=share.edit();
		// The string starts with "0" so a comma always exists to cut at. For example, "0,12,30"
		// becomes "0,30" when 12 is deselected. It is stored at once, so ids left from an earlier
		// list are not deleted with no row showing them selected.
		hairIds = "0";
		editor.putString("hairIds", hairIds);
		editor.commit();
		// A missing coordinate reads as "", which Double.valueOf rejects, so unset or bad values
		// stay null and the distance label is cleared.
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


	@Override
	public int getCount() {
		if(barberList!=null)
		{
			size=barberList.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; its flag and overlay follow the saved ids.
		View hairView = inflater.inflate(R.layout.hair_item, parent, false);
		
		// A comma is added on both sides so that ids match whole. For example, with hairIds
		// "0,12", barber 12 tests "0,12," for ",12," and is found, so the flag is false and the
		// overlay shows. Barber 1 tests for ",1," and is not found.
		isshow[position] = !(hairIds + ",").contains("," + barberList.get(position).getBarberId() + ",");
		RelativeLayout layout_select = (RelativeLayout) hairView.findViewById(R.id.layout_select);
		layout_select.setVisibility(isshow[position] ? View.INVISIBLE : View.VISIBLE);
		LinearLayout layout_item = (LinearLayout) hairView.findViewById(R.id.layout_item);
		
		TextView barberName = (TextView) hairView.findViewById(R.id.barberName);
		TextView barberDistance = (TextView) hairView.findViewById(R.id.barberDistance);
		TextView barberPopular = (TextView) hairView.findViewById(R.id.barberPopular);
		TextView barberOrderNum = (TextView) hairView.findViewById(R.id.barberOrderNum);
		TextView barberAvgPrice = (TextView) hairView.findViewById(R.id.barberAvgPrice);

		ImageView barberMainPic = (ImageView) hairView.findViewById(R.id.barberMainPic);
		ImageView btn_hairdress = (ImageView) hairView.findViewById(R.id.btn_hairdress);
		ImageView btn_makeup = (ImageView) hairView.findViewById(R.id.btn_makeup);
		ImageView btn_model = (ImageView) hairView.findViewById(R.id.btn_model);
		
		ImageLoader.getInstance().displayImage(barberList.get(position).getBarberMainPic(), barberMainPic);
		
		layout_item.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						
						// The flag is read and flipped on each press, so each long press toggles
						// the mark, with the overlay and the saved string updated together.
						boolean flag = isshow[position];
						if (flag) {
							layout_select.setVisibility(View.VISIBLE);
							isshow[position] = false;
							// Appends the id, for example "0" becomes "0,12". Nothing stops a
							// duplicate if the flag and string disagree.
							hairIds += ","+barberList.get(position).getBarberId();
						} else {
							layout_select.setVisibility(View.INVISIBLE);
							isshow[position] = true;
							// The trailing comma lets the last id match too; the cut then drops
							// the comma that is left. For example, removing 30 from "0,12,30"
							// gives "0,12," and then "0,12".
							hairIds = (hairIds + ",").replace(","+barberList.get(position).getBarberId()+",", ",");
							hairIds = hairIds.substring(0,hairIds.lastIndexOf(","));
						}
						editor.putString("hairIds", hairIds);
						editor.commit();
						// Returning false reports the long press as not consumed, unlike the works
						// adapter.
						return false;
					}
		});

		barberMainPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int barberId = barberList.get(position).getBarberId();
				intent = new Intent(mContext, HairstylistActivity.class);
				intent.putExtra("barberId", barberId);
				mContext.startActivity(intent);
			}
		});
		
		barberName.setText(barberList.get(position).getBarberName());
		try {
			// If the saved coordinates are null or the call throws, the label is cleared. A null
			// or empty distance leaves the layout's default text.
			String distance = MyNowLocation.getDistance(myLongitude,myLatitude,barberList.get(position).getBarberLongitude(),barberList.get(position).getBarberLatitude());
			if(distance != null && !"".equals(distance)){
				barberDistance.setText(distance);
			}
		} catch (Exception e) {
			barberDistance.setText("");
		}
		// These getters must return non-null values, or toString throws and the row fails.
		barberPopular.setText(barberList.get(position).getBarberPopular().toString());
		barberOrderNum.setText(barberList.get(position).getBarberOrderNum().toString());
		barberAvgPrice.setText(barberList.get(position).getBarberAveprice().toString());
		
		// Each of the three flags picks the "2" drawable when it is 0 and the plain drawable for
		// any other value.
		if (barberList.get(position).getBarberJn1() == 0) {
			btn_hairdress.setImageResource(R.drawable.btn_hairdress2);
		}else {
			btn_hairdress.setImageResource(R.drawable.btn_hairdress);
		}
		if (barberList.get(position).getBarberJn2() == 0) {
			btn_makeup.setImageResource(R.drawable.btn_makeup2);
		}else {
			btn_makeup.setImageResource(R.drawable.btn_makeup);
		}
		if (barberList.get(position).getBarberJn3() == 0) {
			btn_model.setImageResource(R.drawable.btn_model2);
		}else{
			btn_model.setImageResource(R.drawable.btn_model);
		}
		return hairView;
	}
	
}
