/*
 * Sells hair-dye cards in three sizes; each size has a check box and a count with minus and plus
 * buttons, and every change recomputes the total shown in text_money. Paying builds a
 * comma-separated list with one card id per card bought. That list, the total and the entered code
 * go either to the balance payment, which swaps in the success layout, or to the WeChat order,
 * whose prepay data is handed to HairstyOrderActivity.sendPayReq.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.WeiXinInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

/**
 * 购买染发卡（L卡349元、M卡249元、S卡149元），余额支付或微信支付。
 * It needs no extras: WXPayEntryActivity opens it again after a WeChat payment.
 */
public class HairCardPay extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	// 面值与服务器上的卡id，依次为L、M、S卡
	private static final int[] CARD_PRICES = { 349, 249, 149 };
	/**
	 * Index i means the same size in both arrays and in the view arrays built in onCreate.
	 */
	private static final int[] CARD_IDS = { 1, 2, 3 };
	// 支付方式：0余额，2微信
	private static final int PAY_BALANCE = 0;
	private static final int PAY_WEIXIN = 2;

	private CheckBox[] checkHair = new CheckBox[3];
	private TextView[] textLost = new TextView[3];
	/**
	 * Counts start at 1, and changeNum never lets them drop below 1. An unchecked size keeps its
	 * count but adds nothing to the total or to the id list.
	 */
	private int[] cardNum = { 1, 1, 1 };
	private RadioGroup radioGroup;
	private TextView text_money;
	private EditText codeEdittext;
	private LinearLayout layoutPay, layoutSuccess;
	/**
	 * Recomputed by countMoney and sent to the server as the amount. It is read when the
	 * background job runs, not when pay is pressed.
	 */
	private int payMoney = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_haicard_pay);
		int[] checkIds = { R.id.check_hair_l, R.id.check_hair_m, R.id.check_hair_s };
		int[] textIds = { R.id.text_lost_l, R.id.text_lost_m, R.id.text_lost_s };
		int[] lostIds = { R.id.btn_lost_l, R.id.btn_lost_m, R.id.btn_lost_s };
		int[] addIds = { R.id.btn_add_l, R.id.btn_add_m, R.id.btn_add_s };
		for (int i = 0; i < 3; i++) {
			checkHair[i] = (CheckBox) findViewById(checkIds[i]);
			checkHair[i].setOnCheckedChangeListener(this);
			textLost[i] = (TextView) findViewById(textIds[i]);
			textLost[i].setText(String.valueOf(cardNum[i]));
			findViewById(lostIds[i]).setOnClickListener(this);
			findViewById(addIds[i]).setOnClickListener(this);
		}
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		text_money = (TextView) findViewById(R.id.text_money);
		codeEdittext = (EditText) findViewById(R.id.codeEdittext);
		layoutPay = (LinearLayout) findViewById(R.id.layout);
		layoutSuccess = (LinearLayout) findViewById(R.id.layout2);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_pay).setOnClickListener(this);
		findViewById(R.id.btn_findhair).setOnClickListener(this);
		// Shows the starting total from the check boxes' initial states in the layout.
		countMoney();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		countMoney();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_lost_l:
			changeNum(0, -1);
			break;
		case R.id.btn_lost_m:
			changeNum(1, -1);
			break;
		case R.id.btn_lost_s:
			changeNum(2, -1);
			break;
		case R.id.btn_add_l:
			changeNum(0, 1);
			break;
		case R.id.btn_add_m:
			changeNum(1, 1);
			break;
		case R.id.btn_add_s:
			changeNum(2, 1);
			break;
		case R.id.btn_pay:
			pay();
			break;
		case R.id.btn_findhair:
			// 去找发型师预约染发
			startActivity(new Intent(this, FindHaircatActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/** 数量最少为1张 */
	private void changeNum(int card, int step) {
		// With a count of 1 and step -1 the new count would be 0, so nothing changes and the label
		// stays at 1.
		if (cardNum[card] + step >= 1) {
			cardNum[card] += step;
			textLost[card].setText(String.valueOf(cardNum[card]));
			countMoney();
		}
	}

	/** 选中的卡按面值乘数量合计 */
	private void countMoney() {
		payMoney = 0;
		for (int i = 0; i < 3; i++) {
			if (checkHair[i].isChecked()) {
				// With L checked at 2 cards and S checked at 1 card, the total is 349*2 + 149 =
				// 847.
				payMoney += CARD_PRICES[i] * cardNum[i];
			}
		}
		text_money.setText("￥" + payMoney);
	}

	private void pay() {
		// 卡id逗号分隔，一张卡一个id
		StringBuilder cardIds = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			// The isChecked test sits in the loop condition, so an unchecked size adds no ids
			// whatever its count.
			for (int n = 0; checkHair[i].isChecked() && n < cardNum[i]; n++) {
				if (cardIds.length() > 0) {
					cardIds.append(",");
				}
				// With L at 2 cards and S at 1 card, the list is "1,1,3".
				cardIds.append(CARD_IDS[i]);
			}
		}
		// The list is empty only when no box is checked, since a checked size always has at least
		// one card.
		if (cardIds.length() == 0) {
			Toast.makeText(getApplication(), "请选择染发卡", Toast.LENGTH_SHORT).show();
			return;
		}
		int userId = MySharePreference.getInstance().getUserId();
		String code = codeEdittext.getText().toString();
		// Any choice other than radio1 pays from the balance.
		if (radioGroup.getCheckedRadioButtonId() == R.id.radio1) {
			payByWeixin(userId, cardIds.toString(), code);
		} else {
			payByBalance(userId, cardIds.toString(), code);
		}
	}

	private void payByBalance(final int userId, final String cardIds, final String code) {
		new PostGetTask<ResultInfo>(this) {

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doDyeCard(userId, cardIds, PAY_BALANCE,
						String.valueOf(payMoney), code, HairCardPay.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Only a "success" reply hides the form; any other outcome leaves the selections
				// in place for another try.
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
					layoutPay.setVisibility(View.GONE);
					layoutSuccess.setVisibility(View.VISIBLE);
				} else if (e == null && result != null) {
					// 余额不足等，显示服务器的提示
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show();
				} else {
					// Reached when the request threw or returned nothing.
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private void payByWeixin(final int userId, final String cardIds, final String code) {
		new PostGetTask<WeiXinInfo>(this) {

			@Override
			protected WeiXinInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doWeixinDyeCard(userId, cardIds, PAY_WEIXIN,
						String.valueOf(payMoney), code, HairCardPay.this);
			}

			@Override
			protected void doPostJob(Exception e, WeiXinInfo info) {
				// An empty prepay id means no payment request is sent, so the payment app is never
				// opened.
				if (e != null || info == null || "".equals(info.getPrepayid())) {
					Toast.makeText(getApplication(), "网络不稳定！请重试！", Toast.LENGTH_SHORT).show();
					return;
				}
				// 支付结果由WXPayEntryActivity按此类型返回本页面
				MyConstant.WEIXIN_PAY_TYPE = 4;
				HairstyOrderActivity.sendPayReq(HairCardPay.this, info);
			}
		}.execute();
	}
}
