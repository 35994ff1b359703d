/*
 * Holds a coupon read from one JSON object; each key is read on its own, so a bad value resets
 * only that field.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * A coupon of the user's, shown by its image.
 * Fields become 0 and "" when a key is missing or mistyped.
 */
public class Coupon {

    private Integer couponId;
    private Integer couponCost;
    private String checkImg;

    public Coupon(JSONObject json){
        try {
            // org.json's getInt also accepts numeric strings such as "5"; any other value throws
            // and falls back to 0.
            couponId = json.getInt("couponId");
        } catch (Exception e) {
            couponId = 0;
        }
        try {
            couponCost = json.getInt("couponCost");
        } catch (Exception e) {
            couponCost = 0;
        }
        try {
            checkImg = json.getString("checkImg");
        } catch (Exception e) {
            checkImg = "";
        }
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Integer getCouponCost() {
        return couponCost;
    }

    public String getCheckImg() {
        return checkImg;
    }
}
