package com.garletro.shuiwubang.activity.Message.messagelishi;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * Forecast history: type ("1" VAT, "2" corporate income tax) and the taxpayer name for the
 * list; id and money for amending one entry.
 */
public class MessageLiShiRequestValue implements UseCase.RequestValues {
    private String type;
    private String name;
    private String id;
    private String money;

    public MessageLiShiRequestValue() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
