/*
 * Login screen that checks a phone number and password and sends them to the server in a
 * background task. checkInputContent validates the input, hashes the password with EncryptedPwd
 * and hands both to checkLogin. On success the returned user id, token, phone and name are stored
 * through MySharePreference. The "loginType" extra given by the launching screen then decides
 * where the user goes next. The back, register and disclaimer buttons only close this screen or
 * open another one.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirodor.bean.UserInfo;
import com.prirodor.cons.MyConstant;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.EncryptedPwd;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description:手机号登录
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener{
	
	//点击返回的按钮
	Button btn_back;
	//点击注册的按钮
	Button btn_register;
	//点击登录的按钮
	Button btn_login;
	//点击免责声明
	TextView disclaimer;
	
	/**
	 * Both input fields are looked up at the end of onCreate, so checkInputContent depends on
	 * onCreate having finished.
	 */
	EditText userPhone;
	EditText userPassword;
	
	private Intent intent;
	
	/**
	 * Set only when the launching intent carries a non-empty "loginType" extra. It stays null
	 * otherwise, and a successful login then opens PersonalActivity.
	 */
	private String loginType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_register = (Button)findViewById(R.id.btn_register);
		btn_login = (Button)findViewById(R.id.btn_login);
		disclaimer = (TextView)findViewById(R.id.disclaimer);
		
	btn_back.setOnClickListener(this);
	
	btn_register.setOnClickListener(this);
	
	btn_login.setOnClickListener(this);
	
	disclaimer.setOnClickListener(this);
	
	// getExtras returns null when the activity was started without extras, so the bundle is
	// checked before it is read.
	Bundle bundle = this.getIntent().getExtras();
	
	if(bundle != null){
		String loginTypeVal = bundle.getString("loginType");
		if(loginTypeVal != null && !"".equals(loginTypeVal)){
			loginType = loginTypeVal;
		}
	}
		
		//获得输入框
		userPhone = (EditText)findViewById(R.id.userPhone);
		userPassword = (EditText)findViewById(R.id.userPassword);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back :
			//点击返回的按钮
			finish();
			break;
			
		case R.id.disclaimer :
			//点击免责声明
			//跳转到免责申明的页面
			intent = new Intent(this, DisclaimerActivity.class);
			startActivity(intent);
			
			break;
			
		case R.id.btn_register :
			//点击注册的按钮
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			
			break;
			
		case R.id.btn_login :
			//点击登录的按钮
			//判断输入内容的格式
			checkInputContent();
			
			break;
			
			default:
				break;
		}
	}
	
	/**
	 * 判断输入内容的格式
	 */
	public void checkInputContent(){
		//获取输入的内容
		String userPhoneVal = userPhone.getText().toString();
		String userPasswordVal = userPassword.getText().toString();
		//判断为空
		
		String checkPhone = "^[1]([3|4|5|8][0-9]{1})[0-9]{8}$";
		Pattern p = Pattern.compile(checkPhone);
		Matcher m = p.matcher(userPhoneVal); 
        
		// The empty check runs before the pattern check, so an empty field gets the "cannot be
		// empty" message rather than the format message.
		if(userPhoneVal == null || userPhoneVal.isEmpty()){
			Toast.makeText(getApplication(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			
			return;
		} else {
			if(!m.find()){
				Toast.makeText(getApplication(), "请按正确格式输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}else if(userPasswordVal == null || userPasswordVal.isEmpty()){
				Toast.makeText(getApplication(), "密码不能为空", Toast.LENGTH_SHORT).show();
				
				return;
			} else {
				//对密码进行加密
				userPasswordVal = EncryptedPwd.generatePassword(userPasswordVal);
				
				checkLogin(userPhoneVal, userPasswordVal);
			}
		}
	}
	
	/**
	 * PostGetTask runs doBackgroudJob as the request and then hands its result, or the exception
	 * it threw, to doPostJob.
	 */
	private void checkLogin(final String userPhoneVal, final String passwordVal){
		
		new PostGetTask<UserInfo>(this) {
			
			@Override
			protected UserInfo doBackgroudJob() throws Exception {
				//请求登录接口
				return AllHttpMethod.getInstance().getUserByLogin(userPhoneVal, passwordVal, LoginActivity.this);
			}
			
			@Override
			protected void doPostJob(Exception e, UserInfo result) {
				// An exception, a null result or an empty phone all count as a failed login, and
				// nothing is stored; only an answer with an empty phone means wrong credentials.
				if (e!=null || result == null  || "".equals(result.getUserPhone())) {
					// The network message is chosen only when result is null; a non-null result
					// reaching here gets the wrong-credentials message.
					Toast.makeText(getApplication(), result == null ? "网络不稳定！请重试！" : "用户名或者密码错误", Toast.LENGTH_SHORT).show();
					
					return ;
				} else {
					//保存用户id和token到本地
					// 存储用户id
					MySharePreference.getInstance().storeUserId(result.getUserId());
					// 存储用户token
					MySharePreference.getInstance().storeUserToken(result.getUserToken());
					// 存储用户手机号码
					MySharePreference.getInstance().storeUserPhone(result.getUserPhone());
					
					
					if(result.getUserName() != null && !"".equals(result.getUserName())){
						//保存用户名字
						MySharePreference.getInstance().storeUserName(result.getUserName());
					}
					// If loginType matches none of the constants below, nothing is started and the
					// login screen stays open.
					if(loginType != null && !"".equals(loginType)){
						
						//跳转到首页
						if (MyConstant.LOGIN_TYPE_MAIN.equals(loginType)) {
							intent = new Intent(LoginActivity.this, MainActivity.class);
							finish();
							startActivity(intent);
						}else if (MyConstant.LOGIN_TYPE_ORDER.equals(loginType)) {
							//返回上一页
							finish();
							
						}else if (MyConstant.LOGIN_TYPE_COLLECT_BARBER.equals(loginType)) {//返回上一页
							finish();
						   
						}else if (MyConstant.LOGIN_TYPE_MYORDERS.equals(loginType)) {//跳转到我的订单
							intent = new Intent(LoginActivity.this,MyOrderActivity.class);
							finish();		   
							startActivity(intent);
						}
						
						else if (MyConstant.LOGIN_TYPE_HAIRDYE.equals(loginType)) 
						{//跳转到染发问题页面
							 // This branch does not call finish. Because of
							 // FLAG_ACTIVITY_CLEAR_TOP, an existing HairDyeActivity in the task
							 // has the activities above it removed, including this one.
							 intent = new Intent(LoginActivity.this,HairDyeActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);		
						}
						
					} else {
						//跳转到个人中心
						intent = new Intent(LoginActivity.this, PersonalActivity.class);
						finish();
						startActivity(intent);
					}
				}
			}
		}.execute();
	}
	
}
