/*
 * Holds one comment on a barber: its text, service and professional ratings, up to three image
 * strings and the posting user, built with setters or from a JSONObject. The JSON constructor
 * never fails on a lookup: each key falls back to "" or 0 on its own, so a partly filled object
 * still yields an instance.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * Unlike Barber, it defines no ordering.
 */
public class BarberComment{

	
	/**
	 * 0 after JSON construction means the id key was missing or not an integer.
	 */
	private Integer commentId;  
	private String commentContent;
	private Integer commentTotal;
	/**
	 * The time, service and professional values are text, so a value such as "30" is kept as a
	 * string and never parsed.
	 */
	private String commentKeepTime; 
	private String commentService; 
	private String commentProfessional; 
	/**
	 * Links the comment to a barber id; 0 when the key is absent.
	 */
	private Integer commentBarberId; 
	private String commentCreateTime; 
	private String commentImg1;
	private String commentImg2;
	private String commentImg3;
	private Integer commentUserId;
	private String commentUserName;
	
	
	/**
	 * Leaves every field null, unlike the JSON constructor, which never leaves a field it reads
	 * null.
	 */
	public BarberComment() {
		super();
	}
	
	/**
	 * Declares no checked exception. Every lookup, commentId included, has its own catch. If
	 * jsonObj is null, each call throws NullPointerException, that catch takes it, and the result
	 * has all strings "" and all numbers 0.
	 */
	public BarberComment(JSONObject jsonObj) {
		
		try {
			this.commentId = jsonObj.getInt("commentId");
		} catch (Exception e) {
			this.commentId = 0;
		}
		
		try {
			this.commentContent = jsonObj.getString("commentContent");
		} catch (Exception e) {
			this.commentContent = "";
		}
		
		try {
			this.commentTotal = jsonObj.getInt("commentTotal");
		} catch (Exception e) {
			this.commentTotal = 0;
		}
		try {
			this.commentKeepTime = jsonObj.getString("commentKeepTime");
		} catch (Exception e) {
			this.commentKeepTime = "";
		}
		try {
			this.commentService = jsonObj.getString("commentService");
		} catch (Exception e) {
			this.commentService = "";
		}
		try {
			this.commentProfessional = jsonObj.getString("commentProfessional");
		} catch (Exception e) {
			this.commentProfessional = "";
		}
		try {
			this.commentBarberId = jsonObj.getInt("commentBarberId");
		} catch (Exception e) {
			this.commentBarberId = 0;
		}
		try {
			this.commentCreateTime = jsonObj.getString("commentCreateTime");
		} catch (Exception e) {
			this.commentCreateTime = "";
		}
		// The three image slots are read independently. A comment with one image gets "" in the
		// other two slots.
		try {
			this.commentImg1 = jsonObj.getString("commentImg1");
		} catch (Exception e) {
			this.commentImg1 = "";
		}
		try {
			this.commentImg2 = jsonObj.getString("commentImg2");
		} catch (Exception e) {
			this.commentImg2 = "";
		}
		try {
			this.commentImg3 = jsonObj.getString("commentImg3");
		} catch (Exception e) {
			this.commentImg3 = "";
		}
		try {
			// commentUserId and commentUserName are read separately, so one can be present while
			// the other falls back.
			this.commentUserId = jsonObj.getInt("commentUserId");
		} catch (Exception e) {
			this.commentUserId = 0;
		}
		try {
			this.commentUserName = jsonObj.getString("commentUserName");
		} catch (Exception e) {
			this.commentUserName = "";
		}
		
	}

	public Integer getCommentId() {
		return commentId;
	}

	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public Integer getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(Integer commentTotal) {
		this.commentTotal = commentTotal;
	}

	public String getCommentKeepTime() {
		return commentKeepTime;
	}

	public void setCommentKeepTime(String commentKeepTime) {
		this.commentKeepTime = commentKeepTime;
	}

	public String getCommentService() {
		return commentService;
	}

	public void setCommentService(String commentService) {
		this.commentService = commentService;
	}

	public String getCommentProfessional() {
		return commentProfessional;
	}

	public void setCommentProfessional(String commentProfessional) {
		this.commentProfessional = commentProfessional;
	}

	public Integer getCommentBarberId() {
		return commentBarberId;
	}

	public void setCommentBarberId(Integer commentBarberId) {
		this.commentBarberId = commentBarberId;
	}

	public String getCommentCreateTime() {
		return commentCreateTime;
	}

	public void setCommentCreateTime(String commentCreateTime) {
		this.commentCreateTime = commentCreateTime;
	}

	public String getCommentImg1() {
		return commentImg1;
	}

	public void setCommentImg1(String commentImg1) {
		this.commentImg1 = commentImg1;
	}

	public String getCommentImg2() {
		return commentImg2;
	}

	public void setCommentImg2(String commentImg2) {
		this.commentImg2 = commentImg2;
	}

	public String getCommentImg3() {
		return commentImg3;
	}

	public void setCommentImg3(String commentImg3) {
		this.commentImg3 = commentImg3;
	}

	public Integer getCommentUserId() {
		return commentUserId;
	}

	public void setCommentUserId(Integer commentUserId) {
		this.commentUserId = commentUserId;
	}

	public String getCommentUserName() {
		return commentUserName;
	}

	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}
	
	
	
}
