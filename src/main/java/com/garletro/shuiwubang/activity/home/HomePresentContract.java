/*
 * Pairs the home screen's presenter with its view. Carousel data, from the network or from the
 * local cache, arrives through homeCarouselSuccess, the enterprise list through
 * allEnterpriseSuccess, and a company switch result through switchSuccess.
 */
package com.garletro.shuiwubang.activity.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.home.HomeCarouselBean;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

public interface HomePresentContract {
    interface  Presenter  extends MvpPresenter<View> {
        void  homeCarousel();

        void  allEnterprise();

        void getCacheData();

        /**
         * Both ids must pass MyCompanyRequestValue.checkInput, or no request is sent.
         */
        void switchCompay(String nowEnterpriseId, String confirmentId);
    }

    interface View extends ActivityHintView, MvpView, ActivityHelperView {

        void homeCarouselSuccess(HomeCarouselBean data);

        void allEnterpriseSuccess(List<CompanyInfo> data);

        void switchSuccess(Company info);
    }



}
