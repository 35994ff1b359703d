/*
 * Holds one record of two works, each with an id, picture URL and praise count, plus a barber with
 * an id, picture URL and three Jn values. The JSON constructor reads each key in its own try
 * block, so a missing or unreadable key falls back to 0 or an empty string without stopping the
 * other lookups. The no-arg constructor leaves every field null.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class Main {

	private Integer mainId;
	private Integer mainWorks1Id;
	private String mainWorks1PicUrl;
	private Integer mainWork1PraiseNum;
	private Integer mainWorks2Id;
	private String mainWorks2PicUrl;
	private Integer mainWork2PraiseNum;
	private Integer mainBarberId;
	private String mainBarberPicUrl;
	private Integer mainBarberJn1;
	private Integer mainBarberJn2;
	private Integer mainBarberJn3;

	public Main() {
		super();
	}

	/**
	 * A null json makes every lookup throw a NullPointerException, which is caught, so all twelve
	 * fields get their defaults.
	 */
	public Main(JSONObject json) {
		try {
			mainId = json.getInt("mainId");
		} catch (Exception e) {
			mainId = 0;
		}
		try {
			// The JSON key is mainWork1Id (Work, singular), while the field is mainWorks1Id.
			// Renaming one side without the other silently leaves the field at 0.
			mainWorks1Id = json.getInt("mainWork1Id");
		} catch (Exception e) {
			mainWorks1Id = 0;
		}
		try {
			mainWorks1PicUrl = json.getString("mainWork1PicUrl");
		} catch (Exception e) {
			mainWorks1PicUrl = "";
		}
		try {
			// A value that getInt cannot read becomes 0, so a 0 praise count can mean either no
			// praise or a bad entry.
			mainWork1PraiseNum = json.getInt("mainWork1PraiseNum");
		} catch (Exception e) {
			mainWork1PraiseNum = 0;
		}
		try {
			// Work 2 has the same mismatch: the key mainWork2Id feeds mainWorks2Id, and below, the
			// key mainWork2PicUrl feeds mainWorks2PicUrl.
			mainWorks2Id = json.getInt("mainWork2Id");
		} catch (Exception e) {
			mainWorks2Id = 0;
		}

		try {
			mainWorks2PicUrl = json.getString("mainWork2PicUrl");
		} catch (Exception e) {
			mainWorks2PicUrl = "";
		}
		try {
			mainWork2PraiseNum = json.getInt("mainWork2PraiseNum");
		} catch (Exception e) {
			mainWork2PraiseNum = 0;
		}
		try {
			// The barber keys drop the main prefix, so barberId and barberPicUrl fill mainBarberId
			// and mainBarberPicUrl. The Jn keys keep the prefix.
			mainBarberId = json.getInt("barberId");
		} catch (Exception e) {
			mainBarberId = 0;
		}
		try {
			mainBarberPicUrl = json.getString("barberPicUrl");
		} catch (Exception e) {
			mainBarberPicUrl = "";
		}
		try {
			mainBarberJn1 = json.getInt("mainBarberJn1");
		} catch (Exception e) {
			mainBarberJn1 = 0;
		}
		try {
			mainBarberJn2 = json.getInt("mainBarberJn2");
		} catch (Exception e) {
			mainBarberJn2 = 0;
		}
		try {
			mainBarberJn3 = json.getInt("mainBarberJn3");
		} catch (Exception e) {
			mainBarberJn3 = 0;
		}
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}

	public Integer getMainWorks1Id() {
		return mainWorks1Id;
	}

	public void setMainWorks1Id(Integer mainWorks1Id) {
		this.mainWorks1Id = mainWorks1Id;
	}

	public String getMainWorks1PicUrl() {
		return mainWorks1PicUrl;
	}

	public void setMainWorks1PicUrl(String mainWorks1PicUrl) {
		this.mainWorks1PicUrl = mainWorks1PicUrl;
	}

	public Integer getMainWorks2Id() {
		return mainWorks2Id;
	}

	public void setMainWorks2Id(Integer mainWorks2Id) {
		this.mainWorks2Id = mainWorks2Id;
	}

	public String getMainWorks2PicUrl() {
		return mainWorks2PicUrl;
	}

	public void setMainWorks2PicUrl(String mainWorks2PicUrl) {
		this.mainWorks2PicUrl = mainWorks2PicUrl;
	}

	public Integer getMainWork1PraiseNum() {
		return mainWork1PraiseNum;
	}

	public void setMainWork1PraiseNum(Integer mainWork1PraiseNum) {
		this.mainWork1PraiseNum = mainWork1PraiseNum;
	}

	public Integer getMainWork2PraiseNum() {
		return mainWork2PraiseNum;
	}

	public void setMainWork2PraiseNum(Integer mainWork2PraiseNum) {
		this.mainWork2PraiseNum = mainWork2PraiseNum;
	}

	public Integer getMainBarberId() {
		return mainBarberId;
	}

	public void setMainBarberId(Integer mainBarberId) {
		this.mainBarberId = mainBarberId;
	}

	public String getMainBarberPicUrl() {
		return mainBarberPicUrl;
	}

	public void setMainBarberPicUrl(String mainBarberPicUrl) {
		this.mainBarberPicUrl = mainBarberPicUrl;
	}

	public Integer getMainBarberJn1() {
		return mainBarberJn1;
	}

	public void setMainBarberJn1(Integer mainBarberJn1) {
		this.mainBarberJn1 = mainBarberJn1;
	}

	public Integer getMainBarberJn2() {
		return mainBarberJn2;
	}

	public void setMainBarberJn2(Integer mainBarberJn2) {
		this.mainBarberJn2 = mainBarberJn2;
	}

	public Integer getMainBarberJn3() {
		return mainBarberJn3;
	}

	public void setMainBarberJn3(Integer mainBarberJn3) {
		this.mainBarberJn3 = mainBarberJn3;
	}

}
