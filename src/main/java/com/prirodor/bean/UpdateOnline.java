/*
 * Holds the server's description of the newest APK, read from JSON one key at a time; each key has
 * its own try, so one bad key falls back without stopping the others.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * The newest APK the server offers.
 * Fields become 0 and "" when a key is missing or mistyped.
 */
public class UpdateOnline {

    private String apkname;
    private Integer verCode;
    private String verName;
    private String apkUrl;

    public UpdateOnline(JSONObject json){
        try {
            apkname = json.getString("apkname");
        } catch (Exception e) {
            apkname = "";
        }
        try {
            // A missing or unreadable verCode gives 0, which is lower than any positive version
            // code it may be compared with.
            verCode = json.getInt("verCode");
        } catch (Exception e) {
            verCode = 0;
        }
        try {
            verName = json.getString("verName");
        } catch (Exception e) {
            verName = "";
        }
        try {
            apkUrl = json.getString("apkUrl");
        } catch (Exception e) {
            apkUrl = "";
        }
    }

    public String getApkname() {
        return apkname;
    }

    public Integer getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
