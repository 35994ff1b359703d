/*
 * Shows a dialog where the user types a new username, checks it against the name saved in
 * preferences, and passes an accepted name to the caller's listener. Cancel only closes the
 * dialog. A helper also sends a cancel-order request through PostGetTask and shows a toast when
 * that request fails.
 */
package com.prirodor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prirodor.activity.R;
import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyListenerChangeUsername;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class ChangeUsernameDialog extends Dialog implements
		android.view.View.OnClickListener {
	RelativeLayout btn_exit, btn_ok;// 取消修改按钮,确认修改按钮
	private String newUserName;// 新用户名
	MyListenerChangeUsername mMyListener;
	private EditText editText1;
	Context mContext;

	public ChangeUsernameDialog(Context context, MyListenerChangeUsername mMyListener) {
		super(context,R.style.MyDialog);
		// setContentView must run before the findViewById calls, because those lookups search only
		// the layout set here.
		this.setContentView(R.layout.change_username_dialog);
		this.mContext = context;
		this.mMyListener=mMyListener;
		editText1=(EditText) findViewById(R.id.editText1);
		btn_ok = (RelativeLayout) findViewById(R.id.btn_ok);
		btn_exit = (RelativeLayout) findViewById(R.id.btn_exit);
		btn_ok.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:// 确认修改
			doChangeUserName();
			break;
		case R.id.btn_exit:// 取消修改
			ChangeUsernameDialog.this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改用户名
	 */
	private void doChangeUserName(){
		// A name that was never saved reads back as "--", so typing "--" with no saved name is
		// rejected as unchanged.
		String oldUserName = MySharePreference.getInstance().getUserName();
		newUserName=editText1.getText().toString();
		// On either validation failure the dialog stays open, so the user can correct the text and
		// confirm again.
		if (newUserName == null || "".equals(newUserName)) {
			Toast.makeText(
					getContext(),
					"新用户名不可为空", Toast.LENGTH_SHORT).show();
		}else if(oldUserName.equals(newUserName)){
			Toast.makeText(
					getContext(),
					"新用户名不可与原用户名相同", Toast.LENGTH_SHORT).show();
		}else{
			// The dialog sends nothing to the server itself; the listener receives the accepted
			// name, and only then is the dialog closed.
			mMyListener.refreshActivity(newUserName);
			ChangeUsernameDialog.this.dismiss();
		}

	}
	
	/**
	 * 调用取消订单接口
	 */
	private void postCancelOrder(final Integer orderId) {
		// The request runs in the background job. doPostJob reacts only to failure: it shows the
		// server's message when a result came back, and a network message when the result is null.
		new PostGetTask<ResultInfo>(getOwnerActivity()) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doCancelOrder(orderId,
						getContext());
			}

			protected void doPostJob(Exception e, ResultInfo result) {
				if (e != null || result == null
						|| !"success".equals(result.getResultCode())) {
					Toast.makeText(getContext(),
							result != null ? result.getResultInfo() : "网络不稳定,请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
