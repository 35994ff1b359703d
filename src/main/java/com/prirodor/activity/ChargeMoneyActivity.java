/*
 * Tops up the user's balance in one of two ways, chosen by the radio group. The first is a
 * recharge code typed into MoneyNumberDialog, which calls refreshActivity back on success. The
 * second is a WeChat payment for the typed amount: it asks the server for a charge number, then
 * for prepay data, and passes that to HairstyOrderActivity.sendPayReq. The payment result is
 * handled elsewhere, steered by the global MyConstant.WEIXIN_PAY_TYPE.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prirodor.bean.WeiXinInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.dialog.MoneyNumberDialog;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyListenerMoneyNumber;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

/**
 * 充值: tops the balance up by WeChat pay (radio0, amount in edit_num) or with a recharge code
 * (radio1, entered in MoneyNumberDialog).
 */
public class ChargeMoneyActivity extends Activity implements View.OnClickListener, MyListenerMoneyNumber {
	/** orderPay/doOrderPay's businessType of a recharge */
	private static final int BUSINESS_TYPE_CHARGE = 4;
	/** orderPayType of a WeChat pay */
	private static final String PAY_TYPE_WEIXIN = "2";

	RadioGroup radioGroup1;
	EditText edit_num;
	Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_money);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		edit_num = (EditText) findViewById(R.id.edit_num);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Any checked button other than radio1, or none at all, falls through to the WeChat path.
		if (radioGroup1.getCheckedRadioButtonId() == R.id.radio1) {
			MoneyNumberDialog dialog = new MoneyNumberDialog(this, this);
			// the dialog runs its request with getOwnerActivity()
			dialog.setOwnerActivity(this);
			dialog.show();
			return;
		}
		String chargeMoney = edit_num.getText().toString();
		// Only an empty field is rejected; the amount text is sent to the server as typed, without
		// being parsed here.
		if ("".equals(chargeMoney)) {
			Toast.makeText(getApplication(), "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		chargeByWeixin(MySharePreference.getInstance().getUserId().toString(), chargeMoney);
	}

	/**
	 * A recharge code was accepted: shows the server's message and reopens my account, which
	 * loads the new balance.
	 */
	@Override
	public void refreshActivity(String resultInfo) {
		Toast.makeText(getApplication(), resultInfo, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, MyAccountActivity.class);
		// CLEAR_TOP removes the screens above an existing MyAccountActivity instead of stacking a
		// second copy of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void chargeByWeixin(final String userId, final String chargeMoney) {
		new PostGetTask<WeiXinInfo>(this) {
			@Override
			protected WeiXinInfo doBackgroudJob() throws Exception {
				String chargeNum = AllHttpMethod.getInstance().getChargeNum(BUSINESS_TYPE_CHARGE + "",
						ChargeMoneyActivity.this);
				// The charge number serves only as a gate: when the server returns none, no order
				// is made, and doPostJob sees a null result and shows the network toast.
				if (chargeNum == null || "".equals(chargeNum)) {
					return null;
				}
				return AllHttpMethod.getInstance().makeOrderWeixin(userId, chargeMoney, PAY_TYPE_WEIXIN,
						BUSINESS_TYPE_CHARGE, ChargeMoneyActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, WeiXinInfo result) {
				if (e != null || result == null || "".equals(result.getPrepayid())) {
					Toast.makeText(getApplication(), "网络不稳定,请检查网络!", Toast.LENGTH_SHORT).show();
					return;
				}
				// WXPayEntryActivity goes back to my account after a paid recharge
				MyConstant.WEIXIN_PAY_TYPE = 3;
				HairstyOrderActivity.sendPayReq(ChargeMoneyActivity.this, result);
			}
		}.execute();
	}
}
