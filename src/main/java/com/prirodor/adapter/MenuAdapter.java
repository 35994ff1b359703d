/*
 * Feeds the drawer list with fixed icon and title pairs from two parallel static arrays. getCount
 * uses TITLES, so ICONS must keep the same length and order for each row's icon to match its
 * title.
 */
package com.prirodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.activity.R;

/**
 * The drawer's six rows; the screens' click handlers switch on the row position: 0 personal,
 * 1 booking, 2 orders, 3 home, 4 about, 5 mall.
 */
public class MenuAdapter extends BaseAdapter {
	private static final int[] ICONS = { R.drawable.menu_persion, R.drawable.menu_cut,
			R.drawable.menu_order, R.drawable.menu_home, R.drawable.menu_about,
			R.drawable.menu_shop };
	private static final String[] TITLES = { "个人", "预约", "订单", "主界面", "关于", "商城" };
	private LayoutInflater inflater;

	public MenuAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return TITLES.length;
	}

	public Object getItem(int position) {
		return TITLES[position];
	}

	public long getItemId(int position) {
		// The position doubles as the id, since the rows never change.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and both its icon and title are overwritten every time.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_menu_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.MainActivityImage);
		TextView text = (TextView) convertView.findViewById(R.id.MainActivityText);
		image.setImageResource(ICONS[position]);
		text.setText(TITLES[position]);
		return convertView;
	}
}
