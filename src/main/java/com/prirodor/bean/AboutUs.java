/*
 * Holds the about-page strings read from one JSON object. Each key is read on its own, so a
 * missing key empties only that field.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * The about page: company profile, clause and protocol text, service phone.
 * Fields become 0 and "" when a key is missing or mistyped.
 */
public class AboutUs {

    private String auCompanyProfile;
    private String auProtocol;
    private String auServicePhone;

    /**
     * A null json also works: every getString throws a NullPointerException, which the catches
     * turn into "".
     */
    public AboutUs(JSONObject json){
        try {
            auCompanyProfile = json.getString("auCompanyProfile");
        } catch (Exception e) {
            auCompanyProfile = "";
        }
        try {
            auProtocol = json.getString("auProtocol");
        } catch (Exception e) {
            auProtocol = "";
        }
        try {
            auServicePhone = json.getString("auServicePhone");
        } catch (Exception e) {
            auServicePhone = "";
        }
    }

    public String getAuCompanyProfile() {
        return auCompanyProfile;
    }

    public String getAuProtocol() {
        return auProtocol;
    }

    public String getAuServicePhone() {
        return auServicePhone;
    }
}
