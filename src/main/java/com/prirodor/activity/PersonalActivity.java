/*
 * The personal centre screen. onCreate only wires the views, and onResume reloads the user from
 * the server on every return. A name change goes from ChangeUsernameDialog through refreshActivity
 * to ChangeUserNameActivity. A new head picture is picked with ACTION_GET_CONTENT, turned into a
 * file path by imagePath, uploaded, and the returned address is displayed. Logging out clears the
 * stored user values and closes the screen. The stored user id from MySharePreference is the key
 * for every request.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.UserInfo;
import com.prirodor.dialog.ChangeUsernameDialog;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyListenerChangeUsername;
import com.prirodor.web.AllHttpMethod;
import com.prirodor.web.PostGetTask;

/**
 * 个人中心: the logged-in user's head picture, name and points; changing name and head picture;
 * the way to my account, my collection and my coupons; logging out.
 */
public class PersonalActivity extends Activity implements View.OnClickListener, MyListenerChangeUsername {
	/**
	 * Request codes tell the results apart. The name result needs no handling in onActivityResult,
	 * since onResume reloads the name anyway.
	 */
	private static final int REQUEST_USERNAME = 1;
	private static final int REQUEST_HEADPIC = 2;

	ImageView userHeadPic;
	TextView userName, userCredit, change_username, change_headPic;
	LinearLayout layout_coupon, layout_collect, layout_account;
	Button btn_logout;
	/**
	 * The same intent field is reused by both launches.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persional_center);
		userHeadPic = (ImageView) findViewById(R.id.userHeadPic);
		userName = (TextView) findViewById(R.id.userName);
		userCredit = (TextView) findViewById(R.id.userCredit);
		change_username = (TextView) findViewById(R.id.change_username);
		change_headPic = (TextView) findViewById(R.id.change_headPic);
		layout_coupon = (LinearLayout) findViewById(R.id.layout_coupon);
		layout_collect = (LinearLayout) findViewById(R.id.layout_collect);
		layout_account = (LinearLayout) findViewById(R.id.layout_account);
		btn_logout = (Button) findViewById(R.id.btn_logout);
		change_username.setOnClickListener(this);
		change_headPic.setOnClickListener(this);
		layout_coupon.setOnClickListener(this);
		layout_collect.setOnClickListener(this);
		layout_account.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, so a name changed by ChangeUserNameActivity shows up.
		getUserInfo(MySharePreference.getInstance().getUserId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_username:
			new ChangeUsernameDialog(this, this).show();
			break;
		case R.id.change_headPic:
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, REQUEST_HEADPIC);
			break;
		case R.id.layout_coupon:
			startActivity(new Intent(this, MyCouponShowActivity.class));
			break;
		case R.id.layout_collect:
			startActivity(new Intent(this, MyCollectActivity.class));
			break;
		case R.id.layout_account:
			startActivity(new Intent(this, MyAccountActivity.class));
			break;
		case R.id.btn_logout:
			// Logging out clears only the four stored values and makes no server call before
			// finishing.
			MySharePreference.getInstance().clearUserId();
			MySharePreference.getInstance().clearUserName();
			MySharePreference.getInstance().clearUserPhone();
			MySharePreference.getInstance().clearUserToken();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog's new name goes to ChangeUserNameActivity, which sends it to the server.
	 */
	@Override
	public void refreshActivity(String newUserName) {
		intent = new Intent(this, ChangeUserNameActivity.class);
		intent.putExtra("newUserName", newUserName);
		startActivityForResult(intent, REQUEST_USERNAME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns without RESULT_OK and is ignored, as is one without data.
		if (requestCode == REQUEST_HEADPIC && resultCode == RESULT_OK && data != null) {
			String path = imagePath(data.getData());
			// A path that cannot be resolved means no upload and no message.
			if (path != null) {
				doModifyUserHead(MySharePreference.getInstance().getUserId(), path);
			}
		}
	}

	/** The file behind a picked image: the gallery's DATA column, or the path of a file URI. */
	private String imagePath(Uri uri) {
		if (uri == null) {
			return null;
		}
		// The picked URI is asked for the DATA column. getColumnIndexOrThrow throws when the
		// provider lacks that column, and the finally closes the cursor on every path, including
		// the return.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return "file".equals(uri.getScheme()) ? uri.getPath() : null;
	}

	private void getUserInfo(final Integer userId) {
		new PostGetTask<UserInfo>(this) {
			@Override
			protected UserInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().getUserByUserId(userId, PersonalActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, UserInfo result) {
				// An empty user name counts as a failed load.
				if (e == null && result != null && !"".equals(result.getUserName())) {
					userName.setText(result.getUserName());
					userCredit.setText("积分：" + result.getUserCredit());
					// An empty picture address keeps whatever image is already shown.
					if (!"".equals(result.getUserHeadPic())) {
						ImageLoader.getInstance().displayImage(result.getUserHeadPic(), userHeadPic);
					}
				} else {
					Toast.makeText(getApplication(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private void doModifyUserHead(final Integer userId, final String path) {
		new PostGetTask<ResultInfo>(this) {
			@Override
			protected ResultInfo doBackgroudJob() throws Exception {
				return AllHttpMethod.getInstance().doModifyUserHead(userId, path, PersonalActivity.this);
			}

			@Override
			protected void doPostJob(Exception e, ResultInfo result) {
				if (e == null && result != null && "success".equals(result.getResultCode())) {
					// resultInfo is the stored picture's address
					ImageLoader.getInstance().displayImage(result.getResultInfo(), userHeadPic);
				} else {
					Toast.makeText(getApplication(), result != null ? result.getResultInfo() : "网络不稳定,请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
