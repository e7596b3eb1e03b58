package com.garletro.shuiwubang.activity.my.info;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Profile changes: sex "1"/"2" or birth yyyy-MM-dd.
 */
public class MyInfoRequestValue implements UseCase.RequestValues {
    private String sex;
    private String birth;

    public MyInfoRequestValue() {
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
