/*
 * Moves the header through its top margin, between hideHeaderHeight (hidden) and 0 (fully shown),
 * and keeps one status that the touch handler, startRefreshing, hideHeader and finishRefreshing
 * all read and write. The first changed layout works out how far to hide the header and hooks the
 * touch listener onto child 1, so pulling works only after that layout. The last-update text comes
 * from prefs under "updated_at" plus the id and is redrawn whenever the header's look changes.
 */
package com.prirodor.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirodor.activity.R;

/**
 * Pull to refresh around a ListView (the container's only child in its layout): the header
 * (pull_to_refresh) sits hidden above the list; pulling the list down from its top shows it,
 * releasing once it is fully out calls the listener's onRefresh, and finishRefreshing hides it
 * again and keeps the time, shown as "last updated" for the id given with the listener.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	public static final int STATUS_PULL_TO_REFRESH = 0;
	public static final int STATUS_RELEASE_TO_REFRESH = 1;
	public static final int STATUS_REFRESHING = 2;
	public static final int STATUS_REFRESH_FINISHED = 3;
	private static final long ONE_MINUTE = 60 * 1000L;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_DAY = 24 * ONE_HOUR;
	/**
	 * A month counts as 30 days and a year as 12 such months, 360 days.
	 */
	private static final long ONE_MONTH = 30 * ONE_DAY;
	private static final long ONE_YEAR = 12 * ONE_MONTH;
	private static final String UPDATED_AT = "updated_at";

	public interface PullToRefreshListener {
		void onRefresh();
	}

	private PullToRefreshListener mListener;
	private final SharedPreferences preferences;
	private final View header;
	private final ProgressBar progressBar;
	private final ImageView arrow;
	private final TextView description;
	private final TextView updateAt;
	private final int touchSlop;
	private ListView listView;
	private MarginLayoutParams headerLayoutParams;
	/**
	 * Stays -1 until setOnRefreshListener gives an id, so views without one share the key
	 * "updated_at-1".
	 */
	private int mId = -1;
	private int hideHeaderHeight;
	private int currentStatus = STATUS_REFRESH_FINISHED;
	private float yDown;
	private boolean loadOnce;
	private boolean ableToPull;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferences = context.getSharedPreferences("refreshable_view", Context.MODE_PRIVATE);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		description = (TextView) header.findViewById(R.id.description);
		updateAt = (TextView) header.findViewById(R.id.updated_at);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshUpdatedAtValue();
		setOrientation(VERTICAL);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The header starts hidden above the list; the list's touches drive the pull. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && !loadOnce) {
			hideHeaderHeight = -header.getHeight();
			headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
			headerLayoutParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
			// Index 1 because the header sits at 0; the cast needs that child to be a ListView.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			loadOnce = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Checked on every event first, so a list that has scrolled away from its top hides the
		// header and leaves the gesture alone.
		setIsAbleToPull(event);
		if (!ableToPull) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			// An upward or still move while the header is fully hidden stays with the list, which
			// then scrolls as usual.
			if (distance <= 0 && headerLayoutParams.topMargin <= hideHeaderHeight) {
				return false;
			}
			if (distance < touchSlop) {
				return false;
			}
			if (currentStatus != STATUS_REFRESHING) {
				// the header follows at half the finger's distance
				headerLayoutParams.topMargin = distance / 2 + hideHeaderHeight;
				header.setLayoutParams(headerLayoutParams);
				// Release is armed only when the margin is above 0, so the header must be fully
				// out by at least a pixel.
				currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH
						: STATUS_PULL_TO_REFRESH;
			}
			break;
		// Up, cancel and any other action land here: an armed pull starts the refresh, an unarmed
		// one springs back.
		case MotionEvent.ACTION_UP:
		default:
			if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
				startRefreshing();
			} else if (currentStatus == STATUS_PULL_TO_REFRESH) {
				hideHeader();
			}
			break;
		}
		// Only the two pulling statuses consume the event; during and after a refresh the list
		// gets it.
		if (currentStatus == STATUS_PULL_TO_REFRESH || currentStatus == STATUS_RELEASE_TO_REFRESH) {
			updateHeaderView();
			// while pulling, the list neither scrolls nor keeps a pressed row
			listView.setPressed(false);
			return true;
		}
		return false;
	}

	/** The listener and the id under which the time of the last refresh is kept. */
	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		mListener = listener;
		mId = id;
		refreshUpdatedAtValue();
	}

	/** Ends a refresh (from any thread): hides the header and keeps the time. */
	public void finishRefreshing() {
		// Header layout params must be changed on the UI thread, so the work is posted to the main
		// looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The time is stored before hiding, so the redraw in hideHeader already shows the
				// just-updated text.
				preferences.edit().putLong(UPDATED_AT + mId, System.currentTimeMillis()).commit();
				currentStatus = STATUS_REFRESH_FINISHED;
				hideHeader();
			}
		});
	}

	private void startRefreshing() {
		currentStatus = STATUS_REFRESHING;
		headerLayoutParams.topMargin = 0;
		header.setLayoutParams(headerLayoutParams);
		updateHeaderView();
		// The header is shown and redrawn before the listener runs, so onRefresh already sees
		// STATUS_REFRESHING; it runs on the UI thread inside the touch event.
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void hideHeader() {
		// STATUS_REFRESHING is kept here; only finishRefreshing ends it.
		if (currentStatus != STATUS_REFRESHING) {
			currentStatus = STATUS_REFRESH_FINISHED;
		}
		headerLayoutParams.topMargin = hideHeaderHeight;
		header.setLayoutParams(headerLayoutParams);
		updateHeaderView();
	}

	/** Pulling is possible only while the list shows its first row at the top. */
	private void setIsAbleToPull(MotionEvent event) {
		View firstChild = listView.getChildAt(0);
		if (firstChild == null || (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0)) {
			// yDown is reset on the event that first allows pulling, so the pull is measured from
			// where the list reached its top, not from the original touch-down.
			if (!ableToPull) {
				yDown = event.getRawY();
			}
			ableToPull = true;
		} else {
			if (headerLayoutParams.topMargin != hideHeaderHeight) {
				headerLayoutParams.topMargin = hideHeaderHeight;
				header.setLayoutParams(headerLayoutParams);
			}
			ableToPull = false;
		}
	}

	private void updateHeaderView() {
		switch (currentStatus) {
		case STATUS_RELEASE_TO_REFRESH:
			description.setText(R.string.release_to_refresh);
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(180f);
			progressBar.setVisibility(View.GONE);
			break;
		case STATUS_REFRESHING:
			description.setText(R.string.refreshing);
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			description.setText(R.string.pull_to_refresh);
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(0f);
			progressBar.setVisibility(View.GONE);
			break;
		}
		refreshUpdatedAtValue();
	}

	private void refreshUpdatedAtValue() {
		long lastUpdateTime = preferences.getLong(UPDATED_AT + mId, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		String text;
		// -1 is the default for a missing key: no refresh has been kept for this id yet.
		if (lastUpdateTime == -1) {
			text = getResources().getString(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			text = getResources().getString(R.string.time_error);
		} else if (timePassed < ONE_MINUTE) {
			text = getResources().getString(R.string.updated_just_now);
		} else {
			String value;
			// Whole units by integer division: 90 minutes gives 1 hour, 45 days gives 1 month.
			if (timePassed < ONE_HOUR) {
				value = timePassed / ONE_MINUTE + "分钟";
			} else if (timePassed < ONE_DAY) {
				value = timePassed / ONE_HOUR + "小时";
			} else if (timePassed < ONE_MONTH) {
				value = timePassed / ONE_DAY + "天";
			} else if (timePassed < ONE_YEAR) {
				value = timePassed / ONE_MONTH + "个月";
			} else {
				value = timePassed / ONE_YEAR + "年";
			}
			text = getResources().getString(R.string.updated_at, value);
		}
		updateAt.setText(text);
	}
}
