/*
 * Shows one credit good and lets the user exchange it. onCreate fills the views from the launching
 * Intent's extras and also asks the server for the user's credit balance through
 * getMyCostByUserId. The two radio-style buttons set distributionMode, which decides whether
 * checkForm requires a delivery address. A valid form is sent by doExchangeCreditGoods, and a
 * successful exchange starts ShopMallActivity.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.AsyncBitmapLoader;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopMallDetailActivity extends Activity implements View.OnClickListener {

    private Context mContext;
    private ImageView creditPic;
    private TextView creditGoodsName,creditNum, creditStatus,creditCost,creditGoodsDescription;
    Button btn_back;
    Button btn_one,btn_two;
    /**
     * False at start and after btn1, true after btn2; when true, the address field must be filled
     * before an exchange.
     */
    private boolean distributionMode = false;
    Button to_exchange;
    ImageView creditPicUrl;
    EditText address;
    EditText goodsNum;
    /**
     * Id of the displayed good, read from the "creditId" extra and sent as the goods id on
     * exchange.
     */
    Integer creditId;
    private TextView userCredit;
    private Intent intent;
    private AsyncBitmapLoader asyncBitmapLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_mall_detail);
        mContext= this;
        asyncBitmapLoader = new AsyncBitmapLoader();
       

        creditPic = new ImageView(mContext);
        

        creditGoodsName = (TextView) findViewById(R.id.creditGoodsName);
        btn_back  = (Button) findViewById(R.id.btn_back);
        creditNum = (TextView) findViewById(R.id.creditNum);
        creditStatus = (TextView) findViewById(R.id.creditStatus);
        creditCost = (TextView) findViewById(R.id.creditCost);
        creditGoodsDescription = (TextView)findViewById(R.id.creditGoodsDescription);
        creditPicUrl = (ImageView)findViewById(R.id.creditPicUrl);
        userCredit = (TextView)findViewById(R.id.userCredit);
        btn_one = (Button) findViewById(R.id.btn1);
        btn_two = (Button) findViewById(R.id.btn2);
        to_exchange = (Button) findViewById(R.id.to_exchange);
        address = (EditText) findViewById(R.id.address);
        goodsNum = (EditText) findViewById(R.id.goodsNum);

        btn_back.setOnClickListener(this);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        to_exchange.setOnClickListener(this);
        
        intent = this.getIntent();
        // getExtras() must be non-null here, so the launching Intent has to carry these extras,
        // including creditId and creditStatus.
        creditId = intent.getExtras().getInt("creditId");
        String creditPicUrlVal = intent.getExtras().getString("creditPicUrl");
        String creditGoodsNameVal = intent.getExtras().getString("creditGoodsName");
        String creditNumVal = intent.getExtras().getString("creditNum");
        Integer creditStatusVal = intent.getExtras().getInt("creditStatus");
        String creditCostVal = intent.getExtras().getString("creditCost");
        String creditGoodsDescriptionVal = intent.getExtras().getString("creditGoodsDescription");
        Integer userId = MySharePreference.getInstance().getUserId();
        // The credit request is started here, and its result only changes userCredit.
        getMyCostByUserId(userId);
        
        
        // The picture is loaded by the universal-image-loader ImageLoader singleton into the
        // creditPicUrl view.
        ImageLoader.getInstance().displayImage(creditPicUrlVal, creditPicUrl);
        creditGoodsName.setText(creditGoodsNameVal);
        creditNum.setText(creditNumVal);
        // Status 0 shows the in-stock label and 1 the out-of-stock label; any other value leaves
        // the layout's text unchanged.
        if(creditStatusVal == 0){
            creditStatus.setText("有货");
        }else if(1==creditStatusVal){
            creditStatus.setText("缺货");
        }

        creditCost.setText(creditCostVal);
        creditGoodsDescription.setText(creditGoodsDescriptionVal);
    }
    
    
    
    private void getMyCostByUserId(final Integer userId) {
  		/**
  		   * 获取个人积分
  		   */
  		if(userId == null || userId == 0){ 
  			// A null or 0 user id is treated as not logged in: the label is shown without a number
  			// and no request is made.
  			userCredit.setText("我的积分：");
  			Toast.makeText(getApplication(),"温馨提示：您尚未登录，无法获取积分信息", Toast.LENGTH_SHORT).show();
  		}else{//调用服务器接口，获取积分信息
  	    new PostGetTask<String>(this,R.string.loading,R.string.faile,false,true,false) {

  			@Override
  			protected String doBackgroudJob() throws Exception {
  				return AllHttpMethod.getInstance().getMyCostByUserId(userId,mContext);
  			}

  			@Override
  				protected void doPostJob(Exception e, String result) {
  					// An empty string counts as a failure; a result of "120", for example, makes
  					// the label read the credit prefix followed by 120.
  					if (e == null && result != null && !"".equals(result)) {	
  	                    userCredit.setText("我的积分："+result);
  					} else {
  						userCredit.setText("我的积分：");
  						Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT)
  								.show();
  					}
  				}

  			}.execute();
  		}
  	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn1:
                btn_one.setBackgroundResource(R.drawable.btn_radio_select);
                btn_two.setBackgroundResource(R.drawable.btn_radio_normal);
                distributionMode = false;
                break;
            case R.id.btn2:
                btn_two.setBackgroundResource(R.drawable.btn_radio_select);
                btn_one.setBackgroundResource(R.drawable.btn_radio_normal);
                distributionMode = true;
                break;
            case R.id.to_exchange:
                checkForm();
                break;
            default:
                break;
        }
    }

    /**
     * 检查各表单数据
     */
    private void checkForm() {
        // The address is required only in delivery mode (btn2); the quantity is checked only for
        // emptiness and is sent as the typed string.
        if (distributionMode == true && "".equals(address.getText().toString())) {
            Toast.makeText(getApplication(),"请填写配送地址", Toast.LENGTH_SHORT).show();
        } else if ("".equals(goodsNum.getText().toString())) {
            Toast.makeText(getApplication(),"请填写兑换数量", Toast.LENGTH_SHORT).show();
        } else {
            // The user id is read from MySharePreference here, as it is in onCreate.
            Integer userId = MySharePreference.getInstance().getUserId();
            Integer goodsId = creditId;
            String goodsNumVal = goodsNum.getText().toString();
            String addressVal = address.getText().toString();
            doExchangeCreditGoods(goodsId,goodsNumVal,addressVal,userId);
        }
    }
    
    private void doExchangeCreditGoods(final Integer goodsId,final String goodsNumVal,
    		final String addressVal,final Integer userId) {
		new PostGetTask<ResultInfo>(this) {

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doExchangeCreditGoods(goodsId,goodsNumVal,addressVal,userId,ShopMallDetailActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Only a "success" result code counts. On success the server's message is shown
				// and ShopMallActivity is started without finishing this activity; any other
				// outcome shows a fixed failure toast.
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(), result.getResultInfo(), Toast.LENGTH_SHORT).show(); //成功
					intent = new Intent(ShopMallDetailActivity.this,ShopMallActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplication(),"兑换积分商品失败", Toast.LENGTH_SHORT).show(); //失败
				}
			}
		}.execute();
	}
}
