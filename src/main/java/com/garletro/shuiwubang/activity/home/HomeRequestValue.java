package com.garletro.shuiwubang.activity.home;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The home data takes no input.
 */
public class HomeRequestValue implements UseCase.RequestValues {
    public HomeRequestValue() {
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
