/*
 * Mutable holder pairing an image URL with a tips string; both stay null until their setters are
 * called.
 */
package com.solnozo.utils;

public class BannerModel {
    private String imageUrl;
    private String mTips;

    public String getTips() {
        return mTips;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
