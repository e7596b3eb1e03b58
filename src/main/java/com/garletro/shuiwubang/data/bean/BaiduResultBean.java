package com.garletro.shuiwubang.data.bean;

import com.garletro.shuiwubang.face.BaiduUserinfo;

import java.util.List;

/**
 * Reply of the Baidu face calls (get user, add user, identify). Only identify fills result with
 * matched users; add user answers without it.
 */
public class BaiduResultBean {
    private List<BaiduUserinfo> result;

    public List<BaiduUserinfo> getResult() {
        return result;
    }

    public void setResult(List<BaiduUserinfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaiduResultBean{result=" + result + "}";
    }
}
