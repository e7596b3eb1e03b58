/*
 * Contract between the two face screens and their shared presenter. The presenter offers four
 * network steps, and the view gets one callback for each step that succeeds, so each screen
 * implements the callbacks its own flow reaches.
 */
package com.garletro.shuiwubang.face;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.RealInfo;

public interface FaceDetectContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void addSuccess();

        void identifySuccess();

        void identifyFail();

        void uploadPhotoSuccess();

        void acquisitionSuccess(RealInfo realInfo);
    }

    interface Presenter extends MvpPresenter<FaceDetectContract.View> {

        /**
         * Every argument is passed on unchanged into a request value; access_token is whatever the
         * screen read from its intent.
         */
        void addBaiduUser(String access_token, String uid, String user_info, String group_id, String image, String action_type);

        void uploadPhoto(Uri portraitUri);

        void identify(String access_token, String group_id, String image);
        void acquisition(Company company);
    }
}
