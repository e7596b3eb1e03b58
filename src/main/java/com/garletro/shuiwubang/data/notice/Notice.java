/*
 * Plain data holder for one announcement: ten fields, each with a getter and setter and no checks,
 * so any value, null included, is stored as given.
 */
package com.garletro.shuiwubang.data.notice;

/**
 * One public announcement. send_app 2 means unread by the logged-in user; affiche_id is the id
 * sent to mark it read.
 */
public class Notice {
    private String affiche_id;
    /**
     * Kept as text; nothing in this class parses it into a date.
     */
    private String crt_time;
    private String job_name;
    private String realname;
    private String content;
    private String theme;
    private String origin;
    /**
     * Attachment URL; empty when the notice has none.
     */
    private String imageUrl;
    private String icon;
    /**
     * As an int it starts at 0 until set. Since 0 is not 2, a notice whose value was never set
     * does not count as unread.
     */
    private int send_app;

    public String getAffiche_id() {
        return affiche_id;
    }

    public void setAffiche_id(String affiche_id) {
        this.affiche_id = affiche_id;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSend_app() {
        return send_app;
    }

    public void setSend_app(int send_app) {
        this.send_app = send_app;
    }
}
