package com.garletro.shuiwubang.data.home;

import java.io.Serializable;

/**
 * One item of the home lists (carousel, notice, news, hotspot, icon). theme is the title, content
 * the source, remark the date text (a URL for notice items), photo the image and hyperlink the
 * page opened on tap.
 */
public class New implements Serializable {
    private String theme;
    private String content;
    private String remark;
    private String photo;
    private String hyperlink;

    /**
     * A banner item with only its link and image set.
     */
    public static New createBanner(String hyperlink, String photo) {
        New item = new New();
        item.setHyperlink(hyperlink);
        item.setPhoto(photo);
        return item;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }
}
