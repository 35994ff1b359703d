/*
 * Lets the user choose salon services for one barber, shows each service's list price next to its
 * discounted price, keeps a running order total and returns that total to the calling screen.
 * onCreate reads the barber id, and init loads the barber's prices from
 * HairstylistActivity.barberPrepare, fills the price rows, restores the earlier selection and
 * computes the first total; a coupon request then reveals the card rows the user owns. The
 * selection lives in static fields of MyConstant, so it outlasts this screen and is read back on
 * the next opening. The click listener, the checkbox callback and countMoney all read or write
 * those same fields. Every change of selection ends in countMoney, which rewrites the two total
 * TextViews that Back and OK later parse into the result.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.bean.CouponCard;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.List;

/**
 * Receives checkbox changes for the five extra services (wave, dye, care, makeup, styling); cut
 * and wash are not checkboxes but buttons handled by MyOnclickListener.
 */
public class SelectServiceActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	ImageView btn_back;
	Button btn_ok;
	Button btn_card_l, btn_card_m, btn_card_s;
	Button btn_radio_cut, btn_radio_wash;

	/**
	 * These flags are inverted: true means the item is not selected, so the next tap selects it.
	 * init sets them false when the matching MyConstant type is already 1.
	 */
	boolean ischeckCut = true, ischeckWash = true;// 是否点击的设置的标识
	/**
	 * Result intent, built in the Back/OK branch of the click handler.
	 */
	Intent intent;
	/** 原价格 */
	TextView shopPrice;
	/** 实际价格 */
	TextView reallyPrice;
	/** 单项折扣 */
	TextView SinDiscountText;
	/** 多项折扣 */
	TextView MutDiscountText;

	/** 剪发原价 */
	TextView HairCutPriceText;
	/** 剪发优惠价 */
	TextView HairCutPricePtText;

	/** 洗吹原价 */
	TextView XiChuiPriceText;
	/** 洗吹优惠价 */
	TextView XiChuiPricePtText;

	/** 染发原价 */
	TextView HairDyePriceText;
	/** 染发优惠价 */
	TextView HairDyePricePtText;

	/** 烫发原价 */
	TextView HairWavePriceText;
	/** 烫发优惠价 */
	TextView HairWavePricePtText;

	/** 护理原价 */
	TextView HuliPriceText;
	/** 护理优惠价 */
	TextView HuliPricePtText;

	/** 化妆原价 */
	TextView HairMakeupPriceValText;
	/** 化妆优惠价 */
	TextView HairMakeupPriceValPtText;
	/** 造型原价 */
	TextView HairModelPriceValText;
	/** 造型优惠价 */
	TextView HairModelPriceValPtText;

	/** 价格补零填充文本 */
	TextView fillup_HairCutPriceText, fillup_XiChuiPriceText, fillup_HairWavePriceText, fillup_HairDyePriceText,
			fillup_HuliPriceText, fillup_HairMakeupPriceValText, fillup_HairModelPriceValText, fillup_XiChuiPricePtText,
			fillup_HairCutPricePtText, fillup_HairWavePricePtText, fillup_HairDyePricePtText, fillup_HuliPricePtText,
			fillup_HairMakeupPriceValPtText, fillup_HairModelPriceValPtText;
	/** 服务项目与卡券layout */
	LinearLayout layout_card_l, layout_card_m, layout_card_s, layout_radio_cut, layout_radio_wash, layout_tangfa,
			layout_rangfa, layout_huli, layout_huazhuang, layout_zaoxin;
	/** 是否有优惠的图片 */
	ImageView img1, img2, img3, img4, img5, img6, img7;

	/** 标准剪发原价 */
	private Integer barberHairCutPrice;
	/** 标准剪发优惠价 */
	private int barberHairCutPricePt;
	/** 标准洗吹原价 */
	private Integer barberXiChuiPrice;
	/** 标准洗吹优惠价 */
	private int barberXiChuiPricePt;
	/** 染发原价 */
	private Integer barberHairDyePrice;
	/** 染发优惠价 */
	private int barberHairDyePricePt;
	/** 烫发原价 */
	private Integer barberHairWavePrice;
	/** 烫发优惠价 */
	private int barberHairWavePricePt;
	/** 护理原价 */
	private Integer barberHuliPrice;
	/** 护理优惠价 */
	private Integer barberHuliPricePt;
	/** 化妆原价 */
	private Integer barberHairMakeupPriceVal;
	/** 化妆优惠价 */
	private Integer barberHairMakeupPriceValPt;
	/** 造型原价 */
	private Integer barberHairModelPriceVal;
	/** 造型优惠价 */
	private Integer barberHairModelPriceValPt;
	/** 标准单项优惠 */
	private Integer barberSinDiscount;
	/** 标准多项优惠 */
	private Integer barberMutDiscount;
	/** 优惠勾选框 */
	CheckBox check_huazhuang, check_rangfa, check_tangfa, check_zaoxing, check_huli;

	/** 各项目实付价格及订单金额 */
	int tf_value, rf_value, hl_value, hz_value, zx_value, xjc_value, xc_value, order_needMoney, order_reallyMoney;
	/** 卡券ID */
	int userCardIdL = 0, userCardIdM = 0, userCardIdS = 0,barberId=0;
	/** 卡券面值 */
	int cardPriceL = 0, cardPriceM = 0, cardPriceS = 0;

	/**
	 * Reads the barber id, builds and prices the screen, then asks for the user's coupon cards for
	 * that barber.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_service);
		
		// getExtras() must return a bundle, so the starting intent has to carry extras; a missing
		// barberId key yields 0 from Bundle.getInt.
		barberId = getIntent().getExtras().getInt("barberId");
		init();
		// Runs after init because the coupon callback shows and fills the card rows and fields
		// that init has looked up; the user id comes from MySharePreference.
		getCouponCardList(MySharePreference.getInstance().getUserId(), barberId);
	}

	/**
	 * Looks up views and wires listeners, copies the barber's prices into fields, computes each
	 * item's payable value and then restores the last selection. The steps must stay in this
	 * order, because restoring a selection recomputes the total from those values.
	 */
	private void init() {
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_card_l = (Button) findViewById(R.id.btn_card_l);
		btn_card_m = (Button) findViewById(R.id.btn_card_m);
		btn_card_s = (Button) findViewById(R.id.btn_card_s);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_radio_cut = (Button) findViewById(R.id.btn_radio_cut);
		btn_radio_wash = (Button) findViewById(R.id.btn_radio_wash);
		layout_card_l = (LinearLayout) findViewById(R.id.layout_card_l);
		layout_card_m = (LinearLayout) findViewById(R.id.layout_card_m);
		layout_card_s = (LinearLayout) findViewById(R.id.layout_card_s);
		layout_radio_cut = (LinearLayout) findViewById(R.id.layout_radio_cut);
		layout_radio_wash = (LinearLayout) findViewById(R.id.layout_radio_wash);
		layout_tangfa = (LinearLayout) findViewById(R.id.layout_tangfa);
		layout_rangfa = (LinearLayout) findViewById(R.id.layout_rangfa);
		layout_huli = (LinearLayout) findViewById(R.id.layout_huli);
		layout_huazhuang = (LinearLayout) findViewById(R.id.layout_huazhuang);
		layout_zaoxin = (LinearLayout) findViewById(R.id.layout_zaoxin);

		// One listener serves the back and OK buttons, the cut and wash buttons and rows, the five
		// service rows and the three card rows, and tells them apart by view id.
		MyOnclickListener mOnclickListener = new MyOnclickListener();
		btn_ok.setOnClickListener(mOnclickListener);
		btn_back.setOnClickListener(mOnclickListener);

		btn_radio_cut.setOnClickListener(mOnclickListener);
		btn_radio_wash.setOnClickListener(mOnclickListener);
		// Both the small radio button and its whole row toggle the same item, so either can be
		// tapped.
		layout_radio_cut.setOnClickListener(mOnclickListener);
		layout_radio_wash.setOnClickListener(mOnclickListener);

		layout_tangfa.setOnClickListener(mOnclickListener);
		layout_rangfa.setOnClickListener(mOnclickListener);
		layout_huli.setOnClickListener(mOnclickListener);
		layout_huazhuang.setOnClickListener(mOnclickListener);
		layout_zaoxin.setOnClickListener(mOnclickListener);
		// The card rows receive the clicks; the buttons inside them only show the selection
		// through their background.
		layout_card_l.setOnClickListener(mOnclickListener);
		layout_card_m.setOnClickListener(mOnclickListener);
		layout_card_s.setOnClickListener(mOnclickListener);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);
		img7 = (ImageView) findViewById(R.id.img7);

		check_tangfa = (CheckBox) findViewById(R.id.check_tangfa);
		check_rangfa = (CheckBox) findViewById(R.id.check_rangfa);
		check_huli = (CheckBox) findViewById(R.id.check_huli);
		check_huazhuang = (CheckBox) findViewById(R.id.check_huazhuang);
		check_zaoxing = (CheckBox) findViewById(R.id.check_zaoxing);

		check_tangfa.setOnCheckedChangeListener(this);
		check_rangfa.setOnCheckedChangeListener(this);
		check_huli.setOnCheckedChangeListener(this);
		check_huazhuang.setOnCheckedChangeListener(this);
		check_zaoxing.setOnCheckedChangeListener(this);

		fillup_HairCutPriceText = (TextView) findViewById(R.id.fillup_HairCutPriceText);
		fillup_XiChuiPriceText = (TextView) findViewById(R.id.fillup_XiChuiPriceText);
		fillup_HairWavePriceText = (TextView) findViewById(R.id.fillup_HairWavePriceText);
		fillup_HairDyePriceText = (TextView) findViewById(R.id.fillup_HairDyePriceText);
		fillup_HuliPriceText = (TextView) findViewById(R.id.fillup_HuliPriceText);
		fillup_HairMakeupPriceValText = (TextView) findViewById(R.id.fillup_HairMakeupPriceValText);
		fillup_HairModelPriceValText = (TextView) findViewById(R.id.fillup_HairModelPriceValText);

		fillup_HairCutPricePtText = (TextView) findViewById(R.id.fillup_HairCutPricePtText);
		fillup_XiChuiPricePtText = (TextView) findViewById(R.id.fillup_XiChuiPricePtText);
		fillup_HairWavePricePtText = (TextView) findViewById(R.id.fillup_HairWavePricePtText);
		fillup_HairDyePricePtText = (TextView) findViewById(R.id.fillup_HairDyePricePtText);
		fillup_HuliPricePtText = (TextView) findViewById(R.id.fillup_HuliPricePtText);
		fillup_HairMakeupPriceValPtText = (TextView) findViewById(R.id.fillup_HairMakeupPriceValPtText);
		fillup_HairModelPriceValPtText = (TextView) findViewById(R.id.fillup_HairModelPriceValPtText);

		shopPrice = (TextView) findViewById(R.id.shopPrice);
		reallyPrice = (TextView) findViewById(R.id.reallyPrice);
		SinDiscountText = (TextView) findViewById(R.id.SinDiscountText);
		MutDiscountText = (TextView) findViewById(R.id.MutDiscountText);
		HairCutPriceText = (TextView) findViewById(R.id.HairCutPriceText);
		HairCutPricePtText = (TextView) findViewById(R.id.HairCutPricePtText);
		XiChuiPriceText = (TextView) findViewById(R.id.XiChuiPriceText);
		XiChuiPricePtText = (TextView) findViewById(R.id.XiChuiPricePtText);
		HairDyePriceText = (TextView) findViewById(R.id.HairDyePriceText);
		HairDyePricePtText = (TextView) findViewById(R.id.HairDyePricePtText);
		HairWavePriceText = (TextView) findViewById(R.id.HairWavePriceText);
		HairWavePricePtText = (TextView) findViewById(R.id.HairWavePricePtText);
		HairMakeupPriceValText = (TextView) findViewById(R.id.HairMakeupPriceValText);
		HairMakeupPriceValPtText = (TextView) findViewById(R.id.HairMakeupPriceValPtText);
		HairModelPriceValText = (TextView) findViewById(R.id.HairModelPriceValText);
		HairModelPriceValPtText = (TextView) findViewById(R.id.HairModelPriceValPtText);
		HuliPriceText = (TextView) findViewById(R.id.HuliPriceText);
		HuliPricePtText = (TextView) findViewById(R.id.HuliPricePtText);

		// Prices come from a static object on HairstylistActivity, which must be set before this
		// screen opens. The Integer fields are unboxed in the comparisons and arithmetic below, so
		// none of these getters may return null.
		barberHairCutPrice = HairstylistActivity.barberPrepare.getBarberHairCutPrice();
		barberHairCutPricePt = HairstylistActivity.barberPrepare.getBarberHairCutPricePt();
		barberXiChuiPrice = HairstylistActivity.barberPrepare.getBarberXiChuiPrice();
		barberXiChuiPricePt = HairstylistActivity.barberPrepare.getBarberXiChuiPricePt();
		barberHairDyePrice = HairstylistActivity.barberPrepare.getBarberHairDyePrice();
		barberHairDyePricePt = HairstylistActivity.barberPrepare.getBarberHairDyePricePt();
		barberHairWavePrice = HairstylistActivity.barberPrepare.getBarberHairWavePrice();
		barberHairWavePricePt = HairstylistActivity.barberPrepare.getBarberHairWavePricePt();
		barberHairMakeupPriceVal = HairstylistActivity.barberPrepare.getBarberHairMakeupPriceVal();
		barberHairMakeupPriceValPt = HairstylistActivity.barberPrepare.getBarberHairMakeupPriceValPt();
		barberHairModelPriceVal = HairstylistActivity.barberPrepare.getBarberHairModelPriceVal();
		barberHairModelPriceValPt = HairstylistActivity.barberPrepare.getBarberHairModelPriceValPt();
		barberHuliPrice = HairstylistActivity.barberPrepare.getBarberHuliPrice();
		barberHuliPricePt = HairstylistActivity.barberPrepare.getBarberHuliPricePt();
		barberSinDiscount = HairstylistActivity.barberPrepare.getBarberSinDiscount();
		barberMutDiscount = HairstylistActivity.barberPrepare.getBarberMutDiscount();

		HairCutPriceText.setText(barberHairCutPrice + "");
		XiChuiPriceText.setText(barberXiChuiPrice + "");
		HairDyePriceText.setText(barberHairDyePrice + "");
		HairWavePriceText.setText(barberHairWavePrice + "");
		HairMakeupPriceValText.setText(barberHairMakeupPriceVal + "");
		HairModelPriceValText.setText(barberHairModelPriceVal + "");
		HuliPriceText.setText(barberHuliPrice + "");
		// Both discounts are percentages, applied as value * percent / 100 further down; here they
		// are shown as raw numbers.
		SinDiscountText.setText(barberSinDiscount + "");
		MutDiscountText.setText(barberMutDiscount + "");

		// A service whose list price is 0 gets its row hidden. The cut and wash rows stay visible
		// whatever their price.
		if (barberHairDyePrice == 0) {
			layout_rangfa.setVisibility(View.GONE);
		}
		if (barberHairWavePrice == 0) {
			layout_tangfa.setVisibility(View.GONE);
		}
		if (barberHairMakeupPriceVal == 0) {
			layout_huazhuang.setVisibility(View.GONE);
		}
		if (barberHairModelPriceVal == 0) {
			layout_zaoxin.setVisibility(View.GONE);
		}
		if (barberHuliPrice == 0) {
			layout_huli.setVisibility(View.GONE);
		}

		// =======优惠判断==============================================
		if (barberHairCutPricePt > 0) {
			// A positive promotional price wins: it is shown, stored as xjc_value for countMoney,
			// and the img1 promotion tag is made visible. The same pattern repeats for wash, dye,
			// wave, makeup, styling and care with img2 to img7.
			HairCutPricePtText.setText(barberHairCutPricePt + "");
			xjc_value = barberHairCutPricePt;
			img1.setVisibility(View.VISIBLE);
		} else {
			// Without a promotion, the payable value is the list price times the single-item
			// discount percent, in integer arithmetic that truncates: 58 * 88 / 100 = 5104 / 100 =
			// 51.
			HairCutPricePtText.setText((barberHairCutPrice * barberSinDiscount / 100) + "");
			xjc_value = barberHairCutPrice * barberSinDiscount / 100;
		}
		if (barberXiChuiPricePt > 0) {
			XiChuiPricePtText.setText(barberXiChuiPricePt + "");
			xc_value = barberXiChuiPricePt;
			img2.setVisibility(View.VISIBLE);
		} else {
			XiChuiPricePtText.setText((barberXiChuiPrice * barberSinDiscount / 100) + "");
			xc_value = barberXiChuiPrice * barberSinDiscount / 100;
		}
		if (barberHairDyePricePt > 0) {
			HairDyePricePtText.setText(barberHairDyePricePt + "");
			rf_value = barberHairDyePricePt;
			img3.setVisibility(View.VISIBLE);
		} else {
			HairDyePricePtText.setText((barberHairDyePrice * barberSinDiscount / 100) + "");
			rf_value = barberHairDyePrice * barberSinDiscount / 100;
		}
		if (barberHairWavePricePt > 0) {
			HairWavePricePtText.setText(barberHairWavePricePt + "");
			tf_value = barberHairWavePricePt;
			img4.setVisibility(View.VISIBLE);
		} else {
			HairWavePricePtText.setText((barberHairWavePrice * barberSinDiscount / 100) + "");
			tf_value = barberHairWavePrice * barberSinDiscount / 100;
		}
		if (barberHairMakeupPriceValPt > 0) {
			HairMakeupPriceValPtText.setText(barberHairMakeupPriceValPt + "");
			hz_value = barberHairMakeupPriceValPt;
			img5.setVisibility(View.VISIBLE);
		} else {
			HairMakeupPriceValPtText.setText((barberHairMakeupPriceVal * barberSinDiscount / 100) + "");
			hz_value = barberHairMakeupPriceVal * barberSinDiscount / 100;
		}
		if (barberHairModelPriceValPt > 0) {
			HairModelPriceValPtText.setText(barberHairModelPriceValPt + "");
			zx_value = barberHairModelPriceValPt;
			img6.setVisibility(View.VISIBLE);
		} else {
			HairModelPriceValPtText.setText((barberHairModelPriceVal * barberSinDiscount / 100) + "");
			zx_value = barberHairModelPriceVal * barberSinDiscount / 100;
		}
		if (barberHuliPricePt > 0) {
			HuliPricePtText.setText(barberHuliPricePt + "");
			hl_value = barberHuliPricePt;
			img7.setVisibility(View.VISIBLE);
		} else {
			HuliPricePtText.setText((barberHuliPrice * barberSinDiscount / 100) + "");
			hl_value = barberHuliPrice * barberSinDiscount / 100;
		}
		// Called only after every price TextView has its text, since fillup measures those
		// strings.
		fillup();
		// ==============================================

		if (MyConstant.XJC_SELECT_TYPE == 1) { // 剪发
			// Cut and wash are restored from the static selection kept in MyConstant. ischeckCut
			// and ischeckWash go false so that the next tap deselects.
			btn_radio_cut.setBackgroundResource(R.drawable.btn_radio_select);
			ischeckCut = false;
		}
		if (MyConstant.XC_SELECT_TYPE == 1) { // 洗吹
			btn_radio_wash.setBackgroundResource(R.drawable.btn_radio_select);
			ischeckWash = false;
		}
		// ========优惠选择======================================
		if (MyConstant.RF_SELECT_TYPE == 1) {
			// The checkbox listeners are already attached, so setChecked(true) on an unchecked box
			// fires onCheckedChanged, which writes the same flag back and calls countMoney. The
			// item values above must already be set by then.
			check_rangfa.setChecked(true);
		}
		if (MyConstant.TF_SELECT_TYPE == 1) {
			check_tangfa.setChecked(true);
		}
		if (MyConstant.HZ_SELECT_TYPE == 1) {
			check_huazhuang.setChecked(true);
		}
		if (MyConstant.ZX_SELECT_TYPE == 1) {
			check_zaoxing.setChecked(true);
		}
		if (MyConstant.HL_SELECT_TYPE == 1) {
			check_huli.setChecked(true);
		}

		// Only the card highlight is restored here. Whether the card id is still known is checked
		// on Back or OK, after the coupon list has had a chance to arrive.
		if (MyConstant.isCardL) {
			btn_card_l.setBackgroundResource(R.drawable.btn_card_select);
			btn_card_m.setBackgroundResource(R.drawable.btn_card_normol);
			btn_card_s.setBackgroundResource(R.drawable.btn_card_normol);
		}
		if (MyConstant.isCardM) {
			btn_card_l.setBackgroundResource(R.drawable.btn_card_normol);
			btn_card_m.setBackgroundResource(R.drawable.btn_card_select);
			btn_card_s.setBackgroundResource(R.drawable.btn_card_normol);
		}
		if (MyConstant.isCardS) {
			btn_card_l.setBackgroundResource(R.drawable.btn_card_normol);
			btn_card_m.setBackgroundResource(R.drawable.btn_card_normol);
			btn_card_s.setBackgroundResource(R.drawable.btn_card_select);
		}
		// This final recompute covers openings where no checkbox changed state, and so nothing has
		// triggered countMoney yet.
		countMoney();
	}

	/**
	 * Pads each displayed price to four characters by putting leading zeros in a companion
	 * TextView. It reads the text already shown, not the numeric fields.
	 */
	public void fillup() {
		// Length 1 gives "000", 2 gives "00", 3 gives "0" and 4 gives an empty pad; for a price of
		// 58 the pad is "00".
		switch (HairCutPriceText.getText().toString().length()) {
		case 1:
			fillup_HairCutPriceText.setText("000");
			break;
		case 2:
			fillup_HairCutPriceText.setText("00");
			break;
		case 3:
			fillup_HairCutPriceText.setText("0");
			break;
		case 4:
			fillup_HairCutPriceText.setText("");
			break;
		// A length of 0 or above 4 leaves the pad TextView with whatever text it already had.
		default:
			break;
		}
		switch (XiChuiPriceText.getText().toString().length()) {
		case 1:
			fillup_XiChuiPriceText.setText("000");
			break;
		case 2:
			fillup_XiChuiPriceText.setText("00");
			break;
		case 3:
			fillup_XiChuiPriceText.setText("0");
			break;
		case 4:
			fillup_XiChuiPriceText.setText("");
			break;
		default:
			break;
		}
		switch (HairWavePriceText.getText().toString().length()) {
		case 1:
			fillup_HairWavePriceText.setText("000");
			break;
		case 2:
			fillup_HairWavePriceText.setText("00");
			break;
		case 3:
			fillup_HairWavePriceText.setText("0");
			break;
		case 4:
			fillup_HairWavePriceText.setText("");
			break;
		default:
			break;
		}
		switch (HairDyePriceText.getText().toString().length()) {
		case 1:
			fillup_HairDyePriceText.setText("000");
			break;
		case 2:
			fillup_HairDyePriceText.setText("00");
			break;
		case 3:
			fillup_HairDyePriceText.setText("0");
			break;
		case 4:
			fillup_HairDyePriceText.setText("");
			break;
		default:
			break;
		}
		switch (HuliPriceText.getText().toString().length()) {
		case 1:
			fillup_HuliPriceText.setText("000");
			break;
		case 2:
			fillup_HuliPriceText.setText("00");
			break;
		case 3:
			fillup_HuliPriceText.setText("0");
			break;
		case 4:
			fillup_HuliPriceText.setText("");
			break;
		default:
			break;
		}
		switch (HairMakeupPriceValText.getText().toString().length()) {
		case 1:
			fillup_HairMakeupPriceValText.setText("000");
			System.out.println("111");
			break;
		case 2:
			fillup_HairMakeupPriceValText.setText("00");
			System.out.println("222");
			break;
		case 3:
			fillup_HairMakeupPriceValText.setText("0");
			System.out.println("333");
			break;
		case 4:
			fillup_HairMakeupPriceValText.setText("");
			System.out.println("444");
			break;
		default:
			break;
		}
		switch (HairModelPriceValText.getText().toString().length()) {
		case 1:
			fillup_HairModelPriceValText.setText("000");
			break;
		case 2:
			fillup_HairModelPriceValText.setText("00");
			break;
		case 3:
			fillup_HairModelPriceValText.setText("0");
			break;
		case 4:
			fillup_HairModelPriceValText.setText("");
			break;
		default:
			break;
		}
		// The same padding applies to the discounted prices, whose text came either from a
		// promotional price or from the single-discount result.
		switch (HairCutPricePtText.getText().toString().length()) {
		case 1:
			fillup_HairCutPricePtText.setText("000");
			break;
		case 2:
			fillup_HairCutPricePtText.setText("00");
			break;
		case 3:
			fillup_HairCutPricePtText.setText("0");
			break;
		case 4:
			fillup_HairCutPricePtText.setText("");
			break;
		default:
			break;
		}
		switch (XiChuiPricePtText.getText().toString().length()) {
		case 1:
			fillup_XiChuiPricePtText.setText("000");
			break;
		case 2:
			fillup_XiChuiPricePtText.setText("00");
			break;
		case 3:
			fillup_XiChuiPricePtText.setText("0");
			break;
		case 4:
			fillup_XiChuiPricePtText.setText("");
			break;
		default:
			break;
		}
		switch (HairWavePricePtText.getText().toString().length()) {
		case 1:
			fillup_HairWavePricePtText.setText("000");
			break;
		case 2:
			fillup_HairWavePricePtText.setText("00");
			break;
		case 3:
			fillup_HairWavePricePtText.setText("0");
			break;
		case 4:
			fillup_HairWavePricePtText.setText("");
			break;
		default:
			break;
		}
		switch (HairDyePricePtText.getText().toString().length()) {
		case 1:
			fillup_HairDyePricePtText.setText("000");
			break;
		case 2:
			fillup_HairDyePricePtText.setText("00");
			break;
		case 3:
			fillup_HairDyePricePtText.setText("0");
			break;
		case 4:
			fillup_HairDyePricePtText.setText("");
			break;
		default:
			break;
		}
		switch (HuliPricePtText.getText().toString().length()) {
		case 1:
			fillup_HuliPricePtText.setText("000");
			break;
		case 2:
			fillup_HuliPricePtText.setText("00");
			break;
		case 3:
			fillup_HuliPricePtText.setText("0");
			break;
		case 4:
			fillup_HuliPricePtText.setText("");
			break;
		default:
			break;
		}
		switch (HairMakeupPriceValPtText.getText().toString().length()) {
		case 1:
			fillup_HairMakeupPriceValPtText.setText("000");
			break;
		case 2:
			fillup_HairMakeupPriceValPtText.setText("00");
			break;
		case 3:
			fillup_HairMakeupPriceValPtText.setText("0");
			break;
		case 4:
			fillup_HairMakeupPriceValPtText.setText("");
			break;
		default:
			break;
		}
		switch (HairModelPriceValPtText.getText().toString().length()) {
		case 1:
			fillup_HairModelPriceValPtText.setText("000");
			break;
		case 2:
			fillup_HairModelPriceValPtText.setText("00");
			break;
		case 3:
			fillup_HairModelPriceValPtText.setText("0");
			break;
		case 4:
			fillup_HairModelPriceValPtText.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Records each extra-service checkbox in its MyConstant flag (1 checked, 0 unchecked) and
	 * recomputes the total. It also runs for setChecked calls from init and from the row and card
	 * clicks whenever they change the box's state.
	 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.check_tangfa:
			if (isChecked) {
				MyConstant.TF_SELECT_TYPE = 1;
				countMoney();
			} else {
				MyConstant.TF_SELECT_TYPE = 0;
				countMoney();
			}
			break;
		case R.id.check_rangfa:
			if (isChecked) {
				MyConstant.RF_SELECT_TYPE = 1;
				countMoney();
			} else {
				// Dropping dye also drops any selected card and resets the card highlights,
				// because countMoney applies a card as a deduction of the dye value.
				MyConstant.RF_SELECT_TYPE = 0;
				btn_card_l.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_m.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_s.setBackgroundResource(R.drawable.btn_card_normol);
				MyConstant.isCardL = false;
				MyConstant.isCardM = false;
				MyConstant.isCardS = false;
				countMoney();
			}
			break;
		case R.id.check_huli:
			if (isChecked) {
				MyConstant.HL_SELECT_TYPE = 1;
				countMoney();
			} else {
				MyConstant.HL_SELECT_TYPE = 0;
				countMoney();
			}
			break;
		case R.id.check_huazhuang:
			if (isChecked) {
				MyConstant.HZ_SELECT_TYPE = 1;
				countMoney();
			} else {
				MyConstant.HZ_SELECT_TYPE = 0;
				countMoney();
			}
			break;
		case R.id.check_zaoxing:
			if (isChecked) {
				MyConstant.ZX_SELECT_TYPE = 1;
				countMoney();
			} else {
				MyConstant.ZX_SELECT_TYPE = 0;
				countMoney();
			}
			break;
		}
	}

	/***
	 * 算钱
	 */
	public void countMoney() {

		// The promotional path is taken when any selected item has a positive promotional price or
		// any card is selected. Each selected item is then charged at its own value, and the
		// multi-item discount is not applied. Because && binds tighter than ||, the pairs without
		// brackets group the same way as the bracketed ones.
		if ((barberHairCutPricePt > 0 && MyConstant.XJC_SELECT_TYPE == 1)
				|| (barberXiChuiPricePt > 0 && MyConstant.XC_SELECT_TYPE == 1)
				|| (barberHairDyePricePt > 0 && MyConstant.RF_SELECT_TYPE == 1)
				|| (barberHairWavePricePt > 0 && MyConstant.TF_SELECT_TYPE == 1)
				|| barberHairMakeupPriceValPt > 0 && MyConstant.HZ_SELECT_TYPE == 1
				|| barberHairModelPriceValPt > 0 && MyConstant.ZX_SELECT_TYPE == 1
				|| barberHuliPricePt > 0 && MyConstant.HL_SELECT_TYPE == 1 || MyConstant.isCardL || MyConstant.isCardM
				|| MyConstant.isCardS) {// 优惠价

			// 重置零
			order_reallyMoney = 0;
			// Both totals are rebuilt from zero on each call, so countMoney can run any number of
			// times without piling up.
			order_needMoney = 0;

			// Adds the list price and the payable value of each selected item. With cut (30,
			// payable 27) and dye (200, promotional 150), the totals become 230 and 177.
			if (MyConstant.XJC_SELECT_TYPE == 1) {
				order_needMoney += barberHairCutPrice;// 原价
				order_reallyMoney += xjc_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.XC_SELECT_TYPE == 1) {
				order_needMoney += barberXiChuiPrice;// 原价
				order_reallyMoney += xc_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.RF_SELECT_TYPE == 1) {
				order_needMoney += barberHairDyePrice; // 原价
				order_reallyMoney += rf_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.TF_SELECT_TYPE == 1) {
				order_needMoney += barberHairWavePrice;// 原价
				order_reallyMoney += tf_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.HL_SELECT_TYPE == 1) {
				order_needMoney += barberHuliPrice;// 原价
				order_reallyMoney += hl_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.HZ_SELECT_TYPE == 1) {
				order_needMoney += barberHairMakeupPriceVal;// 原价
				order_reallyMoney += hz_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			if (MyConstant.ZX_SELECT_TYPE == 1) {
				order_needMoney += barberHairModelPriceVal;// 原价
				order_reallyMoney += zx_value;// 优惠价
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}
			// A selected card takes rf_value off the payable total, so the example above goes from
			// 177 to 27. cardPrice plays no part here and is only sent back in the result extras.
			if (MyConstant.isCardL || MyConstant.isCardM || MyConstant.isCardS) {
				order_reallyMoney -= rf_value;// 卡券抵扣染发
				shopPrice.setText(order_needMoney + "");
				reallyPrice.setText(order_reallyMoney + "");
			}

		} else {

			// 重置零
			order_reallyMoney = 0;
			// Zero is shown first, so an empty selection still leaves integers in both TextViews
			// for the Back/OK parse.
			order_needMoney = 0;
			shopPrice.setText(order_needMoney + "");
			reallyPrice.setText(order_reallyMoney + "");

			// Each selected item adds its list price, but the payable total is overwritten, not
			// added to. When another item is also selected, it becomes the running list total
			// times the multi-item percent, so the last selected item leaves total * percent /
			// 100. With a percent of 80: cut 30 gives 24, then wave 200 gives 230 * 80 / 100 =
			// 184. A lone item keeps its single-item value; for example, cut 30 at a single
			// percent of 90 pays 27.
			if (MyConstant.XJC_SELECT_TYPE == 1) {
				// Wash is not in this list because selecting cut clears wash in the click handler;
				// the wash block's list likewise leaves out cut.
				if (MyConstant.TF_SELECT_TYPE == 1 || MyConstant.RF_SELECT_TYPE == 1 || MyConstant.HL_SELECT_TYPE == 1
						|| MyConstant.HZ_SELECT_TYPE == 1 || MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberHairCutPrice;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");

				} else {
					order_needMoney += barberHairCutPrice;// 原价
					order_reallyMoney = xjc_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");

				}
			}
			if (MyConstant.XC_SELECT_TYPE == 1) {
				if (MyConstant.TF_SELECT_TYPE == 1 || MyConstant.RF_SELECT_TYPE == 1 || MyConstant.HL_SELECT_TYPE == 1
						|| MyConstant.HZ_SELECT_TYPE == 1 || MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberXiChuiPrice;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberXiChuiPrice;// 原价
					order_reallyMoney = xc_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
			if (MyConstant.TF_SELECT_TYPE == 1) {
				if (MyConstant.XJC_SELECT_TYPE == 1 || MyConstant.XC_SELECT_TYPE == 1 || MyConstant.RF_SELECT_TYPE == 1
						|| MyConstant.HL_SELECT_TYPE == 1 || MyConstant.HZ_SELECT_TYPE == 1
						|| MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberHairWavePrice;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberHairWavePrice;// 原价
					order_reallyMoney = tf_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
			if (MyConstant.RF_SELECT_TYPE == 1) {
				if (MyConstant.XJC_SELECT_TYPE == 1 || MyConstant.XC_SELECT_TYPE == 1 || MyConstant.TF_SELECT_TYPE == 1
						|| MyConstant.HL_SELECT_TYPE == 1 || MyConstant.HZ_SELECT_TYPE == 1
						|| MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberHairDyePrice; // 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberHairDyePrice; // 原价
					order_reallyMoney = rf_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
			if (MyConstant.HL_SELECT_TYPE == 1) {
				if (MyConstant.XJC_SELECT_TYPE == 1 || MyConstant.XC_SELECT_TYPE == 1 || MyConstant.TF_SELECT_TYPE == 1
						|| MyConstant.RF_SELECT_TYPE == 1 || MyConstant.HZ_SELECT_TYPE == 1
						|| MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberHuliPrice;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberHuliPrice;// 原价
					order_reallyMoney = hl_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
			if (MyConstant.HZ_SELECT_TYPE == 1) {
				if (MyConstant.XJC_SELECT_TYPE == 1 || MyConstant.XC_SELECT_TYPE == 1 || MyConstant.TF_SELECT_TYPE == 1
						|| MyConstant.RF_SELECT_TYPE == 1 || MyConstant.HL_SELECT_TYPE == 1
						|| MyConstant.ZX_SELECT_TYPE == 1) {
					order_needMoney += barberHairMakeupPriceVal;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberHairMakeupPriceVal;// 原价
					order_reallyMoney = hz_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
			if (MyConstant.ZX_SELECT_TYPE == 1) {
				if (MyConstant.XJC_SELECT_TYPE == 1 || MyConstant.XC_SELECT_TYPE == 1 || MyConstant.TF_SELECT_TYPE == 1
						|| MyConstant.RF_SELECT_TYPE == 1 || MyConstant.HL_SELECT_TYPE == 1
						|| MyConstant.HZ_SELECT_TYPE == 1) {
					order_needMoney += barberHairModelPriceVal;// 原价
					order_reallyMoney = order_needMoney * barberMutDiscount / 100;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				} else {
					order_needMoney += barberHairModelPriceVal;// 原价
					order_reallyMoney = zx_value;// 优惠价
					shopPrice.setText(order_needMoney + "");
					reallyPrice.setText(order_reallyMoney + "");
				}
			}
		}
	}

	/***
	 * 获取优惠卷
	 * @param userId
	 * @param barberId
	 */
	private void getCouponCardList(final Integer userId, final Integer barberId) {
		// Fetches the user's coupon cards for this barber. doBackgroudJob calls AllHttpMethod, and
		// doPostJob receives either the exception that was thrown or the returned list.
		new PostGetTask<List<CouponCard>>(this) {

			@Override
			protected List<CouponCard> doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getCouponCardList(userId, barberId,SelectServiceActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, List<CouponCard> result) {
				// On an exception, a null list or an empty list nothing changes: the card rows
				// keep the visibility the layout gives them, and the card ids stay 0.
				if (e == null && result != null&& result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						// Cards are sorted into the three rows by an exact price of 349, 249 or
						// 149. Other prices are ignored, and a later card with the same price
						// replaces the earlier id.
						if(result.get(i).getCardPrice() == 349){
							layout_card_l.setVisibility(View.VISIBLE);
							userCardIdL = result.get(i).getUserCardId();
							cardPriceL = result.get(i).getCardPrice();
						}
						if(result.get(i).getCardPrice() == 249){
							layout_card_m.setVisibility(View.VISIBLE);
							userCardIdM = result.get(i).getUserCardId();
							cardPriceM = result.get(i).getCardPrice();
						}
						if(result.get(i).getCardPrice() == 149){
							layout_card_s.setVisibility(View.VISIBLE);
							userCardIdS = result.get(i).getUserCardId();
							cardPriceS = result.get(i).getCardPrice();
						}
					}
				}
			}
		}.execute();
	}
	
	/**
	 * Routes every click by view id through separate if blocks; each id matches one block.
	 */
	private class MyOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int mID = v.getId();
			// Dye is checked before the card flags are set. If dye was off, that setChecked runs
			// countMoney once without the card, and the countMoney call below then applies it.
			// Selecting one card clears the other two.
			if (mID == R.id.layout_card_l) {
				check_rangfa.setChecked(true);
				btn_card_l.setBackgroundResource(R.drawable.btn_card_select);
				btn_card_m.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_s.setBackgroundResource(R.drawable.btn_card_normol);
				MyConstant.isCardL = true;
				MyConstant.isCardM = false;
				MyConstant.isCardS = false;
				countMoney();

			}
			if (mID == R.id.layout_card_m) {
				check_rangfa.setChecked(true);
				btn_card_l.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_m.setBackgroundResource(R.drawable.btn_card_select);
				btn_card_s.setBackgroundResource(R.drawable.btn_card_normol);
				MyConstant.isCardL = false;
				MyConstant.isCardM = true;
				MyConstant.isCardS = false;
				countMoney();

			}
			if (mID == R.id.layout_card_s) {
				check_rangfa.setChecked(true);
				btn_card_l.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_m.setBackgroundResource(R.drawable.btn_card_normol);
				btn_card_s.setBackgroundResource(R.drawable.btn_card_select);
				MyConstant.isCardL = false;
				MyConstant.isCardM = false;
				MyConstant.isCardS = true;
				countMoney();
			}

			// Back and OK both return the current totals with result code 1. The totals are parsed
			// back from the price TextViews, so those must hold plain integers. The card extras
			// are added only when a card is selected. A card restored from an earlier opening
			// whose id has not come with this opening's card list is dropped, so dye is paid.
			if (mID == R.id.btn_back || mID == R.id.btn_ok) {
				if (MyConstant.isCardL && userCardIdL == 0 || MyConstant.isCardM && userCardIdM == 0
						|| MyConstant.isCardS && userCardIdS == 0) {
					MyConstant.isCardL = MyConstant.isCardM = MyConstant.isCardS = false;
					countMoney();
				}
				// The extras travel back through setResult to the activity that started this one;
				// the named class only sets the intent's component.
				intent = new Intent(SelectServiceActivity.this, HairstyOrderActivity.class);
				intent.putExtra("orderNeedMoney", Integer.parseInt(shopPrice.getText().toString()));// 原价
				intent.putExtra("payedMoney", Integer.parseInt(reallyPrice.getText().toString()));// 应付款=实际付款
				if(MyConstant.isCardL){
					intent.putExtra("userCardId", userCardIdL);
					intent.putExtra("cardPrice", cardPriceL);
				}
				if(MyConstant.isCardM){
					intent.putExtra("userCardId", userCardIdM);
					intent.putExtra("cardPrice", cardPriceM);
				}
				if(MyConstant.isCardS){
					intent.putExtra("userCardId", userCardIdS);
					intent.putExtra("cardPrice", cardPriceS);
				}
				// finish() follows setResult, so the caller receives result code 1 with these
				// extras. Back ends the screen the same way OK does.
				setResult(1, intent);
				finish();
			}

			// 剪发和洗吹的切换
			if (mID == R.id.layout_radio_cut || mID == R.id.btn_radio_cut) {
				// ===剪发
				if (ischeckCut) {
					// Tapping an unselected cut selects it and, if wash was on, clears wash and
					// its flag, so the two are never both picked through these taps. Tapping a
					// selected cut deselects it.
					btn_radio_cut.setBackgroundResource(R.drawable.btn_radio_select);
					MyConstant.XJC_SELECT_TYPE = 1;
					ischeckCut = false;

					if (!ischeckWash) { // 洗吹已选中
						MyConstant.XC_SELECT_TYPE = 0;
						btn_radio_wash.setBackgroundResource(R.drawable.btn_radio_normal);
						ischeckWash = true;
					}
					countMoney();
				} else {
					MyConstant.XJC_SELECT_TYPE = 0;
					btn_radio_cut.setBackgroundResource(R.drawable.btn_radio_normal);
					ischeckCut = true;
					countMoney();
				}
			}

			if (mID == R.id.layout_radio_wash || mID == R.id.btn_radio_wash) {
				// ==洗吹
				if (ischeckWash) {
					// This mirrors the cut branch: selecting wash clears a selected cut before the
					// total is recomputed.
					MyConstant.XC_SELECT_TYPE = 1;
					btn_radio_wash.setBackgroundResource(R.drawable.btn_radio_select);
					ischeckWash = false;

					if (!ischeckCut) { // 剪发已选中
						MyConstant.XJC_SELECT_TYPE = 0;
						btn_radio_cut.setBackgroundResource(R.drawable.btn_radio_normal);
						ischeckCut = true;
					}
					countMoney();
				} else {
					MyConstant.XC_SELECT_TYPE = 0;
					btn_radio_wash.setBackgroundResource(R.drawable.btn_radio_normal);
					ischeckWash = true;
					countMoney();
				}
			}

			// Each row toggles its checkbox according to the MyConstant flag. The change then
			// reaches onCheckedChanged, which writes the flag and recomputes, so the row never
			// touches the flag itself.
			if (mID == R.id.layout_tangfa) {
				// ==烫发
				if (MyConstant.TF_SELECT_TYPE == 0) { // 未选择
					check_tangfa.setChecked(true);
				} else {
					check_tangfa.setChecked(false);
				}
			}
			// Unchecking dye through this row also clears any selected card, by way of
			// onCheckedChanged.
			if (mID == R.id.layout_rangfa) {
				// ==染发
				if (MyConstant.RF_SELECT_TYPE == 0) {
					check_rangfa.setChecked(true);
				} else {
					check_rangfa.setChecked(false);
				}
			}
			if (mID == R.id.layout_huli) {
				// ==护理
				if (MyConstant.HL_SELECT_TYPE == 0) {
					check_huli.setChecked(true);
				} else {
					check_huli.setChecked(false);
				}
			}
			if (mID == R.id.layout_huazhuang) {
				// ==化妆
				if (MyConstant.HZ_SELECT_TYPE == 0) {
					check_huazhuang.setChecked(true);
				} else {
					check_huazhuang.setChecked(false);
				}
			}
			if (mID == R.id.layout_zaoxin) {
				// ==造型
				if (MyConstant.ZX_SELECT_TYPE == 0) {
					check_zaoxing.setChecked(true);
				} else {
					check_zaoxing.setChecked(false);
				}
			}
		}
	}

}
