/*
 * Sets out how the add-company screen and its presenter talk to each other. Each View callback
 * reports the result of one Presenter call: submit, logo upload, licence upload or company-name
 * search.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

public interface AddCompanyContract {

    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void addSuccess(Company company);

        void uploadLogoSuccess(String url);

        void uploadlicenseSuccess(String url);

        void getCompanyInfoListSuccess(List<CompanyInfo> data);
    }

    interface Presenter extends MvpPresenter<View> {

        void uploadLogo(Uri uri);

        void uploadlicense(Uri uri);

        void addCompany(AddCompanyRequestValue rv);

        /**
         * keyword is the typed taxpayer name, and the matches come back through
         * getCompanyInfoListSuccess.
         */
        void getCompanyInfoList(String keyword);
    }

}
