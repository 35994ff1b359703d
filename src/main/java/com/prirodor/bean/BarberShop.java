/*
 * Represents one shop with id, name, address, phone, coordinates, up to eight image strings, a
 * price string and a level number. It is built either from a JSONObject whose keys match the field
 * names, each key read on its own and defaulted on failure, or from the no-arg constructor
 * followed by setters; the accessors add no logic.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class BarberShop {
    private Integer bsId;
    private String bsName;
    private String bsAddress;
    private String bsPhone;
    /**
     * Coordinates, like the price, are kept as strings exactly as received, so any numeric parsing
     * happens outside this class, and an absent value arrives as an empty string rather than 0.
     */
    private String bsLongiTude;
    private String bsLatiTude;
    /**
     * The eight image fields act as fixed slots; from JSON a missing slot becomes an empty string,
     * while after the no-arg constructor the same slot is null, so an empty check must handle
     * both.
     */
    private String bsImage1;
    private String bsImage2;
    private String bsImage3;
    private String bsImage4;
    private String bsImage5;
    private String bsImage6;
    private String bsImage7;
    private String bsImage8;
    private String bsPrice;
    private Integer bsLevel;
    /**
     * Only id, name and address get defaults here; phone, coordinates, images, price and level
     * stay null until set, whereas the JSON constructor fills all sixteen fields.
     */
    public BarberShop() {
        bsId = 0;
        bsName = "";
        bsAddress = "";
    }

    /**
     * Each key has its own try, so a null argument or a broken key just leaves defaults; for
     * example {"bsId":3,"bsImage1":"a.jpg"} gives id 3, first image "a.jpg", level 0 and every
     * other string "".
     */
    public BarberShop(JSONObject jsonObject) {
        try {
            // getInt throws when the key is missing or not numeric, and the catch maps that to 0,
            // so an absent id cannot be told apart from id 0.
            bsId = jsonObject.getInt("bsId");
        } catch (Exception e) {
            bsId = 0;
        }
        try {
            bsName = jsonObject.getString("bsName");
        } catch (Exception e) {
            bsName = "";
        }
        try {
            bsAddress = jsonObject.getString("bsAddress");
        } catch (Exception e) {
            bsAddress = "";
        }
        try {
            bsPhone = jsonObject.getString("bsPhone");
        } catch (Exception e) {
            bsPhone = "";
        }
        try {
            bsLongiTude = jsonObject.getString("bsLongiTude");
        } catch (Exception e) {
            bsLongiTude = "";
        }
        try {
            bsLatiTude = jsonObject.getString("bsLatiTude");
        } catch (Exception e) {
            bsLatiTude = "";
        }
        try {
            bsImage1 = jsonObject.getString("bsImage1");
        } catch (Exception e) {
            bsImage1 = "";
        }
        try {
            bsImage2 = jsonObject.getString("bsImage2");
        } catch (Exception e) {
            bsImage2 = "";
        }
        try {
            bsImage3 = jsonObject.getString("bsImage3");
        } catch (Exception e) {
            bsImage3 = "";
        }
        try {
            bsImage4 = jsonObject.getString("bsImage4");
        } catch (Exception e) {
            bsImage4 = "";
        }
        try {
            bsImage5 = jsonObject.getString("bsImage5");
        } catch (Exception e) {
            bsImage5 = "";
        }
        try {
            bsImage6 = jsonObject.getString("bsImage6");
        } catch (Exception e) {
            bsImage6 = "";
        }
        try {
            bsImage7 = jsonObject.getString("bsImage7");
        } catch (Exception e) {
            bsImage7 = "";
        }
        try {
            bsImage8 = jsonObject.getString("bsImage8");
        } catch (Exception e) {
            bsImage8 = "";
        }
        try {
            bsPrice = jsonObject.getString("bsPrice");
        } catch (Exception e) {
            bsPrice = "";
        }
        try {
            // Level is the only other integer read, and like bsId it falls back to 0.
            bsLevel = jsonObject.getInt("bsLevel");
        } catch (Exception e) {
            bsLevel = 0;
        }
    }

    public Integer getBsId() {
        return bsId;
    }

    public void setBsId(Integer bsId) {
        this.bsId = bsId;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBsAddress() {
        return bsAddress;
    }

    public void setBsAddress(String bsAddress) {
        this.bsAddress = bsAddress;
    }

    public String getBsPhone() {
        return bsPhone;
    }

    public void setBsPhone(String bsPhone) {
        this.bsPhone = bsPhone;
    }

    public String getBsLongiTude() {
        return bsLongiTude;
    }

    public void setBsLongiTude(String bsLongiTude) {
        this.bsLongiTude = bsLongiTude;
    }

    public String getBsLatiTude() {
        return bsLatiTude;
    }

    public void setBsLatiTude(String bsLatiTude) {
        this.bsLatiTude = bsLatiTude;
    }

    public String getBsImage1() {
        return bsImage1;
    }

    public void setBsImage1(String bsImage1) {
        this.bsImage1 = bsImage1;
    }

    public String getBsImage2() {
        return bsImage2;
    }

    public void setBsImage2(String bsImage2) {
        this.bsImage2 = bsImage2;
    }

    public String getBsImage3() {
        return bsImage3;
    }

    public void setBsImage3(String bsImage3) {
        this.bsImage3 = bsImage3;
    }

    public String getBsImage4() {
        return bsImage4;
    }

    public void setBsImage4(String bsImage4) {
        this.bsImage4 = bsImage4;
    }

    public String getBsImage5() {
        return bsImage5;
    }

    public void setBsImage5(String bsImage5) {
        this.bsImage5 = bsImage5;
    }

    public String getBsImage6() {
        return bsImage6;
    }

    public void setBsImage6(String bsImage6) {
        this.bsImage6 = bsImage6;
    }

    public String getBsImage7() {
        return bsImage7;
    }

    public void setBsImage7(String bsImage7) {
        this.bsImage7 = bsImage7;
    }

    public String getBsImage8() {
        return bsImage8;
    }

    public void setBsImage8(String bsImage8) {
        this.bsImage8 = bsImage8;
    }

    public String getBsPrice() {
        return bsPrice;
    }

    public void setBsPrice(String bsPrice) {
        this.bsPrice = bsPrice;
    }

    /**
     * Returns null only for an object built with the no-arg constructor and never given a level,
     * so callers that unbox the result need that case in mind.
     */
    public Integer getBsLevel() {
        return bsLevel;
    }

    public void setBsLevel(Integer bsLevel) {
        this.bsLevel = bsLevel;
    }

}
