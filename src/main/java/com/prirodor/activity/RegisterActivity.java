/*
 * Collects a phone number, verification code and password, checks them on the device and sends a
 * registration request through AllHttpMethod. Requesting a code starts a one-second countdown
 * driven by handler and runnable. The countdown disables the code button and phone field and
 * writes the remaining seconds to the "count" preferences after every tick, so a new instance of
 * the activity resumes an unfinished countdown in onCreate. Registration goes through doCheckData,
 * which passes the password through EncryptedPwd.generatePassword before doRegister; on success
 * the returned id and the phone are stored in MySharePreference and PersonalActivity is opened.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.EncryptedPwd;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener{
	Button btn_back,btn_verifyCode,btn_register;
	TextView disclaimer;
	EditText userPhone,verifyCode,password,password_confirm;
	String userPhoneStr,verifyCodeStr,passwordStr,password_confirmStr;
	/**
	 * Seconds left on the verification-code countdown; 60 is the idle value, and runnable also
	 * stores it once a countdown finishes.
	 */
	int count = 60;
	Handler handler = new Handler();
	SharedPreferences sharedPreferences;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// The "count" preferences hold count_time, the countdown value written by runnable, so it
		// outlives this activity instance.
		sharedPreferences = getSharedPreferences("count", Context.MODE_PRIVATE);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_verifyCode = (Button) findViewById(R.id.btn_verifyCode);
		btn_register = (Button) findViewById(R.id.btn_register);
		disclaimer = (TextView) findViewById(R.id.disclaimer);
		userPhone = (EditText) findViewById(R.id.userPhone);
		verifyCode = (EditText) findViewById(R.id.verifyCode);
		password = (EditText) findViewById(R.id.password);
		password_confirm = (EditText) findViewById(R.id.password_confirm);
		btn_back.setOnClickListener(this);
		btn_verifyCode.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		disclaimer.setOnClickListener(this);
		// A missing value or "60" means no countdown is running; any other stored value, for
		// example "42", restarts the countdown at 42 with the button grayed out.
		if (!sharedPreferences.getString("count_time", "").equals("") && !sharedPreferences.getString("count_time", "").equals("60")) {
			btn_verifyCode.setClickable(false);
			btn_verifyCode.setBackgroundResource(R.drawable.btn_gray);
			count=Integer.parseInt(sharedPreferences.getString("count_time", ""));
			btn_verifyCode.setText(count+"s");
			handler.postDelayed(runnable, 1000);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.disclaimer:
			Intent intent = new Intent(this, DisclaimerActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_register:
			userPhoneStr = userPhone.getText().toString();
			verifyCodeStr = verifyCode.getText().toString();
			passwordStr = password.getText().toString();
			password_confirmStr = password_confirm.getText().toString();
			doCheckData(userPhoneStr, verifyCodeStr, passwordStr,password_confirmStr);
			break;
		case R.id.btn_verifyCode:
			userPhoneStr = userPhone.getText().toString();
			if(checkUserPhone(userPhoneStr)){
				getVerifyCode(userPhoneStr);
				// The countdown starts as soon as the request is launched, whatever the server
				// later answers.
				handler.postDelayed(runnable,1000);
				// Locking the phone field keeps the number the code was requested for until
				// runnable unlocks it at zero.
				userPhone.setEnabled(false);
				btn_verifyCode.setClickable(false);
				btn_verifyCode.setBackgroundResource(R.drawable.btn_gray);
			}else{
				Toast.makeText(getApplication(),"请先填写正确的手机号码", Toast.LENGTH_SHORT).show();
			}
		default:
			break;
		}
	}
	Runnable runnable = new Runnable() {

        @Override

        public void run() {
        	try{
                /**
                 * count 从 60 开始，handler 每隔一秒执行一次并将其减一；
                 * 等于 0 时恢复按钮文字和点击状态，剩余秒数存入 SharedPreferences
                 */

                handler.postDelayed(this, 1000);

                // At zero the tick posted just above is removed again, so this is the last run:
                // the controls are unlocked and the label is reset.
                if (count == 0) {
     			    btn_verifyCode.setClickable(true);
     			    userPhone.setEnabled(true);
      	         	handler.removeCallbacks(runnable);
                    btn_verifyCode.setText("获取验证码");
                    btn_verifyCode.setBackgroundResource(R.drawable.btn_yanzheng);

                }

                // Trace from a click: the first run shows "60s" and stores 59; the run that shows
                // "1s" stores 0; the next run takes the zero branch, resets count to 60 and stores
                // "60".
                if (count > 0) {
                	btn_verifyCode.setText(count + "s");
                	btn_verifyCode.setClickable(false);
                	count--;
                }
                else {
					count = 60;
				}
                // Writing after every tick lets onCreate resume from the last stored second if the
                // activity is created again.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("count_time", count + "");
                editor.commit();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        }
	};
	/**
	 * 手机号码格式检验
	 * @param userPhoneStr
	 */
	public boolean checkUserPhone(String userPhoneStr){
		// The result is true only when the whole string matches the anchored pattern, an
		// 11-character value starting with 1; an empty string also fails the match.
		boolean flag=true;
		String checkPhone = "^[1]([3|4|5|8][0-9]{1})[0-9]{8}$";
		Pattern pattern = Pattern.compile(checkPhone);
		Matcher matcher = pattern.matcher(userPhoneStr);
		if(userPhoneStr == null || userPhoneStr.isEmpty()){
			flag=false;
		}
		if (!matcher.find()) {
			flag=false;
		}
		return flag;
	}

	/**
	 * 字段检验
	 * @param userPhoneStr
	 * @param verifyCode
	 * @param password
	 * @param password_confirmStr
	 */
	private void doCheckData(String userPhoneStr,String verifyCode,String password,String password_confirmStr) {
		// Checks run in order and stop at the first failure, each with its own toast: empty phone,
		// phone format, empty code, empty password, empty confirmation, then mismatch.
		if(userPhoneStr ==null || userPhoneStr.isEmpty()){
			Toast.makeText(getApplication(),"手机号码不能为空", Toast.LENGTH_SHORT).show();
		}else{
			if(!checkUserPhone(userPhoneStr)){
				Toast.makeText(getApplication(),"请按正确格式输入手机号码", Toast.LENGTH_SHORT).show();
			}else{
				if(verifyCode ==null || verifyCode.isEmpty()){
					Toast.makeText(getApplication(),"验证码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					if(password == null ||password.isEmpty()){
						Toast.makeText(getApplication(),"密码不能为空", Toast.LENGTH_SHORT).show();
					}else{
						if(password_confirmStr ==null || password_confirmStr.isEmpty()){
							Toast.makeText(getApplication(),"确认密码不能为空", Toast.LENGTH_SHORT).show();
						}else{
							// The two entries are compared as typed, before the password is
							// transformed for sending.
							if(!password.equals(password_confirmStr)){
								Toast.makeText(getApplication(),"两次密码不一致，请检查", Toast.LENGTH_SHORT).show();
							}else{
								doRegister(userPhoneStr,verifyCode,EncryptedPwd.generatePassword(password));
							}
						}
					}
				}
			}
		}

	}



	private void doRegister(final String userPhone,final String verifyCodeStr,final String password) {
		new PostGetTask<ResultInfo>(this) {

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doRegister(userPhone,verifyCodeStr,password,RegisterActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Three outcomes: a "success" code stores the returned register id and phone and
				// opens PersonalActivity; any other code shows the server's message; an exception
				// or a null result shows a generic error toast.
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(),result.getResultInfo(), Toast.LENGTH_SHORT).show(); //成功
					MySharePreference.getInstance().storeUserId(result.getRegisterId()); //将自动生成的userId存入SharePreference
					MySharePreference.getInstance().storeUserPhone(userPhone); //将userPhone存入SharePreference
					//注册成功直接跳转到个人中心
					Intent intent = new Intent(RegisterActivity.this,PersonalActivity.class);
					startActivity(intent);
				} else if(e==null && result != null && !"success".equals(result.getResultCode())) {
					Toast.makeText(getApplication(),result.getResultInfo(), Toast.LENGTH_SHORT).show(); //失败
				}else {
					Toast.makeText(getApplication(),"出错啦", Toast.LENGTH_SHORT).show(); //异常
				}
			}
		}.execute();
	}
	
	
	private void getVerifyCode(final String userPhone) {
		new PostGetTask<ResultInfo>(this) {

			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getVerifyCode(userPhone,RegisterActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				// Only failures are reported; on success the running countdown is the only
				// feedback. The server's message is shown when a result exists, otherwise a
				// generic error.
				if (e != null  || result == null || !"success".equals(result.getResultCode())) {
					if (result != null) {
						Toast.makeText(getApplication(),result.getResultInfo(), Toast.LENGTH_SHORT).show(); //失败
					} else {
						Toast.makeText(getApplication(),"出错啦", Toast.LENGTH_SHORT).show(); //异常
					}
				} 
			}
		}.execute();
	}
	@Override
	public void onDestroy() {
		// Removing the pending tick keeps runnable from touching this activity's views after it is
		// destroyed; the last stored count_time remains for the next instance.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}


}
