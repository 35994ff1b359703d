/*
 * Carries the pieces of a WeChat pay request, all read from JSON as strings; every key is read in
 * its own try, so a missing one becomes empty without stopping the rest.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * What a WeChat pay request is built from, as the server prepares it.
 * Fields become "" when a key is missing.
 */
public class WeiXinInfo {

    /**
     * Every field is set only in the constructor and exposed only through getters, so an instance
     * does not change after parsing.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Called packageValue because package is a Java keyword; it holds the JSON key "package".
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * Each catch assigns "", so a failed read never leaves a field null.
     */
    public WeiXinInfo(JSONObject json){
        try {
            appid = json.getString("appid");
        } catch (Exception e) {
            appid = "";
        }
        try {
            partnerid = json.getString("partnerid");
        } catch (Exception e) {
            partnerid = "";
        }
        try {
            prepayid = json.getString("prepayid");
        } catch (Exception e) {
            prepayid = "";
        }
        try {
            packageValue = json.getString("package");
        } catch (Exception e) {
            packageValue = "";
        }
        try {
            noncestr = json.getString("noncestr");
        } catch (Exception e) {
            noncestr = "";
        }
        try {
            timestamp = json.getString("timestamp");
        } catch (Exception e) {
            timestamp = "";
        }
        try {
            sign = json.getString("sign");
        } catch (Exception e) {
            sign = "";
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
