package com.garletro.shuiwubang.activity.Message.messagetianbao;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * One forecast: its id, and the amount typed when submitting it.
 */
public class MessageTianBaoRequestValue implements UseCase.RequestValues {
    private String forecastentId;
    private String taxMoney;

    public MessageTianBaoRequestValue() {
    }

    public String getForecastentId() {
        return forecastentId;
    }

    public void setForecastentId(String forecastentId) {
        this.forecastentId = forecastentId;
    }

    public String getTaxMoney() {
        return taxMoney;
    }

    public void setTaxMoney(String taxMoney) {
        this.taxMoney = taxMoney;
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
