/*
 * Holds one booked slot read from JSON, with -1 when the time is absent or unreadable.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * One time slot of a hairdresser's day (0..11 = 10:00..21:00); -1 is a slot with no booking.
 */
public class OrderExist {
    private int time = -1;

    /**
     * Keeps -1 until setTime is called.
     */
    public OrderExist(){
    }

    public OrderExist(JSONObject json){
        try {
            time = json.getInt("time");
        } catch (Exception e) {
            time = -1;
        }
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
