package com.garletro.shuiwubang.face;

import java.util.Arrays;

/**
 * One user of a Baidu face result. scores[0] is the match score of an identify call (0 to 100).
 */
public class BaiduUserinfo {
    private String uid;
    private double[] scores;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double[] getScores() {
        return scores;
    }

    public void setScores(double[] scores) {
        this.scores = scores;
    }

    @Override
    public String toString() {
        return "BaiduUserinfo{uid='" + uid + "', scores=" + Arrays.toString(scores) + "}";
    }
}
