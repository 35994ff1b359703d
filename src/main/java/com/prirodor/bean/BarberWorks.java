/*
 * Holds one barber work record, either empty from the no-arg constructor or read from a JSON
 * object. The JSON constructor reads each key in its own try block, so a missing or unreadable key
 * resets only that field to 0, an empty string, false or 0.0, and the other fields still load. The
 * comment count and the create time are never read from JSON; only their setters fill them.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class BarberWorks {

    private Integer bwId;
    private String bwName;
    /**
     * The price is kept as text, while bwExperiencePrice is read as an int that falls back to 0,
     * so the two prices are parsed and defaulted differently.
     */
    private String bwPrice;
    private String bwPicUrl;
    private String bwPicWtUrl;
    private Integer bwPraise;
    private Integer bwBarberId;
    private Integer bwUsedNum;
    private Integer bwStyle1;
    private Integer bwStyle2;
    private Integer bwStyle3;
    private String bwBarberName;
    //评论总数
    private Integer bwCommentCount;
    // 体验价
    private Integer bwExperiencePrice;
    //作品描述
    private String bwDescription;
    //是否已赞
    private boolean bwPraiseState;
    //经纬度
    private double bwLongitude;
    /**
     * Longitude and latitude are primitives, so they are 0.0 after the no-arg constructor and also
     * when the JSON lacks them. That default cannot be told apart from a real coordinate of zero.
     */
    private double bwLatitude;

    /**
     * Not read by the JSON constructor, so it stays null until setBwCreateTime is called.
     */
    private String bwCreateTime;

    /**
     * Leaves every object field null, bwPraiseState false and both coordinates 0.0. Callers must
     * fill what they need through the setters.
     */
    public BarberWorks(){

    }

    /**
     * Each read has its own try, so one bad key does not stop the rest. A null json makes every
     * call throw NullPointerException, which each catch also swallows, so the result is an
     * all-default object. Example: {"bwId":7,"bwName":"Cut"} gives bwId 7, bwName "Cut", bwPrice
     * "", bwPraise 0, bwPraiseState false and coordinates 0.0, while bwCommentCount is still null.
     */
    public BarberWorks(JSONObject json){
        try {
            bwId = json.getInt("bwId");
        } catch (Exception e) {
            bwId = 0;
        }
        try {
            bwName = json.getString("bwName");
        } catch (Exception e) {
            bwName = "";
        }
        try {
            bwPrice = json.getString("bwPrice");
        } catch (Exception e) {
            bwPrice = "";
        }
        try {
            bwPicUrl = json.getString("bwPicUrl");
        } catch (Exception e) {
            bwPicUrl = "";
        }
        try {
            bwPicWtUrl = json.getString("bwPicWtUrl");
        } catch (Exception e) {
            bwPicWtUrl = "";
        }
        try {
            bwPraise = json.getInt("bwPraise");
        } catch (Exception e) {
            bwPraise = 0;
        }
        try {
            bwBarberId = json.getInt("bwBarberId");
        } catch (Exception e) {
            bwBarberId = 0;
        }
        try {
            bwUsedNum = json.getInt("bwUsedNum");
        } catch (Exception e) {
            bwUsedNum = 0;
        }
        try {
            bwStyle1 = json.getInt("bwStyle1");
        } catch (Exception e) {
            bwStyle1 = 0;
        }
        try {
            bwStyle2 = json.getInt("bwStyle2");
        } catch (Exception e) {
            bwStyle2 = 0;
        }
        try {
            bwStyle3 = json.getInt("bwStyle3");
        } catch (Exception e) {
            bwStyle3 = 0;
        }
        try {
            bwBarberName = json.getString("bwBarberName");
        } catch (Exception e) {
            bwBarberName = "";
        }
        try {
            // A missing or non-integer experience price becomes 0, so 0 here can mean a real zero
            // or an absent key.
            bwExperiencePrice = json.getInt("bwExperiencePrice");
        } catch (Exception e) {
            bwExperiencePrice = 0;
        }
        try {
            bwDescription = json.getString("bwDescription");
        } catch (Exception e) {
            bwDescription = "";
        }
        try {
            // If the key is absent or cannot be read as a boolean, the work is left marked as not
            // praised.
            bwPraiseState = json.getBoolean("bwPraiseState");
        } catch (Exception e) {
            bwPraiseState = false;
        }
        try {
            bwLongitude = json.getDouble("bwLongitude");
        } catch (Exception e) {
            bwLongitude = 0;
        }
        try {
            bwLatitude = json.getDouble("bwLatitude");
        } catch (Exception e) {
            bwLatitude = 0;
        }


    }



    public String getBwBarberName() {
        return bwBarberName;
    }

    public void setBwBarberName(String bwBarberName) {
        this.bwBarberName = bwBarberName;
    }

    /**
     * Returns null unless setBwCommentCount was called, because neither constructor sets it.
     * Unboxing that result into an int would then throw NullPointerException.
     */
    public Integer getBwCommentCount() {
        return bwCommentCount;
    }

    public void setBwCommentCount(Integer bwCommentCount) {
        this.bwCommentCount = bwCommentCount;
    }

    public Integer getBwId() {
        return bwId;
    }

    public void setBwId(Integer bwId) {
        this.bwId = bwId;
    }

    public String getBwName() {
        return bwName;
    }

    public void setBwName(String bwName) {
        this.bwName = bwName;
    }

    public String getBwPrice() {
        return bwPrice;
    }

    public void setBwPrice(String bwPrice) {
        this.bwPrice = bwPrice;
    }

    public String getBwPicUrl() {
        return bwPicUrl;
    }

    public void setBwPicUrl(String bwPicUrl) {
        this.bwPicUrl = bwPicUrl;
    }

    public String getBwPicWtUrl() {
        return bwPicWtUrl;
    }

    public void setBwPicWtUrl(String bwPicWtUrl) {
        this.bwPicWtUrl = bwPicWtUrl;
    }

    public Integer getBwPraise() {
        return bwPraise;
    }

    public void setBwPraise(Integer bwPraise) {
        this.bwPraise = bwPraise;
    }

    public Integer getBwBarberId() {
        return bwBarberId;
    }

    public void setBwBarberId(Integer bwBarberId) {
        this.bwBarberId = bwBarberId;
    }

    public Integer getBwUsedNum() {
        return bwUsedNum;
    }

    public void setBwUsedNum(Integer bwUsedNum) {
        this.bwUsedNum = bwUsedNum;
    }

    public Integer getBwStyle1() {
        return bwStyle1;
    }

    public void setBwStyle1(Integer bwStyle1) {
        this.bwStyle1 = bwStyle1;
    }

    public Integer getBwStyle2() {
        return bwStyle2;
    }

    public void setBwStyle2(Integer bwStyle2) {
        this.bwStyle2 = bwStyle2;
    }

    public Integer getBwStyle3() {
        return bwStyle3;
    }

    public void setBwStyle3(Integer bwStyle3) {
        this.bwStyle3 = bwStyle3;
    }

    public String getBwCreateTime() {
        return bwCreateTime;
    }

    public void setBwCreateTime(String bwCreateTime) {
        this.bwCreateTime = bwCreateTime;
    }

    public Integer getBwExperiencePrice() {
        return bwExperiencePrice;
    }

    public void setBwExperiencePrice(Integer bwExperiencePrice) {
        this.bwExperiencePrice = bwExperiencePrice;
    }

    public String getBwDescription() {
        return bwDescription;
    }

    public void setBwDescription(String bwDescription) {
        this.bwDescription = bwDescription;
    }

    public boolean isBwPraiseState() {
        return bwPraiseState;
    }

    public void setBwPraiseState(boolean bwPraiseState) {
        this.bwPraiseState = bwPraiseState;
    }

    public double getBwLongitude() {
        return bwLongitude;
    }

    public void setBwLongitude(double bwLongitude) {
        this.bwLongitude = bwLongitude;
    }

    public double getBwLatitude() {
        return bwLatitude;
    }

    public void setBwLatitude(double bwLatitude) {
        this.bwLatitude = bwLatitude;
    }
}
