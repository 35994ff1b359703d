/*
 * Shows a swipeable guide of three full-screen images, with a row of three dot views marking the
 * current page. A page listener moves the focused dot and shows the title image only on the last
 * page. Tapping that image starts MainActivity and finishes the guide, so back does not return to
 * it.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.prirodor.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on the first start (or after an update): its pages with one dot each; the
 * last page's button opens MainActivity.
 */
public class FirstWelcomeActivity extends Activity {
	/**
	 * The dot list built in onCreate has exactly three entries, so each page added here needs a
	 * matching dot view for onPageSelected to index.
	 */
	private static final int[] PAGES = { R.drawable.welcome1, R.drawable.welcome2,
			R.drawable.welcome3 };
	private ViewPager viewPager;
	private List<View> dots;
	private ImageView titleImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_first_welcome);
		viewPager = (ViewPager) findViewById(R.id.vp);
		titleImg = (ImageView) findViewById(R.id.title_img);
		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));
		dots.add(findViewById(R.id.v_dot2));

		List<View> pages = new ArrayList<View>();
		for (int page : PAGES) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(page);
			pages.add(imageView);
		}
		viewPager.setAdapter(new MyPagerAdapter(this, pages));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Remembers which dot to reset on the next page change; 0 matches the pager's starting
			// page.
			private int oldPosition = 0;

			@Override
			public void onPageSelected(int position) {
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				oldPosition = position;
				// With three pages, only position 2 makes the image visible, and swiping back from
				// it hides the image again.
				titleImg.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		titleImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FirstWelcomeActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
