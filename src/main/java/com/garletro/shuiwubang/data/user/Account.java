package com.garletro.shuiwubang.data.user;

/**
 * The logged-in user, as returned by app/login and app/loginNew and kept as JSON under the
 * "LOGIN" preference. An empty result means the login succeeded; a non-empty login_token means
 * logged in, a non-empty enterprise_id means a company is bound.
 */
public class Account {
    /**
     * Empty on success, otherwise an error code.
     */
    private String result;
    private String login_token;
    private String userId;
    private String phone;
    private String real_name;
    private String idCard;
    private String photo;
    private String enterprise_id;
    private String taxpayer_name;
    private String logo_photo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getTaxpayer_name() {
        return taxpayer_name;
    }

    public void setTaxpayer_name(String taxpayer_name) {
        this.taxpayer_name = taxpayer_name;
    }

    public String getLogo_photo() {
        return logo_photo;
    }

    public void setLogo_photo(String logo_photo) {
        this.logo_photo = logo_photo;
    }
}
