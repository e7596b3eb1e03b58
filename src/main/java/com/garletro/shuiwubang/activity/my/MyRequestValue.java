package com.garletro.shuiwubang.activity.my;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Logout takes no input.
 */
public class MyRequestValue implements UseCase.RequestValues {
    public MyRequestValue() {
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
