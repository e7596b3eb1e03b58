package com.garletro.shuiwubang.data.home;

/**
 * One message category with its latest item and unread count. type is the category the app
 * passes on as messageType when the category is opened.
 */
public class AllInformTitleBean {
    private String icon;
    /**
     * Unread messages of this category; 0 hides the badge.
     */
    private int number;
    private String title;
    private String content;
    private String crt_time;
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
