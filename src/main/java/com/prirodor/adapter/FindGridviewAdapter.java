/*
 * Fills a grid of style names from a Style list; tapping a name passes that style's id to the
 * owning FindHaircatActivity through onStyleClick and then hides the activity's layout_search
 * panel, so the adapter depends on the activity exposing both.
 */
package com.prirodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirodor.activity.FindHaircatActivity;
import com.prirodor.activity.R;
import com.prirodor.bean.Style;

import java.util.List;

/* 找发型搜索下的适配器 */
public class FindGridviewAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<Style> styleList;
	private int size = 0;
	private FindHaircatActivity findHaircatActivity = null;

	public FindGridviewAdapter(FindHaircatActivity findHaircatActivity,
			List<Style> styleList) {
		inflater = LayoutInflater.from(findHaircatActivity);
		this.styleList = styleList;
		this.findHaircatActivity = findHaircatActivity;

	}

	/**
	 * Recomputes the count from the list on every call; when the list is null the previously
	 * stored size is returned, which starts at 0.
	 */
	public int getCount() {
		if (null != styleList) {
			size = styleList.size();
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

		final View view = inflater.inflate(R.layout.find_haircat_gridview_item,
				parent, false);
		TextView styleName = (TextView) view.findViewById(R.id.styleName);
		styleName.setText(styleList.get(position).getStyleName());
		styleName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The style is looked up by the captured position only when tapped, so the list
				// must still hold it at that index.
				findHaircatActivity.onStyleClick(styleList.get(position)
						.getStyleId());
				findHaircatActivity.layout_search.setVisibility(View.GONE);
			}
		});
		return view;
	}
}
