package com.garletro.shuiwubang.activity.home.taxmap;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * hot selects the tax office list (empty for the common one). userId, realname and num carry a
 * special manager rating.
 */
public class TaxMapRequestValue implements UseCase.RequestValues {
    private String hot;
    private String userId;
    private String realname;
    private String num;

    public TaxMapRequestValue() {
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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
