/*
 * Base class for AsyncTasks that run a subclass's job off the UI thread and report back on it.
 * onPreExecute may show a loading dialog. doInBackground stores any exception from doBackgroudJob
 * instead of throwing it. onPostExecute dismisses the dialog, may play a sound and show a failure
 * toast, then hands the exception and the result to doPostJob. The activity is held only through a
 * weak reference.
 */
package com.prirodor.web;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.prirodor.activity.R;

import java.lang.ref.WeakReference;

public abstract class LoadableAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	protected WeakReference<Activity> activity;
	protected int loadingTip;
	protected int failTip;
	protected boolean flagShowProgress = true;
	protected boolean flagShowFailToast = false;
	protected boolean flagPlayFinishSound = false;
	protected Dialog dialog;
	protected Exception exception;

	/**
	 * Short form: the loading dialog, failure toast and finish sound are all turned off, and both
	 * tip ids stay 0.
	 */
	public LoadableAsyncTask(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
		flagPlayFinishSound = false;
		flagShowFailToast = false;
		flagShowProgress = false;
	}

	public LoadableAsyncTask(Activity activity, int loadingTip, int failTip,
			boolean showFailMsg, boolean showProgressDialog,
			boolean playFinishSound) {
		super();
		this.activity = new WeakReference<Activity>(activity);
		this.loadingTip = loadingTip;
		this.failTip = failTip;
		this.flagShowFailToast = showFailMsg;
		this.flagShowProgress = showProgressDialog;
		this.flagPlayFinishSound = playFinishSound;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (flagShowProgress) {
			// Reads the weak reference without a null check, so the activity must still be alive
			// when the task starts.
			dialog = MyProgressDialog.createLoadingDialog(activity.get(),
					loadingTip);
			dialog.show();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		Result result = null;

		try {
			result = doBackgroudJob();
		} catch (Exception e) {
			// Kept for onPostExecute and doPostJob; the result stays null in this case.
			this.exception = e;
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (flagShowProgress) {
			try {
				dialog.dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		// The activity may be gone by now: then there is no sound and no failure toast.
		Activity screen = activity.get();
		if (flagPlayFinishSound && screen != null) {
			SoundUtil.playFinishSound(screen, R.raw.voice);
		}

		if (flagShowFailToast && exception != null && screen != null) {

			// failTip must be a format string resource that takes one argument; a null or empty
			// message is passed in as "".
			String failMsg = TextUtils.isEmpty(exception.getMessage()) ? ""
					: exception.getMessage();

			Toast.makeText(screen, screen.getString(failTip, failMsg),
					Toast.LENGTH_LONG).show();
		}
		// Runs last in every case; exception is null unless doBackgroudJob threw or setException
		// was called.
		doPostJob(exception, result);
	}

	protected abstract Result doBackgroudJob() throws Exception;

	protected abstract void doPostJob(Exception exception, Result result);

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
