package com.garletro.shuiwubang.activity.home.banner;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The banner list takes no input.
 */
public class BannerRequestValue implements UseCase.RequestValues {
    public BannerRequestValue() {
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
