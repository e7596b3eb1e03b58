package com.garletro.shuiwubang.data.bean;

/**
 * One row of the "my" list: icon, title, the screen it opens, an optional image URL and an
 * optional content text. Built by the app, not read from JSON.
 */
public class CommonItem {
    private int imgId;
    private String title;
    private Class<?> classes;
    private String imageUrl;
    private String content;

    public CommonItem(int imgId, String title, Class<?> classes, String imageUrl, String content) {
        this.imgId = imgId;
        this.title = title;
        this.classes = classes;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClasses() {
        return classes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }
}
