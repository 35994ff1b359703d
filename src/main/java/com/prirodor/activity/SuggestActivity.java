package com.prirodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prirodor.bean.ResultInfo;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

/**
 * 意见反馈
 */
public class SuggestActivity extends Activity implements OnClickListener {

	private Button suggest_btn_back,suggest_btn_submit;
	private EditText etv_email,etv_suggest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode shifts the window so the focused field stays visible above the keyboard,
		// instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_suggest);
		init();
	}
	/**
	 * 初始化组件
	 */
	private void init() {
		suggest_btn_back = (Button) findViewById(R.id.suggest_btn_back);
		suggest_btn_submit = (Button) findViewById(R.id.suggest_btn_submit);

		suggest_btn_back.setOnClickListener(this);
		suggest_btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggest_btn_back:
			finish();
			break;
		case R.id.suggest_btn_submit:
			String result = checkData();
			// The "ok" value means the request has already started; its outcome is reported by
			// doPostJob, not here.
			if(result.equals("ok")){
				return;
			}
			Toast.makeText(getApplication(), result, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	/**
	 * 检测数据合法性
	 */
	private String checkData(){
		// The fields are looked up and given their multi-line, top-aligned settings here on each
		// submit; init does not touch them.
		etv_email = (EditText) findViewById(R.id.etv_email);
		etv_suggest = (EditText) findViewById(R.id.etv_suggest);
		etv_suggest.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);	//多行文本显示
		etv_suggest.setGravity(Gravity.TOP);	//从顶部显示
		
		String etv_emailStr = etv_email.getText().toString();
		String etv_suggestStr = etv_suggest.getText().toString();
		
		// An empty email or suggestion stops here without a request; text of only spaces counts as
		// non-empty.
		if(TextUtils.isEmpty(etv_emailStr) || TextUtils.isEmpty(etv_suggestStr)){
			return "请完善数据";
		}else{
			doSendDataToServer(etv_emailStr,etv_suggestStr);	//提交数据到服务器
			return "ok";
		}
	}
	/**
	 * 执行提交数据到服务器的任务
	 */
	private void doSendDataToServer(final String etv_emailStr, final String etv_suggestStr) {
		new PostGetTask<ResultInfo>(this,R.string.loading,R.string.faile,false,true,false) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().sendSuggest(etv_emailStr, etv_suggestStr,SuggestActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo resultInfo) {
					// Success needs no exception, a result, and the result code "success"; a
					// result with any other code shows its message and keeps the screen open.
					if (e == null && resultInfo != null) {
						if("success".equals(resultInfo.getResultCode())){
							Toast.makeText(SuggestActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
							finish();
						}else {
							Toast.makeText(SuggestActivity.this, resultInfo.getResultInfo(), Toast.LENGTH_SHORT).show();
						}
					}else{
						// If an exception came with a result, the result's message is shown; with
						// no result, the failure string is shown.
						Toast.makeText(SuggestActivity.this, resultInfo != null ? resultInfo.getResultInfo() : getString(R.string.faile), Toast.LENGTH_SHORT).show();
					}
			}
		}.execute();
	}
}
