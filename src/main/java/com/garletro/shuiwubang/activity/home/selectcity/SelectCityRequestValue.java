package com.garletro.shuiwubang.activity.home.selectcity;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * A city name to look up.
 */
public class SelectCityRequestValue implements UseCase.RequestValues {
    private String name;

    public SelectCityRequestValue() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
