/*
 * Holds one user's profile, coupon and collect counts, balance, credit and token, filled either
 * field by field through setters or in one step from a JSON object. The JSON constructor reads
 * each key on its own, so a bad or missing entry only resets that one field to a default and never
 * aborts construction.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class UserInfo {
	private Integer userId;
	private String userName;
	private String userHeadPic;
	private String userPhone;
	private Integer userCouponNum;
	private Integer userCollectNum;
	private Integer userBalance;
	private Integer userCredit;
	private String userToken;
	
	public UserInfo(){}
	/**
	 * Each key is read inside its own try block so one failure cannot skip the fields after it:
	 * integer fields fall back to 0 and string fields to an empty string. A missing key or an
	 * uncoercible value makes the org.json getter throw, and a null argument throws
	 * NullPointerException on every read. Both are caught by the catch of Exception, so a null
	 * object yields all-default fields rather than an error. The no-argument constructor, by
	 * contrast, leaves every field null until a setter runs.
	 */
	public UserInfo(JSONObject user){
		try {
			userId = user.getInt("userId");
		} catch (Exception e) {
			userId = 0;
		}
		try {
			userName = user.getString("userName");
		} catch (Exception e) {
			userName = "";
		}
		try {
			userHeadPic = user.getString("userHeadPic");
		} catch (Exception e) {
			userHeadPic = "";
		}
		try {
			userPhone = user.getString("userPhone");
		} catch (Exception e) {
			userPhone = "";
		}
		try {
			userCouponNum = user.getInt("userCouponNum");
		} catch (Exception e) {
			userCouponNum = 0;
		}
		try {
			userCollectNum = user.getInt("userCollectNum");
		} catch (Exception e) {
			userCollectNum = 0;
		}
		try {
			userBalance = user.getInt("userBalance");
		} catch (Exception e) {
			userBalance = 0;
		}
		try {
			userCredit = user.getInt("userCredit");
		} catch (Exception e) {
			userCredit = 0;
		}
		try {
			userToken = user.getString("userToken");
		} catch (Exception e) {
			userToken = "";
		}
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserHeadPic(){
		return userHeadPic;
	}
	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}
	public String getUserPhone(){
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public Integer getUserCouponNum() {
		return userCouponNum;
	}
	public void setUserCouponNum(Integer userCouponNum) {
		this.userCouponNum = userCouponNum;
	}
	public Integer getUserCollectNum() {
		return userCollectNum;
	}
	public void setUserCollectNum(Integer userCollectNum) {
		this.userCollectNum = userCollectNum;
	}
	public Integer getUserBalance() {
		return userBalance;
	}
	public void setUserBalance(Integer userBalance) {
		this.userBalance = userBalance;
	}
	public Integer getUserCredit() {
		return userCredit;
	}
	public void setUserCredit(Integer userCredit) {
		this.userCredit = userCredit;
	}
	public String getUserToken() {
		return userToken;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
