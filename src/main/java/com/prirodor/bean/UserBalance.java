/*
 * Holds one balance entry read from a JSON object; the timestamp is kept as the server's text, and
 * each key falls back on its own, so a partial entry still builds.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * One line of the user's balance history.
 * Fields become 0 and "" when a key is missing or mistyped.
 */
public class UserBalance {

    private String timeStamp;
    private String detail;
    private Integer count;

    public UserBalance(JSONObject json){
        try {
            timeStamp = json.getString("timeStamp");
        } catch (Exception e) {
            timeStamp = "";
        }
        try {
            detail = json.getString("detail");
        } catch (Exception e) {
            detail = "";
        }
        try {
            // 0 is also what a missing count gives, so a count of 0 cannot tell the two apart.
            count = json.getInt("count");
        } catch (Exception e) {
            count = 0;
        }
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getCount() {
        return count;
    }
}
