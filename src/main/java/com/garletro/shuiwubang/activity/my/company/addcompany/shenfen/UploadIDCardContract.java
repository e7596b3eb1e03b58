package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.BaiduResultBean;
import com.garletro.shuiwubang.data.user.RealInfo;

public interface UploadIDCardContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        /**
         * The URL of the uploaded front of the card.
         */
        void zhengmianSuccess(String url);

        void fanmianSuccess(String url);

        /**
         * The face service's answer: its result lists the user when he has a face in the group.
         */
        void getBaiduUserSuccess(BaiduResultBean result);

        void acquisitionDataSuccess(RealInfo realInfo);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Uploads the front of the ID card (a file Uri).
         */
        void uploadZhengmian(Uri uri);

        void uploadFanmian(Uri uri);

        void getBaiduUser(String access_token, String uid, String group_id);

        /**
         * Loads the real name and ID number stored for the user.
         */
        void acquisitionData();
    }
}
