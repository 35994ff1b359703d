/*
 * Builds the pull-to-refresh header from a layout and switches it between four looks on the state
 * the scroll view reports. Two rotations that hold their end position flip the arrow between its
 * two directions, and each state change clears any held rotation first, so turns never stack on
 * each other.
 */
package com.prirodor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirodor.activity.R;

/**
 * The header that PullDownScrollView shows above its content while it is pulled down
 * (layout refresh_top_item): an arrow that turns when a release would refresh, a spinner while
 * refreshing, a tip and the last update text.
 */
public class PullDownElasticImp implements IPullDownElastic {

	private final Context context;
	private final View elasticLayout;
	private final ImageView arrowImageView;
	private final ProgressBar progressBar;
	private final TextView tipsTextView;
	private final TextView lastUpdateTextView;
	private final Animation animation;
	private final Animation reverseAnimation;

	public PullDownElasticImp(Context context) {
		this.context = context;
		// Inflated without a parent, so the XML root's layout params are dropped and the scroll
		// view supplies its own.
		elasticLayout = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, null);
		arrowImageView = (ImageView) elasticLayout.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) elasticLayout.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) elasticLayout.findViewById(R.id.refresh_hint);
		lastUpdateTextView = (TextView) elasticLayout.findViewById(R.id.refresh_time);
		// measured once here, so the scroll view can hide the header above its content
		elasticLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		// Half a turn around the arrow's own centre in 250 ms; fillAfter keeps the end position
		// instead of snapping back.
		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(250);
		animation.setFillAfter(true);
		// The way back is slightly quicker, 200 ms, and likewise holds its end position, the
		// unturned arrow.
		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
	}

	@Override
	public View getElasticLayout() {
		return elasticLayout;
	}

	@Override
	public int getElasticHeight() {
		return elasticLayout.getMeasuredHeight();
	}

	/**
	 * Shows the state: the arrow turns up on RELEASE_To_REFRESH and back down when the pull goes
	 * back under the release line (fromScrollWhenTouch); REFRESHING shows the spinner.
	 */
	@Override
	public void changeElasticState(int state, boolean fromScrollWhenTouch) {
		switch (state) {
		case RELEASE_To_REFRESH:
			showArrow(View.VISIBLE);
			showProgressBar(View.GONE);
			// Clearing first drops any held or unfinished rotation, so the new turn starts from
			// its own start angle.
			clearAnimation();
			startAnimation(animation);
			setTips(context.getString(R.string.release_to_refresh));
			break;
		case PULL_To_REFRESH:
			showArrow(View.VISIBLE);
			showProgressBar(View.GONE);
			clearAnimation();
			// Only a pull that fell back under the release line turns the arrow back; coming from
			// DONE the arrow holds no rotation, so nothing plays.
			if (fromScrollWhenTouch) {
				startAnimation(reverseAnimation);
			}
			setTips(context.getString(R.string.custom_pull_refresh));
			break;
		case REFRESHING:
			// Cleared before hiding, so no held rotation is left when the arrow shows again.
			clearAnimation();
			showArrow(View.GONE);
			showProgressBar(View.VISIBLE);
			setTips(context.getString(R.string.refreshing));
			break;
		case DONE:
			// DONE drops the held rotation, so the next pull starts with the arrow unturned.
			clearAnimation();
			showArrow(View.VISIBLE);
			showProgressBar(View.GONE);
			setTips(context.getString(R.string.custom_pull_refresh));
			break;
		// Any other value leaves the header as it is.
		default:
			break;
		}
	}

	@Override
	public void showArrow(int visibility) {
		arrowImageView.setVisibility(visibility);
	}

	@Override
	public void setTips(String tips) {
		tipsTextView.setText(tips);
	}

	@Override
	public void showLastUpdate(int visibility) {
		lastUpdateTextView.setVisibility(visibility);
	}

	@Override
	public void showProgressBar(int visibility) {
		progressBar.setVisibility(visibility);
	}

	/** "最近更新：" and the text; an empty text hides the line. */
	@Override
	public void setLastUpdateText(String lastUpdatedText) {
		// null is treated like the empty text.
		if (lastUpdatedText == null || "".equals(lastUpdatedText)) {
			showLastUpdate(View.GONE);
		} else {
			// The label comes from the custom_recently string, followed directly by the text with
			// no separator added.
			lastUpdateTextView.setText(context.getString(R.string.custom_recently) + lastUpdatedText);
			showLastUpdate(View.VISIBLE);
		}
	}

	@Override
	public void startAnimation(Animation anim) {
		arrowImageView.startAnimation(anim);
	}

	@Override
	public void clearAnimation() {
		arrowImageView.clearAnimation();
	}
}
