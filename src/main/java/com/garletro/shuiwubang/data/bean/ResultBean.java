package com.garletro.shuiwubang.data.bean;

/**
 * Generic server reply. result is a status code ("1" usually means success) or, for uploads, the
 * URL of the stored file. verifyCode is only filled by the SMS code request.
 */
public class ResultBean {
    private String result;
    private String verifyCode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        return "ResultBean{result='" + result + "', verifyCode='" + verifyCode + "'}";
    }
}
