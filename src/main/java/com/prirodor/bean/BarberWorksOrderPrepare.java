/*
 * Holds a work id, name and needed amount, a barber id and name, a first-pay amount and five
 * numbered shop slots, each an id, name and address. The JSON constructor reads all twenty-one
 * keys separately, each in its own try, so any missing or unreadable key resets only that field to
 * 0 or an empty string. The shop slots are flat numbered fields rather than a collection, so code
 * that walks them must call each of the five numbered getters in turn.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class BarberWorksOrderPrepare {

    /**
     * barberWorksNeedMoney and firstPay are Integers read with getInt. Each falls back to 0, so
     * neither is null after the JSON constructor.
     */
    private Integer barberWorksId;
    private Integer barberWorksNeedMoney;
    private String barberWorksName;
    private Integer barberId;
    private String barberName;
    /**
     * Slots 1 to 5 repeat the same id, name and address pattern. Adding a slot means adding three
     * fields, their getters and setters, and three more try blocks in the JSON constructor.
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
    private Integer firstPay;

    /**
     * Returns "" after the JSON constructor when the key was absent, or null after the no-arg
     * constructor if no setter ran.
     */
    public String getBarberShop1Address() {
        return barberShop1Address;
    }

    public void setBarberShop1Address(String barberShop1Address) {
        this.barberShop1Address = barberShop1Address;
    }

    public String getBarberShop2Address() {
        return barberShop2Address;
    }

    public void setBarberShop2Address(String barberShop2Address) {
        this.barberShop2Address = barberShop2Address;
    }

    public String getBarberShop3Address() {
        return barberShop3Address;
    }

    public void setBarberShop3Address(String barberShop3Address) {
        this.barberShop3Address = barberShop3Address;
    }

    public String getBarberShop4Address() {
        return barberShop4Address;
    }

    public void setBarberShop4Address(String barberShop4Address) {
        this.barberShop4Address = barberShop4Address;
    }

    public String getBarberShop5Address() {
        return barberShop5Address;
    }

    public void setBarberShop5Address(String barberShop5Address) {
        this.barberShop5Address = barberShop5Address;
    }

    /**
     * Leaves every field null, so every getter returns null until its setter is called.
     */
    public BarberWorksOrderPrepare(){
    }

    /**
     * Each shop field is read on its own, so a slot can end up partly filled. For example,
     * {"barberShop2Name":"A"} gives shop 2 the name "A", id 0 and address "". A null json makes
     * every read throw and leaves an object with every id 0 and every string empty.
     */
    public BarberWorksOrderPrepare(JSONObject json) {
        try {
            barberWorksId = json.getInt("barberWorksId");
        } catch (Exception e) {
            barberWorksId = 0;
        }
        try {
            barberWorksNeedMoney = json.getInt("barberWorksNeedMoney");
        } catch (Exception e) {
            barberWorksNeedMoney = 0;
        }
        try {
            barberWorksName = json.getString("barberWorksName");
        } catch (Exception e) {
            barberWorksName = "";
        }
        try {
            barberId = json.getInt("barberId");
        } catch (Exception e) {
            barberId = 0;
        }
        try {
            barberName = json.getString("barberName");
        } catch (Exception e) {
            barberName = "";
        }
        // An unused slot shows up as id 0 with an empty name and address. That is the same result
        // as a slot whose keys were present but malformed.
        try {
            barberShop1Id = json.getInt("barberShop1Id");
        } catch (Exception e) {
            barberShop1Id = 0;
        }
        try {
            barberShop1Name = json.getString("barberShop1Name");
        } catch (Exception e) {
            barberShop1Name = "";
        }
        try {
            barberShop1Address = json.getString("barberShop1Address");
        } catch (Exception e) {
            barberShop1Address = "";
        }
        try {
            barberShop2Id = json.getInt("barberShop2Id");
        } catch (Exception e) {
            barberShop2Id = 0;
        }
        try {
            barberShop2Name = json.getString("barberShop2Name");
        } catch (Exception e) {
            barberShop2Name = "";
        }
        try {
            barberShop2Address = json.getString("barberShop2Address");
        } catch (Exception e) {
            barberShop2Address = "";
        }
        try {
            barberShop3Id = json.getInt("barberShop3Id");
        } catch (Exception e) {
            barberShop3Id = 0;
        }
        try {
            barberShop3Name = json.getString("barberShop3Name");
        } catch (Exception e) {
            barberShop3Name = "";
        }
        try {
            barberShop3Address = json.getString("barberShop3Address");
        } catch (Exception e) {
            barberShop3Address = "";
        }
        try {
            barberShop4Id = json.getInt("barberShop4Id");
        } catch (Exception e) {
            barberShop4Id = 0;
        }
        try {
            barberShop4Name = json.getString("barberShop4Name");
        } catch (Exception e) {
            barberShop4Name = "";
        }
        try {
            barberShop4Address = json.getString("barberShop4Address");
        } catch (Exception e) {
            barberShop4Address = "";
        }
        try {
            barberShop5Id = json.getInt("barberShop5Id");
        } catch (Exception e) {
            barberShop5Id = 0;
        }
        try {
            barberShop5Name = json.getString("barberShop5Name");
        } catch (Exception e) {
            barberShop5Name = "";
        }
        try {
            barberShop5Address = json.getString("barberShop5Address");
        } catch (Exception e) {
            barberShop5Address = "";
        }
        // A missing or non-integer firstPay becomes 0, the same value as an explicit zero in the
        // JSON.
        try {
            firstPay = json.getInt("firstPay");
        } catch (Exception e) {
            firstPay = 0;
        }
    }

    /**
     * After the JSON constructor an absent slot id is 0 rather than null, so test for 0, not null,
     * to find an empty slot.
     */
    public Integer getBarberShop1Id() {
        return barberShop1Id;
    }

    public void setBarberShop1Id(Integer barberShop1Id) {
        this.barberShop1Id = barberShop1Id;
    }

    public Integer getBarberShop2Id() {
        return barberShop2Id;
    }

    public void setBarberShop2Id(Integer barberShop2Id) {
        this.barberShop2Id = barberShop2Id;
    }

    public Integer getBarberShop3Id() {
        return barberShop3Id;
    }

    public void setBarberShop3Id(Integer barberShop3Id) {
        this.barberShop3Id = barberShop3Id;
    }

    public Integer getBarberShop4Id() {
        return barberShop4Id;
    }

    public void setBarberShop4Id(Integer barberShop4Id) {
        this.barberShop4Id = barberShop4Id;
    }

    public Integer getBarberShop5Id() {
        return barberShop5Id;
    }

    public void setBarberShop5Id(Integer barberShop5Id) {
        this.barberShop5Id = barberShop5Id;
    }

    public Integer getBarberWorksId() {
        return barberWorksId;
    }

    public void setBarberWorksId(Integer barberWorksId) {
        this.barberWorksId = barberWorksId;
    }

    public String getBarberWorksName() {
        return barberWorksName;
    }

    public void setBarberWorksName(String barberWorksName) {
        this.barberWorksName = barberWorksName;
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

    public String getBarberShop1Name() {
        return barberShop1Name;
    }

    public void setBarberShop1Name(String barberShop1Name) {
        this.barberShop1Name = barberShop1Name;
    }

    public String getBarberShop2Name() {
        return barberShop2Name;
    }

    public void setBarberShop2Name(String barberShop2Name) {
        this.barberShop2Name = barberShop2Name;
    }

    public String getBarberShop3Name() {
        return barberShop3Name;
    }

    public void setBarberShop3Name(String barberShop3Name) {
        this.barberShop3Name = barberShop3Name;
    }

    public String getBarberShop4Name() {
        return barberShop4Name;
    }

    public void setBarberShop4Name(String barberShop4Name) {
        this.barberShop4Name = barberShop4Name;
    }

    public String getBarberShop5Name() {
        return barberShop5Name;
    }

    public void setBarberShop5Name(String barberShop5Name) {
        this.barberShop5Name = barberShop5Name;
    }

    /**
     * Returns null only when the no-arg constructor was used and no setter ran. Unboxing it into
     * an int then throws NullPointerException.
     */
    public Integer getBarberWorksNeedMoney() {
        return barberWorksNeedMoney;
    }

    public void setBarberWorksNeedMoney(Integer barberWorksNeedMoney) {
        this.barberWorksNeedMoney = barberWorksNeedMoney;
    }

    public Integer getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(Integer firstPay) {
        this.firstPay = firstPay;
    }
}
