/*
 * Contract for the crop screen: the presenter uploads an edited portrait given its local Uri, and
 * the view receives the result for the uploaded portrait.
 */
package com.garletro.shuiwubang.activity.my.crop;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface CropContract {
    interface View extends MvpView, ActivityHelperView, ActivityHintView {
        /**
         * Receives the result string from the server's upload response.
         */
        void uploadPortraitServiceSuccess(String portraitUrl);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * 上传用户编辑后的头像到服务器
         *
         * @param portraitUri 头像图片地址
         */
        void uploadPortraitToService(Uri portraitUri);
    }
}
