/*
 * Builds a loading dialog whose image starts its spin animation from the anim resource before the
 * dialog is shown; a msgResId of 0 keeps the layout's own text.
 */
package com.prirodor.web;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.activity.R;

/**
 * The loading dialog: a spinning image above a text.
 */
public class MyProgressDialog {

	public static Dialog createLoadingDialog(Context context, int msgResId) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView tipText = (TextView) view.findViewById(R.id.tv_dialog);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress_dialog);
		img.startAnimation(animation);
		if (msgResId != 0) {
			tipText.setText(msgResId);
		}

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// The back key does not close it, so the caller must dismiss it.
		loadingDialog.setCancelable(false);
		// Only the inner dialog_view layout becomes the content, not the inflated root.
		loadingDialog.setContentView(layout);
		return loadingDialog;
	}
}
