/*
 * Holds one barber's id and name, a set of per-service integer prices each paired with a "Pt"
 * value, five fixed shop slots of id, name and address, and two discount values. An object comes
 * either from the no-arg constructor and is then filled through setters, or from a JSONObject
 * whose keys match the field names exactly. The JSON constructor reads each key in its own try
 * block, so a missing or unconvertible key only zeroes or blanks that one field. The getters and
 * setters only read and write the fields.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class BarberPrepare {
    /**
     * Boxed Integer fields stay null after the no-arg constructor until a setter runs, while the
     * JSON constructor always leaves them non-null, using 0 where a key could not be read; code
     * that unboxes a getter result depends on which constructor built the object.
     */
    private Integer barberId;
    private String barberName;
    private Integer barberHairCutPrice;
    private Integer barberHairDyePrice;
    private Integer barberHairWavePrice;
    private Integer barberHairMakeupPriceVal;
    private Integer barberHairModelPriceVal;
    /**
     * The five shop slots are separate fields rather than a collection, so each slot has its own
     * three JSON keys and its own getter/setter pairs; a slot absent from the JSON reads as id 0
     * with empty name and address, exactly like a slot sent with id 0.
     */
    private Integer barberShop1Id;
    private String barberShop1Name;
    private String barberShop1Address;
    private Integer barberShop2Id;
    private String barberShop2Name;
    private String barberShop2Address;
    private Integer barberShop3Id;
    private String barberShop3Name;
    private String barberShop3Address;
    private Integer barberShop4Id;
    private String barberShop4Name;
    private String barberShop4Address;
    private Integer barberShop5Id;
    private String barberShop5Name;
    private String barberShop5Address;
    /**
     * Unlike the neighbouring Integer fields, this one and three other Pt fields (XiChui, dye,
     * wave) are primitive int, so they read 0 rather than null after the no-arg constructor and
     * their setters cannot hold null.
     */
    private int barberHairCutPricePt;
    private Integer barberXiChuiPrice;
    private int barberXiChuiPricePt;
    private int barberHairDyePricePt;
    private int barberHairWavePricePt;
    private Integer barberHairMakeupPriceValPt;
    private Integer barberHairModelPriceValPt;
    private Integer barberHuliPrice;
    private Integer barberHuliPricePt;
    /**
     * Both discounts are plain integers copied from the JSON with no range check; a missing key
     * gives 0.
     */
    private Integer barberSinDiscount;
    private Integer barberMutDiscount;
    /**
     * Leaves every Integer and String field null and the four int fields at 0, so values must
     * arrive through the setters.
     */
    public BarberPrepare() {
    }
    /**
     * Each field is read inside its own try so that one bad key does not abort the rest; for
     * example {"barberId":7,"barberHairCutPrice":30} yields id 7, cut price 30, name "" and every
     * other number 0. Catching Exception also covers a null argument: every call then throws
     * NullPointerException inside its try, so the object ends up with all defaults instead of the
     * constructor failing.
     */
    public BarberPrepare(JSONObject jsonObject) {
        try {
            // getInt throws when the key is absent or its value cannot be read as a number; the
            // catch then stores 0, so an absent id and an explicit id of 0 look the same
            // afterwards.
            barberId = jsonObject.getInt("barberId");
        } catch (Exception e) {
            barberId = 0;
        }
        try {
            // getString throws when the key is absent, and the catch substitutes an empty string;
            // every shop name and address below uses the same fallback.
            barberName = jsonObject.getString("barberName");
        } catch (Exception e) {
            barberName = "";
        }
        try {
            barberHairCutPrice = jsonObject.getInt("barberHairCutPrice");
        } catch (Exception e) {
            barberHairCutPrice = 0;
        }
        try {
            barberHairDyePrice = jsonObject.getInt("barberHairDyePrice");
        } catch (Exception e) {
            barberHairDyePrice = 0;
        }
        try {
            barberHairWavePrice = jsonObject.getInt("barberHairWavePrice");
        } catch (Exception e) {
            barberHairWavePrice = 0;
        }
        try {
            barberHairMakeupPriceVal = jsonObject.getInt("barberHairMakeupPriceVal");
        } catch (Exception e) {
            barberHairMakeupPriceVal = 0;
        }
        try {
            barberHairModelPriceVal = jsonObject.getInt("barberHairModelPriceVal");
        } catch (Exception e) {
            barberHairModelPriceVal = 0;
        }
        try {
            // Shop keys follow the pattern barberShopNId, barberShopNName, barberShopNAddress for
            // N from 1 to 5, and a slot can end up partly filled when only some of its three keys
            // are present.
            barberShop1Id = jsonObject.getInt("barberShop1Id");
        } catch (Exception e) {
            barberShop1Id = 0;
        }
        try {
            barberShop1Name = jsonObject.getString("barberShop1Name");
        } catch (Exception e) {
            barberShop1Name = "";
        }
        try {
            barberShop1Address = jsonObject.getString("barberShop1Address");
        } catch (Exception e) {
            barberShop1Address = "";
        }
        try {
            barberShop2Id = jsonObject.getInt("barberShop2Id");
        } catch (Exception e) {
            barberShop2Id = 0;
        }
        try {
            barberShop2Name = jsonObject.getString("barberShop2Name");
        } catch (Exception e) {
            barberShop2Name = "";
        }
        try {
            barberShop2Address = jsonObject.getString("barberShop2Address");
        } catch (Exception e) {
            barberShop2Address = "";
        }
        try {
            barberShop3Id = jsonObject.getInt("barberShop3Id");
        } catch (Exception e) {
            barberShop3Id = 0;
        }
        try {
            barberShop3Name = jsonObject.getString("barberShop3Name");
        } catch (Exception e) {
            barberShop3Name = "";
        }
        try {
            barberShop3Address = jsonObject.getString("barberShop3Address");
        } catch (Exception e) {
            barberShop3Address = "";
        }
        try {
            barberShop4Id = jsonObject.getInt("barberShop4Id");
        } catch (Exception e) {
            barberShop4Id = 0;
        }
        try {
            barberShop4Name = jsonObject.getString("barberShop4Name");
        } catch (Exception e) {
            barberShop4Name = "";
        }
        try {
            barberShop4Address = jsonObject.getString("barberShop4Address");
        } catch (Exception e) {
            barberShop4Address = "";
        }
        try {
            barberShop5Id = jsonObject.getInt("barberShop5Id");
        } catch (Exception e) {
            barberShop5Id = 0;
        }
        try {
            barberShop5Name = jsonObject.getString("barberShop5Name");
        } catch (Exception e) {
            barberShop5Name = "";
        }
        try {
            barberShop5Address = jsonObject.getString("barberShop5Address");
        } catch (Exception e) {
            barberShop5Address = "";
        }
        try {
            // From here the reads fill the int-typed Pt fields, the remaining Integer prices and
            // the discounts; each read is independent, so reordering them would not change the
            // result.
            barberHairCutPricePt = jsonObject.getInt("barberHairCutPricePt");
        } catch (Exception e) {
            barberHairCutPricePt = 0;
        }
        try {
            barberXiChuiPrice = jsonObject.getInt("barberXiChuiPrice");
        } catch (Exception e) {
            barberXiChuiPrice = 0;
        }
        try {
            barberXiChuiPricePt = jsonObject.getInt("barberXiChuiPricePt");
        } catch (Exception e) {
            barberXiChuiPricePt = 0;
        }
        try {
            barberHairDyePricePt = jsonObject.getInt("barberHairDyePricePt");
        } catch (Exception e) {
            barberHairDyePricePt = 0;
        }
        try {
            barberHairWavePricePt = jsonObject.getInt("barberHairWavePricePt");
        } catch (Exception e) {
            barberHairWavePricePt = 0;
        }
        try {
            barberHairMakeupPriceValPt = jsonObject.getInt("barberHairMakeupPriceValPt");
        } catch (Exception e) {
            barberHairMakeupPriceValPt = 0;
        }
        try {
            barberHairModelPriceValPt = jsonObject.getInt("barberHairModelPriceValPt");
        } catch (Exception e) {
            barberHairModelPriceValPt = 0;
        }
        try {
            barberHuliPrice = jsonObject.getInt("barberHuliPrice");
        } catch (Exception e) {
            barberHuliPrice = 0;
        }
        try {
            barberHuliPricePt = jsonObject.getInt("barberHuliPricePt");
        } catch (Exception e) {
            barberHuliPricePt = 0;
        }
        try {
            // Discounts are read last; like every other numeric key, a value that getInt cannot
            // handle becomes 0 rather than an error.
            barberSinDiscount = jsonObject.getInt("barberSinDiscount");
        } catch (Exception e) {
            barberSinDiscount = 0;
        }
        try {
            barberMutDiscount = jsonObject.getInt("barberMutDiscount");
        } catch (Exception e) {
            barberMutDiscount = 0;
        }
    }

    public Integer getBarberId() {
        return barberId;
    }

    public void setBarberId(Integer barberId) {
        this.barberId = barberId;
    }

    public String getBarberName() {
        return barberName;
    }

    public void setBarberName(String barberName) {
        this.barberName = barberName;
    }

    /**
     * Returns the boxed value as stored, which is null if the object came from the no-arg
     * constructor and no setter has run since.
     */
    public Integer getBarberHairCutPrice() {
        return barberHairCutPrice;
    }

    /**
     * Accepts null, which puts this field back into the state the no-arg constructor leaves it in.
     */
    public void setBarberHairCutPrice(Integer barberHairCutPrice) {
        this.barberHairCutPrice = barberHairCutPrice;
    }

    public Integer getBarberHairDyePrice() {
        return barberHairDyePrice;
    }

    public void setBarberHairDyePrice(Integer barberHairDyePrice) {
        this.barberHairDyePrice = barberHairDyePrice;
    }

    public Integer getBarberHairWavePrice() {
        return barberHairWavePrice;
    }

    public void setBarberHairWavePrice(Integer barberHairWavePrice) {
        this.barberHairWavePrice = barberHairWavePrice;
    }

    public Integer getBarberShop1Id() {
        return barberShop1Id;
    }

    public void setBarberShop1Id(Integer barberShop1Id) {
        this.barberShop1Id = barberShop1Id;
    }

    public String getBarberShop1Name() {
        return barberShop1Name;
    }

    public void setBarberShop1Name(String barberShop1Name) {
        this.barberShop1Name = barberShop1Name;
    }

    public String getBarberShop1Address() {
        return barberShop1Address;
    }

    public void setBarberShop1Address(String barberShop1Address) {
        this.barberShop1Address = barberShop1Address;
    }

    public Integer getBarberShop2Id() {
        return barberShop2Id;
    }

    public void setBarberShop2Id(Integer barberShop2Id) {
        this.barberShop2Id = barberShop2Id;
    }

    public String getBarberShop2Name() {
        return barberShop2Name;
    }

    public void setBarberShop2Name(String barberShop2Name) {
        this.barberShop2Name = barberShop2Name;
    }

    public String getBarberShop2Address() {
        return barberShop2Address;
    }

    public void setBarberShop2Address(String barberShop2Address) {
        this.barberShop2Address = barberShop2Address;
    }

    public Integer getBarberShop3Id() {
        return barberShop3Id;
    }

    public void setBarberShop3Id(Integer barberShop3Id) {
        this.barberShop3Id = barberShop3Id;
    }

    public String getBarberShop3Name() {
        return barberShop3Name;
    }

    public void setBarberShop3Name(String barberShop3Name) {
        this.barberShop3Name = barberShop3Name;
    }

    public String getBarberShop3Address() {
        return barberShop3Address;
    }

    public void setBarberShop3Address(String barberShop3Address) {
        this.barberShop3Address = barberShop3Address;
    }

    public Integer getBarberShop4Id() {
        return barberShop4Id;
    }

    public void setBarberShop4Id(Integer barberShop4Id) {
        this.barberShop4Id = barberShop4Id;
    }

    public String getBarberShop4Name() {
        return barberShop4Name;
    }

    public void setBarberShop4Name(String barberShop4Name) {
        this.barberShop4Name = barberShop4Name;
    }

    public String getBarberShop4Address() {
        return barberShop4Address;
    }

    public void setBarberShop4Address(String barberShop4Address) {
        this.barberShop4Address = barberShop4Address;
    }

    public Integer getBarberShop5Id() {
        return barberShop5Id;
    }

    public void setBarberShop5Id(Integer barberShop5Id) {
        this.barberShop5Id = barberShop5Id;
    }

    public String getBarberShop5Name() {
        return barberShop5Name;
    }

    public void setBarberShop5Name(String barberShop5Name) {
        this.barberShop5Name = barberShop5Name;
    }

    public String getBarberShop5Address() {
        return barberShop5Address;
    }

    public void setBarberShop5Address(String barberShop5Address) {
        this.barberShop5Address = barberShop5Address;
    }

    public Integer getBarberHairMakeupPriceVal() {
        return barberHairMakeupPriceVal;
    }

    public void setBarberHairMakeupPriceVal(Integer barberHairMakeupPriceVal) {
        this.barberHairMakeupPriceVal = barberHairMakeupPriceVal;
    }

    public Integer getBarberHairModelPriceVal() {
        return barberHairModelPriceVal;
    }

    public void setBarberHairModelPriceVal(Integer barberHairModelPriceVal) {
        this.barberHairModelPriceVal = barberHairModelPriceVal;
    }

    /**
     * Returns a primitive, so this getter never yields null, unlike most price getters in the
     * class.
     */
    public int getBarberHairCutPricePt() {
        return barberHairCutPricePt;
    }

    /**
     * Takes a primitive int, so a caller passing a null Integer fails with NullPointerException
     * when it is unboxed at the call site.
     */
    public void setBarberHairCutPricePt(int barberHairCutPricePt) {
        this.barberHairCutPricePt = barberHairCutPricePt;
    }

    public Integer getBarberXiChuiPrice() {
        return barberXiChuiPrice;
    }

    public void setBarberXiChuiPrice(Integer barberXiChuiPrice) {
        this.barberXiChuiPrice = barberXiChuiPrice;
    }

    public int getBarberXiChuiPricePt() {
        return barberXiChuiPricePt;
    }

    public void setBarberXiChuiPricePt(int barberXiChuiPricePt) {
        this.barberXiChuiPricePt = barberXiChuiPricePt;
    }

    public int getBarberHairDyePricePt() {
        return barberHairDyePricePt;
    }

    public void setBarberHairDyePricePt(int barberHairDyePricePt) {
        this.barberHairDyePricePt = barberHairDyePricePt;
    }

    public int getBarberHairWavePricePt() {
        return barberHairWavePricePt;
    }

    public void setBarberHairWavePricePt(int barberHairWavePricePt) {
        this.barberHairWavePricePt = barberHairWavePricePt;
    }

    /**
     * The makeup and model Pt values are boxed Integer while the cut, XiChui, dye and wave Pt
     * values are int, so only some of these getters can return null.
     */
    public Integer getBarberHairMakeupPriceValPt() {
        return barberHairMakeupPriceValPt;
    }

    public void setBarberHairMakeupPriceValPt(Integer barberHairMakeupPriceValPt) {
        this.barberHairMakeupPriceValPt = barberHairMakeupPriceValPt;
    }

    public Integer getBarberHairModelPriceValPt() {
        return barberHairModelPriceValPt;
    }

    public void setBarberHairModelPriceValPt(Integer barberHairModelPriceValPt) {
        this.barberHairModelPriceValPt = barberHairModelPriceValPt;
    }

    public Integer getBarberHuliPrice() {
        return barberHuliPrice;
    }

    public void setBarberHuliPrice(Integer barberHuliPrice) {
        this.barberHuliPrice = barberHuliPrice;
    }

    public Integer getBarberHuliPricePt() {
        return barberHuliPricePt;
    }

    public void setBarberHuliPricePt(Integer barberHuliPricePt) {
        this.barberHuliPricePt = barberHuliPricePt;
    }

    public Integer getBarberSinDiscount() {
        return barberSinDiscount;
    }

    public void setBarberSinDiscount(Integer barberSinDiscount) {
        this.barberSinDiscount = barberSinDiscount;
    }

    /**
     * Like every field, this is set only by the JSON constructor or this setter; no method in the
     * class combines the discounts with the prices.
     */
    public Integer getBarberMutDiscount() {
        return barberMutDiscount;
    }

    public void setBarberMutDiscount(Integer barberMutDiscount) {
        this.barberMutDiscount = barberMutDiscount;
    }

}
