/*
 * Contract for the notice list screen. The presenter loads remote or cached notices and marks one
 * as read. The view shows lists, stops its refresh indicator and acknowledges read updates.
 */
package com.garletro.shuiwubang.activity.notice;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.notice.Notice;

import java.util.List;

public interface NoticeContract {
  interface View extends ActivityHintView, MvpView, ActivityHelperView {
    void setData(List<Notice> datas);
    void endRefresh();
    void udpateSuccess();
  }

  interface Presenter extends MvpPresenter<View> {
    void loadData();
    void updateRead(String id);
    void getCacheData();
  }
}
