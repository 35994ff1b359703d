/*
 * Holds one comment record, either empty from the no-arg constructor or read from a JSON object.
 * The JSON constructor reads all fourteen keys one by one, each in its own try block, so a missing
 * or unreadable key sets only that field to 0 or an empty string. After that constructor no getter
 * returns null. After the no-arg constructor every getter returns null until its setter runs.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class BarberWorksComment {

    private Integer commentId;
    private String commentContent;
    private Integer commentTotal;
    private String commentKeepTime;
    private String commentService;
    private String commentProfessional;
    private Integer commentBarberId;
    private Integer commentWorksId;
    private String commentCreateTime;
    private String commentImg1;
    private String commentImg2;
    private String commentImg3;
    private Integer commentUserId;
    private String commentUserName;

    /**
     * Leaves all fourteen fields null.
     */
    public BarberWorksComment(){

    }

    /**
     * A null json makes each read throw, and the catches turn that into an all-default object.
     * Example: {"commentId":3,"commentContent":"ok","commentImg1":"a.jpg"} gives id 3, content
     * "ok", img1 "a.jpg", img2 and img3 "", user id 0 and user name "".
     */
    public BarberWorksComment(JSONObject json){
        try {
            commentId = json.getInt("commentId");
        } catch (Exception e) {
            commentId = 0;
        }
        try {
            commentContent = json.getString("commentContent");
        } catch (Exception e) {
            commentContent = "";
        }
        // commentTotal is read as a number, while commentKeepTime, commentService and
        // commentProfessional below are kept as text. A non-numeric total falls back to 0 without
        // affecting those.
        try {
            commentTotal = json.getInt("commentTotal");
        } catch (Exception e) {
            commentTotal = 0;
        }
        try {
            commentKeepTime = json.getString("commentKeepTime");
        } catch (Exception e) {
            commentKeepTime = "";
        }
        try {
            commentService = json.getString("commentService");
        } catch (Exception e) {
            commentService = "";
        }
        try {
            commentProfessional = json.getString("commentProfessional");
        } catch (Exception e) {
            commentProfessional = "";
        }
        try {
            commentBarberId = json.getInt("commentBarberId");
        } catch (Exception e) {
            commentBarberId = 0;
        }
        try {
            commentWorksId = json.getInt("commentWorksId");
        } catch (Exception e) {
            commentWorksId = 0;
        }
        try {
            commentCreateTime = json.getString("commentCreateTime");
        } catch (Exception e) {
            commentCreateTime = "";
        }
        // The three image slots are read independently, so slot 1 may be "" while slot 2 or 3
        // holds a value. An empty earlier slot says nothing about the later ones.
        try {
            commentImg1 = json.getString("commentImg1");
        } catch (Exception e) {
            commentImg1 = "";
        }
        try {
            commentImg2 = json.getString("commentImg2");
        } catch (Exception e) {
            commentImg2 = "";
        }
        try {
            commentImg3 = json.getString("commentImg3");
        } catch (Exception e) {
            commentImg3 = "";
        }
        // A missing or unreadable user id becomes 0, which cannot be told apart from a real id of
        // 0.
        try {
            commentUserId = json.getInt("commentUserId");
        } catch (Exception e) {
            commentUserId = 0;
        }
        try {
            commentUserName = json.getString("commentUserName");
        } catch (Exception e) {
            commentUserName = "";
        }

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

    public Integer getCommentWorksId() {
        return commentWorksId;
    }

    public void setCommentWorksId(Integer commentWorksId) {
        this.commentWorksId = commentWorksId;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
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

    public Integer getCommentBarberId() {
        return commentBarberId;
    }

    public void setCommentBarberId(Integer commentBarberId) {
        this.commentBarberId = commentBarberId;
    }
}
