package com.garletro.shuiwubang.activity.home.spmanager;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The user whose special managers are listed.
 */
public class SpecialManagerRequestValue implements UseCase.RequestValues {
    private String userid;

    public SpecialManagerRequestValue() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
