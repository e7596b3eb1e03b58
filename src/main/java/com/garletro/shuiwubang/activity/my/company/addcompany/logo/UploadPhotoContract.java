/*
 * Declares the upload screen's MVP pair. The presenter uploads an image Uri for a type
 * (UploadPhotoActivity passes 4 for a license, 5 for a logo), and the view receives the resulting
 * URL through uploadPhotoSuccess.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface UploadPhotoContract {
    interface View extends ActivityHintView, MvpView,ActivityHelperView {
        public void uploadPhotoSuccess(String url);
    }
    interface Presenter extends MvpPresenter<View> {
        void uploadPhoto(Uri uri, int type);

    }
}
