package com.garletro.shuiwubang.activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.ResultBean;

import ezy.boost.update.UpdateInfo;

public interface MainContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void showVersionUpdateDialog(UpdateInfo updateInfo);

        /**
         * The unread total arrives in result.
         */
        void getAnnouncementSuccess(ResultBean resultBean);

        void judgeEnterpriseSuccess(ResultBean resultBean);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Version check.
         */
        void check();

        /**
         * Loads the unread message total.
         */
        void getAnnouncement();

        void judgeEnterprise();
    }
}
