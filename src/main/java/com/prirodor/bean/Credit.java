/*
 * Holds one credit item (number, goods name, description, picture URL, cost and status) and builds
 * it from a JSONObject one field at a time. Each key is read in its own try block, so a missing or
 * unreadable key resets only that field and the other fields still load. Getters and setters then
 * give plain access to the fields.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class Credit {

	private Integer creditId;
	private String creditNum;
	private String creditGoodsName;
	private String creditGoodsDescription;
	private String creditPicUrl;
	private Integer creditCost;
	private Integer creditStatus;

	/**
	 * Leaves every field null. Only the JSON constructor assigns defaults.
	 */
	public Credit(){

	}
	
	/**
	 * Any exception from a lookup is caught, including the NullPointerException thrown when json
	 * is null. That leaves 0 in Integer fields and an empty string in String fields, so an object
	 * built here has no null fields.
	 */
	public Credit(JSONObject json){
		try {
			creditId = json.getInt("creditId");
		} catch (Exception e) {
			creditId = 0;
		}
		try {
			creditNum = json.getString("creditNum");
		} catch (Exception e) {
			creditNum = "";
		}
		try {
			creditGoodsName = json.getString("creditGoodsName");
		} catch (Exception e) {
			creditGoodsName = "";
		}
		try {
			creditGoodsDescription = json.getString("creditGoodsDescription");
		} catch (Exception e) {
			creditGoodsDescription = "";
		}
		try {
			creditPicUrl = json.getString("creditPicUrl");
		} catch (Exception e) {
			creditPicUrl = "";
		}
		try {
			creditCost = json.getInt("creditCost");
		} catch (Exception e) {
			creditCost = 0;
		}
		
		try {
			creditStatus = json.getInt("creditStatus");
		} catch (Exception e) {
			creditStatus = 0;
		}
	}

	public Integer getCreditId() {
		return creditId;
	}

	public void setCreditId(Integer creditId) {
		this.creditId = creditId;
	}

	public String getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}

	public String getCreditGoodsName() {
		return creditGoodsName;
	}

	public void setCreditGoodsName(String creditGoodsName) {
		this.creditGoodsName = creditGoodsName;
	}

	public String getCreditGoodsDescription() {
		return creditGoodsDescription;
	}

	public void setCreditGoodsDescription(String creditGoodsDescription) {
		this.creditGoodsDescription = creditGoodsDescription;
	}

	public String getCreditPicUrl() {
		return creditPicUrl;
	}

	public void setCreditPicUrl(String creditPicUrl) {
		this.creditPicUrl = creditPicUrl;
	}

	public Integer getCreditCost() {
		return creditCost;
	}

	public void setCreditCost(Integer creditCost) {
		this.creditCost = creditCost;
	}

	public Integer getCreditStatus() {
		return creditStatus;
	}

	public void setCreditStatus(Integer creditStatus) {
		this.creditStatus = creditStatus;
	}

}
