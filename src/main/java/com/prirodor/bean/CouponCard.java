/*
 * Holds one card record of seven int and three String fields, read from a JSON object. Unlike the
 * other beans here, its constructor has no per-key fallbacks. Every key is required, and the first
 * missing or unreadable one throws out of the constructor, so no object is returned. Callers must
 * catch Exception around construction.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class CouponCard {
    /**
     * All numeric fields are primitive ints, so their getters never return null.
     */
    private int cardId;
    private int cardEvents;
    private int cardStyle;
    private int cardLevel;
    private int cardService;
    private String cardStartTime;
    private String cardEndTime;
    private String cardImg;
    private int cardPrice;
    private int userCardId;


    /**
     * Keys are read in declaration order. For example, if cardImg is missing, the exception comes
     * after seven fields were assigned, but the partly built object is never handed back. A null
     * jsonObject throws NullPointerException on the first read.
     */
    public CouponCard(JSONObject jsonObject) throws Exception {

        cardId = jsonObject.getInt("cardId");
        cardEvents = jsonObject.getInt("cardEvents");
        cardStyle = jsonObject.getInt("cardStyle");
        cardLevel = jsonObject.getInt("cardLevel");
        cardService = jsonObject.getInt("cardService");
        cardStartTime = jsonObject.getString("cardStartTime");
        cardEndTime = jsonObject.getString("cardEndTime");
        cardImg = jsonObject.getString("cardImg");
        cardPrice = jsonObject.getInt("cardPrice");
        userCardId = jsonObject.getInt("userCardId");
    }

    public int getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(int userCardId) {
        this.userCardId = userCardId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardEvents() {
        return cardEvents;
    }

    public void setCardEvents(int cardEvents) {
        this.cardEvents = cardEvents;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public int getCardService() {
        return cardService;
    }

    public void setCardService(int cardService) {
        this.cardService = cardService;
    }

    public String getCardStartTime() {
        return cardStartTime;
    }

    public void setCardStartTime(String cardStartTime) {
        this.cardStartTime = cardStartTime;
    }

    public String getCardEndTime() {
        return cardEndTime;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public int getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(int cardPrice) {
        this.cardPrice = cardPrice;
    }


}
