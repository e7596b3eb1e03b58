/*
 * Holds one company record as plain String fields, each with a getter and setter and no logic.
 * Every value, status codes included, stays exactly the text that was set or parsed, or null when
 * it was never set. The class is Serializable and no field is transient, so all fields, the
 * real-name ones included, travel with the object when it is put in an Intent extra. Nothing ties
 * the fields together or checks them, so any subset may be filled, and readers must allow null in
 * each field.
 */
package com.garletro.shuiwubang.data.user;

import java.io.Serializable;

/**
 * A company bound to the user (app/getTaxpayer, app/authentication, app/switchCompany,
 * app/deleteCompany). Also passed between screens as an Intent extra, with the real-name fields
 * (real_name, sex, birth, address, id_card) filled by the ID card screens.
 */
public class Company implements Serializable {
    /**
     * Status code of add, switch and delete: "1" ok.
     */
    private String result;
    private String enterprise_id;
    private String taxpayer_name;
    private String taxpayer_code;
    private String logo_photo;
    private String charter_photo;
    /**
     * "1" marks the user's current company.
     */
    private String active_user;
    private String user_type;
    private String id_card;
    private String real_name;
    /**
     * Legal person.
     */
    private String notlr;
    private String code_password;
    private String id_photo;
    private String id_photoOther;
    private String address;
    private String birth;
    private String sex;

    /**
     * Returns the raw status text of the last add, switch or delete, or null when none was set, so
     * test "1".equals(getResult()) instead of calling equals on the result.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getTaxpayer_code() {
        return taxpayer_code;
    }

    public void setTaxpayer_code(String taxpayer_code) {
        this.taxpayer_code = taxpayer_code;
    }

    public String getLogo_photo() {
        return logo_photo;
    }

    public void setLogo_photo(String logo_photo) {
        this.logo_photo = logo_photo;
    }

    public String getCharter_photo() {
        return charter_photo;
    }

    public void setCharter_photo(String charter_photo) {
        this.charter_photo = charter_photo;
    }

    /**
     * Returns the value as it was set, so a caller looking for the current company in a list
     * compares each entry's value with "1".
     */
    public String getActive_user() {
        return active_user;
    }

    public void setActive_user(String active_user) {
        this.active_user = active_user;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Belongs to the real-name group with real_name, sex, birth and address; these stay null until
     * set, because no constructor or default fills them.
     */
    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNotlr() {
        return notlr;
    }

    public void setNotlr(String notlr) {
        this.notlr = notlr;
    }

    public String getCode_password() {
        return code_password;
    }

    public void setCode_password(String code_password) {
        this.code_password = code_password;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getId_photoOther() {
        return id_photoOther;
    }

    public void setId_photoOther(String id_photoOther) {
        this.id_photoOther = id_photoOther;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
