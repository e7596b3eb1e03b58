/*
 * Carries one tax officer's details as plain String fields with getters and setters, with no logic
 * or checks. The work_state code is kept as raw text, so turning it into a label, including the
 * catch-all for values not listed, is left to the caller. The phone, photo and work_hour values
 * are likewise stored exactly as given.
 */
package com.garletro.shuiwubang.data.user;

/**
 * A tax officer assigned to one of the user's companies. work_state "1" on leave, "2" on duty,
 * "3" in a meeting, anything else out on business.
 */
public class SpecialManager {
    private String taxpayer_name;
    private String real_name;
    private String work_state;
    private String job_name;
    private String work_hour;
    private String phone;
    private String address;
    private String photo;

    public String getTaxpayer_name() {
        return taxpayer_name;
    }

    public void setTaxpayer_name(String taxpayer_name) {
        this.taxpayer_name = taxpayer_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Gives back the code unchanged, for example "2" rather than a label, or null if it was never
     * set.
     */
    public String getWork_state() {
        return work_state;
    }

    public void setWork_state(String work_state) {
        this.work_state = work_state;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(String work_hour) {
        this.work_hour = work_hour;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
