/*
 * Carries the inputs for all three company use cases: paging numbers for the list load, enterprise
 * ids for delete and switch, and the validation message checkInput produces for a switch. The
 * two-int constructor serves listing, and the no-arg constructor plus setters serves delete and
 * switch.
 */
package com.garletro.shuiwubang.activity.my.company;

import android.text.TextUtils;

import com.roberyao.mvpbase.domain.UseCase;

public class MyCompanyRequestValue implements UseCase.RequestValues {
    private int pageSize;
    private int pageCount;
    private String userId;
    private String nowEnterpriseId;
    private String confirmentId;
    private String errorMessageStr;

    public String getErrorMessageStr() {
        return errorMessageStr;
    }

    public void setErrorMessageStr(String errorMessageStr) {
        this.errorMessageStr = errorMessageStr;
    }

    /**
     * Returns the same field as getErrorStringRes. Nothing in these files sets it, so it stays 0
     * unless setErrorMessageRes is called.
     */
    public int getErrorMessageRes() {
        return errorMessageRes;
    }

    private int errorMessageRes;


    public String getConfirmentId() {
        return confirmentId;
    }

    public void setConfirmentId(String confirmentId) {
        this.confirmentId = confirmentId;
    }

    public MyCompanyRequestValue(int pageSize, int pageCount) {
        this.pageSize = pageSize;
        this.pageCount = pageCount;
    }

    public MyCompanyRequestValue() {
    }

    public String getNowEnterpriseId() {
        return nowEnterpriseId;
    }

    public void setNowEnterpriseId(String nowEnterpriseId) {
        this.nowEnterpriseId = nowEnterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int getErrorStringRes() {
        return errorMessageRes;
    }

    public void setErrorMessageRes(int errorMessageRes) {
        this.errorMessageRes = errorMessageRes;
    }

    @Override
    public boolean checkInput() {
        // Both ids must be present and differ for a switch to be valid
        boolean isCorrect = false;
        // Worked cases: ids "a" and "b" return true; "a" and "a" set the message and return false;
        // null or "" for either id returns false and leaves errorMessageStr as it was.
        if (!TextUtils.isEmpty(nowEnterpriseId) && !TextUtils.isEmpty(confirmentId)) {
            if (nowEnterpriseId.equals(confirmentId)) {
                errorMessageStr = "已是当前企业";
            } else {
                isCorrect = true;
            }
        }
        return isCorrect;
    }
}
