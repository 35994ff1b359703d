/*
 * Holds one image URL string, null until setImgUrl runs, with a no-arg constructor.
 */
package com.prirodor.bean;

public class CouponAndCard {

      String imgUrl;

    public CouponAndCard() {
        super();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
