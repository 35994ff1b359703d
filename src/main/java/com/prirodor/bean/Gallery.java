/*
 * Carries one gallery work (id, image URL, description, status, time and type) and fills it from a
 * JSONObject. Each key is read in its own try block, so a missing or unreadable key resets only
 * that field to 0 or an empty string.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class Gallery {

	// 作品id
	private Integer galleryId;
	// 作品url
	private String galleryImgUrl;
	// 作品描述
	private String galleryContent;
	private Integer galleryStatus;
	//作品时间
	private String galleryTime;
	private Integer galleryType;

	public Integer getGalleryType() {
		return galleryType;
	}

	public void setGalleryType(Integer galleryType) {
		this.galleryType = galleryType;
	}

	/**
	 * Fields stay null here, unlike with the JSON constructor.
	 */
	public Gallery() {
		super();
	}
	
	/**
	 * Callers must handle the declared Exception even though every lookup is caught inside. A null
	 * json gives all defaults, because the NullPointerException is caught as well.
	 */
	public Gallery(JSONObject json) throws Exception{
		try {
			galleryId = json.getInt("galleryId");
		} catch (Exception e) {
			galleryId = 0;
		}
		try {
			galleryImgUrl = json.getString("galleryImgUrl");
		} catch (Exception e) {
			galleryImgUrl = "";
		}
		try {
			galleryContent = json.getString("galleryContent");
		} catch (Exception e) {
			galleryContent = "";
		}
		try {
			galleryStatus = json.getInt("galleryStatus");
		} catch (Exception e) {
			galleryStatus = 0;
		}
		try {
			// The time is kept as the raw string from the JSON. Nothing here parses it.
			galleryTime = json.getString("galleryTime");
		} catch (Exception e) {
			galleryTime = "";
		}
		try {
			galleryType = json.getInt("galleryType");
		} catch (Exception e) {
			galleryType = 0;
		}
	}

	public Integer getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(Integer galleryId) {
		this.galleryId = galleryId;
	}

	public String getGalleryImgUrl() {
		return galleryImgUrl;
	}

	public void setGalleryImgUrl(String galleryImgUrl) {
		this.galleryImgUrl = galleryImgUrl;
	}

	public String getGalleryContent() {
		return galleryContent;
	}

	public void setGalleryContent(String galleryContent) {
		this.galleryContent = galleryContent;
	}

	public Integer getGalleryStatus() {
		return galleryStatus;
	}

	public void setGalleryStatus(Integer galleryStatus) {
		this.galleryStatus = galleryStatus;
	}

	public String getGalleryTime() {
		return galleryTime;
	}

	public void setGalleryTime(String galleryTime) {
		this.galleryTime = galleryTime;
	}

}
