package com.garletro.shuiwubang.activity.home.search;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The search key.
 */
public class SearchRequestValue implements UseCase.RequestValues {
    private String key;

    public SearchRequestValue() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
