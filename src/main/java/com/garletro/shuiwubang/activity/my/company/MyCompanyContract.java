/*
 * Pairs the screen that lists a user's companies with its presenter. The presenter loads pages,
 * deletes a company or switches the current one, and answers through the view's matching success
 * callbacks. The view's endRefresh closes a list load.
 */
package com.garletro.shuiwubang.activity.my.company;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.user.Company;

import java.util.ArrayList;

public interface MyCompanyContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {


        void switchSuccess(Company userData);

        void getSuccess(ArrayList<Company> userData);

        void deleteSuccess(Company userData);

        void endRefresh();
    }

    interface Presenter extends MvpPresenter<View> {


        /**
         * The two ints are passed in this order into MyCompanyRequestValue(pageSize, pageCount).
         */
        void getMyCompay(int pageSize, int pageCount);

        void deleteCompay(String id);

        void switchCompay(String nowEnterpriseId, String confirmentId);
    }
}
