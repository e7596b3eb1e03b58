/*
 * Holds the user's real name and ID card number as two plain String fields with getters and
 * setters, no checks, and null until set.
 */
package com.garletro.shuiwubang.data.user;

/**
 * Real-name data of the user (app/acquisition, app/acquisitionData).
 */
public class RealInfo {
    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
