/*
 * Holds one id and text pair read from a JSON object. A missing or unreadable key leaves 0 or an
 * empty string, and a null object leaves both defaults.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class ClauseProtocol {

    private Integer clauseProtocolId;
    private String clauseProtocolContent;

    /**
     * This is the only constructor, so every instance starts from JSON. The setters can change
     * either field afterward.
     */
    public ClauseProtocol(JSONObject json){
        try {
            clauseProtocolId = json.getInt("clauseProtocolId");
        } catch (Exception e) {
            clauseProtocolId = 0;
        }
        try {
            clauseProtocolContent = json.getString("clauseProtocolContent");
        } catch (Exception e) {
            clauseProtocolContent = "";
        }
    }

    public Integer getClauseProtocolId() {
        return clauseProtocolId;
    }

    public void setClauseProtocolId(Integer clauseProtocolId) {
        this.clauseProtocolId = clauseProtocolId;
    }

    public String getClauseProtocolContent() {
        return clauseProtocolContent;
    }

    public void setClauseProtocolContent(String clauseProtocolContent) {
        this.clauseProtocolContent = clauseProtocolContent;
    }
}
