/*
 * Holds one banner's image URL and the link opened on tap; BannerAdapter reads imageUrl to draw
 * the page. Being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.garletro.shuiwubang.data.home;

import java.io.Serializable;

/**
 * A banner page: the image shown and the page opened on tap.
 */
public class Banner implements Serializable {
    private String adUrl;
    private String imageUrl;

    /**
     * Factory that fills both fields. Note the argument order: the link comes first, then the
     * image.
     */
    public static Banner createBanner(String adUrl, String imageUrl) {
        Banner banner = new Banner();
        banner.setAdUrl(adUrl);
        banner.setImageUrl(imageUrl);
        return banner;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
