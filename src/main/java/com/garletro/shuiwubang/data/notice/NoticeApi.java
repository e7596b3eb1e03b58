/*
 * Retrofit endpoints for notices: a GET that returns the whole notice list, and a GET that sends
 * one afficheId as a query parameter to update its read status on the server.
 */
package com.garletro.shuiwubang.data.notice;

import com.garletro.shuiwubang.data.bean.ResultBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NoticeApi {

    String GETANNOUNCEMENT = "app/getAnnouncement";

    @GET(GETANNOUNCEMENT)
    Observable<List<Notice>> getNoticeList();

    @GET("app/updateAfficheReadStatus")
    Observable<ResultBean> updateAfficheReadStatus(@Query("afficheId") String afficheId);
}
