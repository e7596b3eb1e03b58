/*
 * Gathers the five real-name values read from the ID card as plain String fields, set one by one
 * after the no-argument constructor. As a UseCase request it reports no error resource and accepts
 * any input.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Real-name data read from the ID card, sent to app/acquisition.
 */
public class AcquisitionRequestValue implements UseCase.RequestValues {
    private String realName;
    private String sex;
    private String birth;
    private String address;
    private String idCard;

    public AcquisitionRequestValue() {
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Nothing is validated here, so there is never an error message.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    /**
     * Returns true for every state of the fields, nulls and empty strings included, so this check
     * never stops the request.
     */
    @Override
    public boolean checkInput() {
        return true;
    }
}
