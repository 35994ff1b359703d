/*
 * Wraps a result code, a message and a registerId read from a JSONObject. Each key is read in its
 * own try block, so a missing key gives an empty string or 0.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class ResultInfo {

	// 返回码
	private String resultCode;
	// 返回信息
	private String resultInfo;
	private Integer registerId;

	public ResultInfo() {
		super();
	}

	public ResultInfo(JSONObject json) {

		try {
			// The code is read as a String, so callers compare it as text. A failed read gives an
			// empty string, not null.
			resultCode = json.getString("resultCode");
		} catch (Exception e) {
			resultCode = "";
		}
		try {
			resultInfo = json.getString("resultInfo");
		} catch (Exception e) {
			resultInfo = "";
		}
		try {
			registerId = json.getInt("registerId");
		} catch (Exception e) {
			registerId = 0;
		}
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}

	public Integer getRegisterId() {
		return registerId;
	}

	public void setRegisterId(Integer registerId) {
		this.registerId = registerId;
	}

}
