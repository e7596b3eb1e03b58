/*
 * Plain Serializable bean of five string fields, each read and written through a getter and setter
 * that store the value as given, with no validation. UserApi.getCompanyInfor returns a list of
 * these for a taxpayer-name query, and any field the reply leaves out stays null.
 */
package com.garletro.shuiwubang.data.user;

import java.io.Serializable;

public class CompanyInfo implements Serializable {

    private String number;
    private String enterprise_id;
    /**
     * The taxpayer code is held as text, so leading zeros and letters are kept unchanged.
     */
    private String taxpayer_code;
    private String notlr;
    private String taxpayer_name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getTaxpayer_code() {
        return taxpayer_code;
    }

    public void setTaxpayer_code(String taxpayer_code) {
        this.taxpayer_code = taxpayer_code;
    }

    public String getNotlr() {
        return notlr;
    }

    public void setNotlr(String notlr) {
        this.notlr = notlr;
    }

    public String getTaxpayer_name() {
        return taxpayer_name;
    }

    public void setTaxpayer_name(String taxpayer_name) {
        this.taxpayer_name = taxpayer_name;
    }
}
