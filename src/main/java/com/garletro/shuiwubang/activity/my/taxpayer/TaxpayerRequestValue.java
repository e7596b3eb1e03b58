package com.garletro.shuiwubang.activity.my.taxpayer;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * The taxpayer screen takes no input.
 */
public class TaxpayerRequestValue implements UseCase.RequestValues {
    public TaxpayerRequestValue() {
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
