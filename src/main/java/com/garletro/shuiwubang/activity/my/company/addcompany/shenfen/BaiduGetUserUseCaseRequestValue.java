package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Looks up one user of a Baidu face group.
 */
public class BaiduGetUserUseCaseRequestValue implements UseCase.RequestValues {
    private String access_token;
    private String uid;
    private String group_id;

    public BaiduGetUserUseCaseRequestValue() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Nothing is validated here, so there is never an error message.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    @Override
    public boolean checkInput() {
        return true;
    }
}
