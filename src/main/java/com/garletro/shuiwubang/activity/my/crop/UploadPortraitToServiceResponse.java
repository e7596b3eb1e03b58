/*
 * Plain holder for a portrait URL with a getter and setter.
 */
package com.garletro.shuiwubang.activity.my.crop;

public class UploadPortraitToServiceResponse {

    private String portraitUrl;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
