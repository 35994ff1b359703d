/*
 * Holds one style read from a server JSON object; each key is read in its own try, so a missing or
 * mistyped key falls back alone while the other is still read.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * A hair style that works can be filtered by.
 * Fields become 0 and "" when a key is missing or mistyped.
 */
public class Style {

    private Integer styleId;
    private String styleName;

    public Style(JSONObject json){
        try {
            styleId = json.getInt("styleId");
        } catch (Exception e) {
            styleId = 0;
        }
        try {
            styleName = json.getString("styleName");
        } catch (Exception e) {
            styleName = "";
        }
    }

    public Integer getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }
}
