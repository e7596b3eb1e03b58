package com.garletro.shuiwubang.data.user;

/**
 * The user's profile: sex "1" male / "2" female, birth yyyy-MM-dd, auditStatus "0" not submitted,
 * "1" under review, "2" approved, "3" rejected.
 */
public class PersonInform {
    private String sex;
    private String birth;
    private String auditStatus;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
