/*
 * Repository contract for notices whose two methods match NoticeApi's calls in name, parameters
 * and return types.
 */
package com.garletro.shuiwubang.data.notice;

import com.garletro.shuiwubang.data.bean.ResultBean;

import java.util.List;

import rx.Observable;

public interface NoticeRepository {

    Observable<List<Notice>> getNoticeList();

    Observable<ResultBean> updateAfficheReadStatus(String afficheId);
}
