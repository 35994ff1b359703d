/*
 * Fixes LoadableAsyncTask's parameter and progress types to Void, leaving only the result type T
 * open; both constructors hand their arguments straight to the superclass.
 */
package com.prirodor.web;

import android.app.Activity;

/**
 * A LoadableAsyncTask started with execute() and no parameters: callers only say what runs in
 * the background (doBackgroudJob) and what happens with its result (doPostJob).
 */
public abstract class PostGetTask<T> extends LoadableAsyncTask<Void, Void, T> {

	public PostGetTask(Activity activity) {
		super(activity);
	}

	public PostGetTask(Activity activity, int loadingTip, int failTip,
			boolean showFailMsg, boolean showProgressDialog,
			boolean playFinishSound) {
		super(activity, loadingTip, failTip, showFailMsg, showProgressDialog,
				playFinishSound);
	}
}
