/*
 * Implements NoticeRepository by delegating both methods straight to the NoticeApi given at
 * construction. The afficheId passes through unchanged, and no results are cached or transformed.
 */
package com.garletro.shuiwubang.data.notice;

import com.garletro.shuiwubang.data.bean.ResultBean;

import java.util.List;

import rx.Observable;

public class NoticeRepositoryImpl implements NoticeRepository {
    NoticeApi noticeApi;

    public NoticeRepositoryImpl(NoticeApi noticeApi) {
        this.noticeApi = noticeApi;
    }

    @Override
    public Observable<List<Notice>> getNoticeList() {
        return noticeApi.getNoticeList();
    }

    @Override
    public Observable<ResultBean> updateAfficheReadStatus(String afficheId) {
        return noticeApi.updateAfficheReadStatus(afficheId);
    }

}
