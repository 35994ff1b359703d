/*
 * Takes over a vertical drag only when the last child can no longer scroll up, then moves the
 * header through its top margin, pulled − headerHeight. state is shared by both touch methods;
 * while it is REFRESHING every event passes to the children and the base class until finishRefresh
 * sets DONE. Until setPullDownElastic is called the view acts as a plain LinearLayout, and
 * finishRefresh needs it to have been called.
 */
package com.prirodor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around one scrolling child (set in the layout). When the child is scrolled to
 * its top, pulling down brings the IPullDownElastic header into view; releasing it past its full
 * height refreshes: the header stays shown and the RefreshListener is called until
 * finishRefresh hides it again.
 */
public class PullDownScrollView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(PullDownScrollView view);
	}

	/** The finger moves this many pixels for each pixel the header comes down. */
	private static final float PULL_RATIO = 2f;

	private RefreshListener refreshListener;
	private IPullDownElastic pullDownElastic;
	private View headerView;
	private int headerHeight;
	private int state = IPullDownElastic.DONE;
	private int startY;
	private final int touchSlop;

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** Puts the elastic header on top, hidden above the content. */
	public void setPullDownElastic(IPullDownElastic elastic) {
		pullDownElastic = elastic;
		headerView = elastic.getElasticLayout();
		headerHeight = elastic.getElasticHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A margin of minus its height puts the header just above the top edge, taking no visible
		// space.
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
		changeState(IPullDownElastic.DONE, false);
		pullDownElastic.setLastUpdateText("");
	}

	/** Ends a refresh: the header goes back up and shows the given last update text. */
	public void finishRefresh(String lastUpdateText) {
		changeState(IPullDownElastic.DONE, false);
		pullDownElastic.setLastUpdateText(lastUpdateText);
		setHeaderTopMargin(-headerHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (pullDownElastic == null || state == IPullDownElastic.REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Down is never taken, so children still get taps and scrolls that do not become a
			// pull.
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// only a downward pull while the content shows its top becomes ours
			return ev.getY() - startY > touchSlop && isContentAtTop();
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullDownElastic == null || state == IPullDownElastic.REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Halved and clamped at zero: with a 120 px header, a 300 px drag pulls 150, margin
			// 30, past the release line; an upward drag pulls 0, margin −120.
			int pulled = Math.max(0, (int) ((ev.getY() - startY) / PULL_RATIO));
			setHeaderTopMargin(pulled - headerHeight);
			// Reaching the full height arms the refresh; falling back under it plays the reverse
			// arrow turn; the first move from DONE enters PULL_To_REFRESH without animation.
			if (pulled >= headerHeight) {
				if (state != IPullDownElastic.RELEASE_To_REFRESH) {
					changeState(IPullDownElastic.RELEASE_To_REFRESH, false);
				}
			} else if (state == IPullDownElastic.RELEASE_To_REFRESH) {
				changeState(IPullDownElastic.PULL_To_REFRESH, true);
			} else if (state == IPullDownElastic.DONE) {
				changeState(IPullDownElastic.PULL_To_REFRESH, false);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel is handled like a lift, so a pull past the line still refreshes.
			if (state == IPullDownElastic.RELEASE_To_REFRESH) {
				changeState(IPullDownElastic.REFRESHING, false);
				// Margin 0 keeps the whole header shown while the listener's work runs.
				setHeaderTopMargin(0);
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else {
				changeState(IPullDownElastic.DONE, false);
				setHeaderTopMargin(-headerHeight);
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private boolean isContentAtTop() {
		// The content is the last child, since the header goes in at index 0; with no content or
		// only the header the view counts as at top.
		View content = getChildAt(getChildCount() - 1);
		return content == null || content == headerView || !content.canScrollVertically(-1);
	}

	private void changeState(int newState, boolean fromScrollWhenTouch) {
		state = newState;
		pullDownElastic.changeElasticState(newState, fromScrollWhenTouch);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}
}
