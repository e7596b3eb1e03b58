/*
 * Groups home-screen content into five lists of New items: news, hotspot, icon, carousel and
 * notice.
 */
package com.garletro.shuiwubang.data.home;

import java.io.Serializable;
import java.util.List;

public class HomeCarouselBean implements Serializable {

   /**
    * Any list may be null until set. Getters return the stored reference, so changes made to a
    * returned list are visible through the bean.
    */
   private List<New> news;//新闻
    private List<New> hotspot;//最新热点
    private List<New> icon;
    private List<New> carousel;
    private List<New> notice;//通知

    public List<New> getNews() {
        return news;
    }

    public void setNews(List<New> news) {
        this.news = news;
    }

    public List<New> getHotspot() {
        return hotspot;
    }

    public void setHotspot(List<New> hotspot) {
        this.hotspot = hotspot;
    }

    public List<New> getIcon() {
        return icon;
    }

    public void setIcon(List<New> icon) {
        this.icon = icon;
    }

    public List<New> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<New> carousel) {
        this.carousel = carousel;
    }

    public List<New> getNotice() {
        return notice;
    }

    public void setNotice(List<New> notice) {
        this.notice = notice;
    }
}
