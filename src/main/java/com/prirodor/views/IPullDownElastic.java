/*
 * Defines the elastic header shown above a pull-down list: callers read its view and height,
 * switch it between the four state constants below, and set its arrow, tips, last-update text,
 * progress bar and animation.
 */
package com.prirodor.views;

import android.view.View;
import android.view.animation.Animation;

public interface IPullDownElastic {

	/**
	 * 用户手指放开
	 */
	final int RELEASE_To_REFRESH = 0;
	/**
	 * 下拉时状态
	 */
	final int PULL_To_REFRESH = 1;
	/**
	 * 刷新状态
	 */
	final int REFRESHING = 2;
	/**
	 * 刷新完成时状态
	 */
	final int DONE = 3;

	public View getElasticLayout();

	public int getElasticHeight();

	public void changeElasticState(int state, boolean fromScrollWhenTouch);

	public void showArrow(int visibility);

	public void setTips(String tips);

	public void showLastUpdate(int visibility);

	public void showProgressBar(int visibility);

	public void setLastUpdateText(String lastUpdatedText);

	public void startAnimation(Animation anim);

	public void clearAnimation();
}
