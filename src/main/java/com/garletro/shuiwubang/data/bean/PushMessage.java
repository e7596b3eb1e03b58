/*
 * Serializable holder for a pushed message: its id, title, content, image path and creation time,
 * plus forecast-related fields (forecastent_id, year, month, quarter, ent_state) and the sender's
 * name, job, photo and address. Every member is a plain getter or setter with no validation.
 * Strings such as crt_time and tax_year are kept as received text and are not parsed. Because the
 * class is Serializable, a whole instance can be written through Java serialization, for example
 * into a Bundle.
 */
package com.garletro.shuiwubang.data.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
    /**
     * 消息id
     */
    private String inform_id;
    /**
     * 图片路径
     */
    private String imageUrl;
    /**
     * 预警信息内容
     */
    private String content;
    /**
     * 预警消息标题
     */
    private String theme;
    /**
     * 创建时间
     */
    private String crt_time;
    private String forecastent_id;

    /**
     * 年
     */
    private String tax_year;

    /**
     * 月
     */
    private String tax_month;

    /**
     * 季度
     */
    private String quarter;

    /**
     * Returns 0 when never set, since int fields default to zero; the same holds for message_type
     * and send_app.
     */
    public int getEnt_state() {
        return ent_state;
    }

    public void setEnt_state(int ent_state) {
        this.ent_state = ent_state;
    }

    /**
     * 状态是否允许预测
     */
    private int ent_state;

    public String getTax_year() {
        return tax_year;
    }

    public void setTax_year(String tax_year) {
        this.tax_year = tax_year;
    }

    public String getTax_month() {
        return tax_month;
    }

    public void setTax_month(String tax_month) {
        this.tax_month = tax_month;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getForecastent_id() {
        return forecastent_id;
    }

    public void setForecastent_id(String forecastent_id) {
        this.forecastent_id = forecastent_id;
    }

    /**
     * 经营地址
     */
    private String office_address;
    /**
     * 职务/部门名称
     */
    private String job_name;
    /**
     * 头像
     */
    private String photo;
    /**
     * 真实姓名
     */
    private String real_name;

    /**
     * 纳税类型
     */
    private int message_type;

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Any int is accepted; no range of message types is checked here.
     */
    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    /**
     * Declared explicitly because adding the three-argument constructor removes the implicit
     * no-argument one.
     */
    public PushMessage() {
    }

    /**
     * Sets only content, theme and crt_time; every other string stays null and the int fields stay
     * 0.
     */
    public PushMessage(String content, String theme, String crt_time) {
        this.content = content;
        this.theme = theme;
        this.crt_time = crt_time;
    }

    /**
     * Numeric sender code, stored and returned as given.
     */
    public int getSend_app() {
        return send_app;
    }

    public void setSend_app(int send_app) {
        this.send_app = send_app;
    }

    /**
     * 消息发送者
     */
    private int send_app;

    public String getInform_id() {
        return inform_id;
    }

    public void setInform_id(String inform_id) {
        this.inform_id = inform_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }
}
