/*
 * Stores the user's account fields and settings as one lazily created instance over a
 * SharedPreferences file named after the app package. Each field has a store, a get and, for most
 * fields, a clear method. Every getter supplies a default for a key never written, and each clear
 * writes that same default back, so reading after a clear matches reading on first launch.
 */
package com.prirodor.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.prirodor.activity.DemoApplication;

public class MySharePreference {
	private static MySharePreference prefer = null;
	private SharedPreferences settings;

	private String packName = "";
	private Context context;

	/**
	 * Depends on DemoApplication.getAppContext() returning a context, so it must be called after
	 * the application has provided one.
	 */
	private MySharePreference() {
		context = DemoApplication.getAppContext();
		packName = context.getPackageName();
		settings = context.getSharedPreferences(packName, Context.MODE_PRIVATE);
	}

	/**
	 * The instance is created on the first call, and later calls share it and its
	 * SharedPreferences.
	 */
	public static MySharePreference getInstance() {
		if (prefer == null)
			prefer = new MySharePreference();
		return prefer;
	}

	// 账户
	public void storeUserId(Integer userId) {
		Editor editor = settings.edit();
		editor.putInt("userId", userId);
		// commit writes to disk before returning; its boolean result is not checked.
		editor.commit();
	}

	public Integer getUserId() {
		return settings.getInt("userId", 0);
	}

	public void clearUserId() {
		Editor editor = settings.edit();
		// Writing 0 rather than removing the key gives the same value getUserId returns when no id
		// was saved.
		editor.putInt("userId", 0);
		editor.commit();
	}

	// 用户名
	public void storeUserName(String userName) {
		Editor editor = settings.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public String getUserName() {
		// "--" is also the value the dialogs compare against, so an unset name equals a typed
		// "--".
		return settings.getString("userName", "--");
	}

	public void clearUserName() {
		Editor editor = settings.edit();
		editor.putString("userName", "--");
		editor.commit();
	}

	// shareUrl
	public void storeshareUrl(String shareUrl) {
		Editor editor = settings.edit();
		editor.putString("shareUrl", shareUrl);
		editor.commit();
	}

	public String getShareUrl() {
		// Unlike the other string fields, the share URL defaults to an empty string.
		return settings.getString("shareUrl", "");
	}

	public void clearShareUrl() {
		Editor editor = settings.edit();
		editor.putString("shareUrl", "");
		editor.commit();
	}
	// 用户手机
	public void storeUserPhone(String userPhone) {
		Editor editor = settings.edit();
		editor.putString("userPhone", userPhone);
		editor.commit();
	}

	public String getUserPhone() {
		return settings.getString("userPhone", "--");
	}

	public void clearUserPhone() {
		Editor editor = settings.edit();
		editor.putString("userPhone", "--");
		editor.commit();
	}

	// 用户token
	public void storeUserToken(String userToken) {
		Editor editor = settings.edit();
		editor.putString("userToken", userToken);
		editor.commit();
	}

	public String getUserToken() {
		return settings.getString("userToken", "--");
	}

	public void clearUserToken() {
		Editor editor = settings.edit();
		editor.putString("userToken", "--");
		editor.commit();
	}

	// 是否设置消息接收
	public void storePushNotify(boolean pushNotify) {
		Editor editor = settings.edit();
		editor.putBoolean("pushNotify", pushNotify);
		editor.commit();
	}

	public boolean getPushNotify() {
		// Both boolean settings default to true until they are explicitly stored as false.
		return settings.getBoolean("pushNotify", true);
	}
	/**
	 * 是否自动定位
	 * @param isAutoPosition
	 */
	public void storeAutoPosition(boolean isAutoPosition) {
		Editor editor = settings.edit();
		editor.putBoolean("isAutoPosition", isAutoPosition);
		editor.commit();
	}

	public boolean getAutoPosition() {
		return settings.getBoolean("isAutoPosition", true);
	}
}
