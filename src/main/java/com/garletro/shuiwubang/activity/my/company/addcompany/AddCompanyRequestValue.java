package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.text.TextUtils;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The add-company form (also used to edit a company, with enterprise_id set). The company lookup
 * uses it with only the taxpayer name and does not validate it.
 */
public class AddCompanyRequestValue implements UseCase.RequestValues {
    private String enterprise_id;
    private String userType;
    private String taxpayerName;
    private String taxpayerCode;
    private String logoPhoto;
    private String charterPhoto;
    private String realName;
    private String idPhoto;
    private String id_photoOther;
    private String idCard;
    private String notlr;
    private String codePassword;
    private String errorMessage;

    public AddCompanyRequestValue() {
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTaxpayerName() {
        return taxpayerName;
    }

    public void setTaxpayerName(String taxpayerName) {
        this.taxpayerName = taxpayerName;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getLogoPhoto() {
        return logoPhoto;
    }

    public void setLogoPhoto(String logoPhoto) {
        this.logoPhoto = logoPhoto;
    }

    public String getCharterPhoto() {
        return charterPhoto;
    }

    public void setCharterPhoto(String charterPhoto) {
        this.charterPhoto = charterPhoto;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public String getId_photoOther() {
        return id_photoOther;
    }

    public void setId_photoOther(String id_photoOther) {
        this.id_photoOther = id_photoOther;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getNotlr() {
        return notlr;
    }

    public void setNotlr(String notlr) {
        this.notlr = notlr;
    }

    public String getCodePassword() {
        return codePassword;
    }

    public void setCodePassword(String codePassword) {
        this.codePassword = codePassword;
    }

    /**
     * The message of the first failed check, or null before checkInput or when it passed.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * This request reports its errors as text through getErrorMessage, so there is no resource id.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    /**
     * The taxpayer name, the taxpayer code and the user type are required; the photos are not.
     * Whether the user may bind the company is left to the server.
     */
    @Override
    public boolean checkInput() {
        errorMessage = null;
        if (isBlank(taxpayerName)) {
            errorMessage = "请输入纳税人名称";
        } else if (isBlank(taxpayerCode)) {
            errorMessage = "请输入纳税人识别号";
        } else if (isBlank(userType)) {
            errorMessage = "请选择身份类型";
        }
        return errorMessage == null;
    }

    private static boolean isBlank(String value) {
        return TextUtils.isEmpty(value) || value.trim().length() == 0;
    }
}
