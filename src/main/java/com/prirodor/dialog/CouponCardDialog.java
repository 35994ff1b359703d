/*
 * Shows a dialog with a barber's name. Confirming opens NoticeDetailActivity with the given URL
 * and closes the dialog; cancelling only closes it.
 */
package com.prirodor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirodor.activity.NoticeDetailActivity;
import com.prirodor.activity.R;

public class CouponCardDialog extends Dialog implements
		android.view.View.OnClickListener {
	Button btn_exit, btn_ok;
	TextView barber_name_textview;
	String barberName = "";
	String url;
	Context mContext;

	public CouponCardDialog(Context context, String BarberName,
			String shareUrl) {
		super(context, R.style.MyDialog);
		this.setContentView(R.layout.coupon_card_dialog);
		barberName = BarberName;
		url = shareUrl;
		mContext = context;
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		barber_name_textview = (TextView) findViewById(R.id.barber_name);
		// The name is set once, in the constructor; nothing in this class changes it afterwards.
		barber_name_textview.setText(barberName);
		btn_ok.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_ok:
			// The URL passed to the constructor is sent under the "shareUrl" extra key. The dialog
			// is dismissed only after startActivity has been called.
			intent = new Intent(mContext, NoticeDetailActivity.class);
			intent.putExtra("shareUrl",url);
			mContext.startActivity(intent);
			CouponCardDialog.this.dismiss();
			break;
		case R.id.btn_exit:
			CouponCardDialog.this.dismiss();
			break;
		default:
			break;
		}

	}

}
