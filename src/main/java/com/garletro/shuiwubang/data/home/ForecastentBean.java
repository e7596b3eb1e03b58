/*
 * Serializable record of one tax forecast entry: company name, payment date and amount, expected
 * tax amount, the tax year, month and quarter, an id, an ent_state flag and an updateType. Every
 * value except ent_state and updateType is a string. Amounts and dates therefore travel as
 * received text, and any code doing arithmetic on them must parse them first.
 */
package com.garletro.shuiwubang.data.home;

import java.io.Serializable;

public class ForecastentBean implements Serializable {
    /**
     * 交款日期
     */
    private String months;
    /**
     * 交款金额
     */
    private String money;
    /**
     * 企业名称
     */
    private String ent_name;
    /**
     * 增值税预计金额
     */
    private String tax_money;
    /**
     * 月
     */
    private String tax_month;
    /**
     * 年
     */
    private String tax_year;
    private String forecastent_id;

    /**
     * 季度
     */
    private String quarters;
    /**
     * 状态是否允许预测
     */
    private int ent_state;
    /**
     * 修改增值税或者个税  0增值税  1个税
     */
    private int updateType;

    /**
     * Reads 0 on a new instance that was never set.
     */
    public int getEnt_state() {
        return ent_state;
    }

    public void setEnt_state(int ent_state) {
        this.ent_state = ent_state;
    }

    /**
     * According to the field's comment, 0 selects value-added tax and 1 individual tax; other
     * values are not rejected here.
     */
    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Payment date kept as text in whatever format it arrived.
     */
    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    /**
     * Amount kept as text, so for example "12.50" is not checked to be numeric.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public String getTax_money() {
        return tax_money;
    }

    public void setTax_money(String tax_money) {
        this.tax_money = tax_money;
    }

    public String getTax_month() {
        return tax_month;
    }

    public void setTax_month(String tax_month) {
        this.tax_month = tax_month;
    }

    public String getTax_year() {
        return tax_year;
    }

    public void setTax_year(String tax_year) {
        this.tax_year = tax_year;
    }

    public String getForecastent_id() {
        return forecastent_id;
    }

    public void setForecastent_id(String forecastent_id) {
        this.forecastent_id = forecastent_id;
    }

    public String getQuarters() {
        return quarters;
    }

    public void setQuarters(String quarters) {
        this.quarters = quarters;
    }
}
