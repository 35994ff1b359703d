/*
 * Lets the user enter a recharge code. On confirm it sends the code with the saved user id through
 * PostGetTask, and on success passes the server's message to the listener. Cancel only closes the
 * dialog.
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
import com.prirodor.utils.MyListenerMoneyNumber;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

public class MoneyNumberDialog extends Dialog implements
		android.view.View.OnClickListener {
	RelativeLayout btn_exit, btn_ok;// 取消按钮,确认按钮
	private String moneyNumber;// 充值码
	MyListenerMoneyNumber mMyListener;
	private EditText editText1;
	Context mContext;

	public MoneyNumberDialog(Context context, MyListenerMoneyNumber mMyListener) {
		super(context,R.style.MyDialog);
		this.setContentView(R.layout.money_number_dialog);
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
		case R.id.btn_ok:
			moneyNumber=editText1.getText().toString();
			// Only an exactly empty string is rejected here; a code made of spaces passes and is
			// sent as entered.
			if(!moneyNumber.equals("")){
				// The user id comes from preferences, which return 0 when no id was saved.
				doChargeByChargeCode(MySharePreference.getInstance().getUserId(),moneyNumber);
			}else{
				Toast.makeText(getContext(),"请输入充值码!",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_exit:// 取消
			MoneyNumberDialog.this.dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 调用充值码充值接口
	 */
	private void doChargeByChargeCode(final int userId,final String codeValue) {
		new PostGetTask<ResultInfo>(getOwnerActivity()) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doChargeByChargeCode(userId,codeValue,
						getOwnerActivity());
			}

			protected void doPostJob(Exception e, ResultInfo result) {
				// There are three outcomes. "success" hands the result info to the listener and
				// closes the dialog. Any other server code keeps the dialog open so the user can
				// re-enter the code. An exception or a null result shows a network message.
				if (e == null && result != null
						&& "success".equals(result.getResultCode())) {
					mMyListener.refreshActivity(result.getResultInfo());
					MoneyNumberDialog.this.dismiss();
				} else if(e== null && result != null)
				{
					Toast.makeText(getContext(),
							"输入有误,请检查后重新输入!", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(getContext(),
							"网络不稳定,请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

}
