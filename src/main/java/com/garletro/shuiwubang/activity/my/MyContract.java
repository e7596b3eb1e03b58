/*
 * Defines what the "my" screen's view and presenter must offer each other. The presenter starts a
 * portrait upload, a logout or an enterprise check. The view receives each result through a
 * matching success callback, and the upload callback carries the returned URL.
 */
package com.garletro.shuiwubang.activity.my;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.ResultBean;

public interface MyContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void uploadPortraitServiceSuccess(String url);

        void logoutSuccess();

        void judgeEnterpriseSuccess(ResultBean resultBean);
    }

    interface Presenter extends MvpPresenter<MyContract.View> {
        void uploadPortraitToService(Uri uri);

        void logout();

        void judgeEnterprise();
    }
}
