/*
 * Holds one tax-map entry as a plain mutable bean: text fields for names, address, working hours,
 * contact number, availability and audit data, plus a numeric latitude and longitude. Each field
 * is private and is read or written only through its matching getter and setter, with no checks or
 * conversion. The class is Serializable, so an entry can be written with Java serialization, for
 * example into an Android Bundle.
 */
package com.garletro.shuiwubang.data.home;

import java.io.Serializable;

public class TaxMap implements Serializable {

    private String taxpayer_name;
    private String taxmap_id;
    private String address;
    private String tax_name;
    private String work_hour;
    private String remark;
    private String contact_number;
    /**
     * Availability is kept as text, not a boolean, so callers must compare string values; it is
     * null when never set.
     */
    private String is_available;
    private String upd_user;
    /**
     * The audit times and users (the crt_ and upd_ fields) are stored as raw strings; nothing here
     * parses or validates a date format.
     */
    private String crt_time;
    private String upd_time;
    private String crt_user;
    /**
     * Coordinates are primitive doubles, so an entry whose coordinate setters were never called
     * reports 0.0 and 0.0 rather than null, and callers cannot tell that apart from a real point
     * at that position.
     */
    private double latitude;
    private double longitude;

    public String getTaxpayer_name() {
        return taxpayer_name;
    }

    public void setTaxpayer_name(String taxpayer_name) {
        this.taxpayer_name = taxpayer_name;
    }

    public String getTaxmap_id() {
        return taxmap_id;
    }

    public void setTaxmap_id(String taxmap_id) {
        this.taxmap_id = taxmap_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(String work_hour) {
        this.work_hour = work_hour;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getIs_available() {
        return is_available;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public String getUpd_user() {
        return upd_user;
    }

    public void setUpd_user(String upd_user) {
        this.upd_user = upd_user;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getUpd_time() {
        return upd_time;
    }

    public void setUpd_time(String upd_time) {
        this.upd_time = upd_time;
    }

    public String getCrt_user() {
        return crt_user;
    }

    public void setCrt_user(String crt_user) {
        this.crt_user = crt_user;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
